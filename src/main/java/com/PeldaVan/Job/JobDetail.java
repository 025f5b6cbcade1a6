/*
 * Shows one job from the JobEntity passed as the serializable "jobEntity" extra. onCreate sets up
 * the pull-to-refresh scroll view. initView then looks up the views, fills them from the entity,
 * shows the car, accommodation or Sarah rows whose Natures ids match, and gives the company images
 * to a ViewPager. Tapping the location row opens LocationMap. Apply and Recommend open PopApply or
 * PopRecommend, but only when CurrentUser returns a user, and each target receives the same entity
 * under "jobEntity".
 */
package com.PeldaVan.Job;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.PeldaVan.Adapter.ImagePagerAdapter;
import com.PeldaVan.Map.LocationMap;
import com.PeldaVan.bean.JobEntity;
import com.PeldaVan.bean.UserEntity;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.dagong.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class JobDetail extends BaseActivity {

	PullToRefreshScrollView pullToRefreshScrollView;
	ViewPager pager;
	LinearLayout locationLayout;
	ImageView filenameImageView;
	private TextView wagesTextView;
	private TextView jobCountTextView;
	private TextView countTextView;
	private TextView cityCodeTextView;
	private TextView experienceTextView;
	private TextView showEducationTextView;
	private TextView companyNameTextView;
	private TextView addressTextView;
	private TextView welfareTextView;
	private TextView titleTextView;
	private TextView companyIntroduceTextView;
	private TextView rebateTextView;
	private TextView askTextView;//要求任务
	private TextView interviewAddressTextView;
	private TextView interviewTimeTextView;
	private TextView sexTextView;
	public LinearLayout carLayout;
	public LinearLayout sarahLayout;
	public LinearLayout accommodationLayout;
	/**
	 * Set again from CurrentUser on each Apply or Recommend click; when it is null, that click
	 * opens nothing.
	 */
	UserEntity userEntity;

	Button recommendButton;
	Button applyButton;
	JobEntity jobEntity;

	/**
	 * A single listener serves the location row and both buttons, and tells them apart by view id.
	 */
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.location:
				Intent Locationintent = new Intent(JobDetail.this, LocationMap.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("jobEntity", jobEntity);

				Locationintent.putExtras(bundle);
				startActivity(Locationintent);
				break;
			case R.id.Apply_but:
				// CurrentUser is called with false here, unlike the true passed in AttendanceWeb;
				// a null result leaves the user on this screen.
				userEntity = appContext.CurrentUser(JobDetail.this, false);
				if (userEntity != null) {
					Intent Applyintent = new Intent(JobDetail.this, PopApply.class);
					Bundle Applybundle = new Bundle();
					Applybundle.putSerializable("jobEntity", jobEntity);
					Applyintent.putExtras(Applybundle);
					startActivity(Applyintent);
				}
				break;
			case R.id.Recommend_but:
				userEntity = appContext.CurrentUser(JobDetail.this, false);
				if (userEntity != null) {
					Intent Reintent = new Intent(JobDetail.this, PopRecommend.class);
					Bundle Recommendbundle = new Bundle();
					Recommendbundle.putSerializable("jobEntity", jobEntity);
					Reintent.putExtras(Recommendbundle);
					startActivity(Reintent);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jobdetail_activity);
		// 设置返回按钮
		this.SetBackButton();
		Bundle bundle = this.getIntent().getExtras();
		// initView reads this entity directly, so it has to be set before initView runs.
		jobEntity = (JobEntity) bundle.getSerializable("jobEntity");

		initListView();
		// Runs after jobEntity is read from the extras. Its order relative to initListView does
		// not matter, since initListView only touches the scroll view.
		initView();
	}

	public void initView() {
		wagesTextView = (TextView) this.findViewById(R.id.Wages);
		jobCountTextView = (TextView) this.findViewById(R.id.JobCount);
		countTextView = (TextView) this.findViewById(R.id.count);
		cityCodeTextView = (TextView) this.findViewById(R.id.CityCode);
		experienceTextView = (TextView) this.findViewById(R.id.Experience);
		showEducationTextView = (TextView) this.findViewById(R.id.ShowEducation);
		companyNameTextView = (TextView) this.findViewById(R.id.CompanyName);
		addressTextView = (TextView) this.findViewById(R.id.Address);
		welfareTextView = (TextView) this.findViewById(R.id.Welfare);
		askTextView = (TextView) this.findViewById(R.id.Ask);
		titleTextView = (TextView) this.findViewById(R.id.title);
		companyIntroduceTextView = (TextView) this.findViewById(R.id.CompanyIntroduce);
		rebateTextView = (TextView) this.findViewById(R.id.rebate);
		
		sexTextView = (TextView) this.findViewById(R.id.showsex);
		
		interviewAddressTextView = (TextView) this.findViewById(R.id.InterviewAddress);
		interviewTimeTextView = (TextView) this.findViewById(R.id.InterviewTime);
		applyButton = (Button) this.findViewById(R.id.Apply_but);
		recommendButton = (Button) this.findViewById(R.id.Recommend_but);
		locationLayout = (LinearLayout) this.findViewById(R.id.location);
		sarahLayout = (LinearLayout) this.findViewById(R.id.Sarah);
		accommodationLayout = (LinearLayout) this.findViewById(R.id.accommodation);
		carLayout = (LinearLayout) this.findViewById(R.id.car);
		titleTextView.setText(jobEntity.Title);
		wagesTextView.setText(jobEntity.Wages);
		// The counts are converted with String.valueOf because passing an int to setText would be
		// taken as a string resource id.
		jobCountTextView.setText(String.valueOf(jobEntity.JobCount));
		countTextView.setText(String.valueOf(jobEntity.ApplyCount));
		// ShowSex is read from the nested rebate object, so rebate must be present in the entity.
		sexTextView.setText(jobEntity.rebate.ShowSex);
		cityCodeTextView.setText(jobEntity.District);
		experienceTextView.setText(jobEntity.Experience);
		showEducationTextView.setText(jobEntity.ShowEducation);
		companyNameTextView.setText(jobEntity.CompanyName);
		addressTextView.setText(jobEntity.CompanyAddress);
		// Welfare, Ask, CompanyIntroduce and RebatesPrint go through Html.fromHtml, so their
		// markup shows as formatting; the other fields are set as plain text.
		welfareTextView.setText(Html.fromHtml(jobEntity.Welfare));
		askTextView.setText(Html.fromHtml(jobEntity.Ask));
		companyIntroduceTextView.setText(Html.fromHtml(jobEntity.CompanyIntroduce));
		rebateTextView.setText(Html.fromHtml(jobEntity.RebatesPrint));
		interviewAddressTextView.setText(jobEntity.InterviewAddress);
		interviewTimeTextView.setText(jobEntity.InterviewTime);
		// A matching id can only make a row visible; nothing here hides a row, so the rows keep
		// the visibility the layout gives them. Example: natures with ids 17 and 18 show the car
		// and accommodation rows and leave the Sarah row as it was.
		for (JobEntity.Natures nature : jobEntity.Natures) {
			if (nature.ID == 17) {
				carLayout.setVisibility(View.VISIBLE);
			}
			if (nature.ID == 20) {
				sarahLayout.setVisibility(View.VISIBLE);
			}
			if (nature.ID == 18) {
				accommodationLayout.setVisibility(View.VISIBLE);
			}
		}
		applyButton.setOnClickListener(listener);
		recommendButton.setOnClickListener(listener);
		locationLayout.setOnClickListener(listener);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter(jobEntity.CompanyImageses, getLayoutInflater(), this));
	}

	private void refreshData() {

	}

	private void initListView() {
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_ScrollView);
		// PULL_FROM_START allows only the pull down from the top of the scroll view.
		pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// refreshData has no body, so a pull only ends the indicator, and the content
				// stays as initView set it.
				refreshData();
				pullToRefreshScrollView.onRefreshComplete();
			}
		});
	}
}
