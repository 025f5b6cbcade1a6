/*
 * Shows a form for recommending someone else for the job passed in the intent under "jobEntity".
 * The contacts button opens CotactsActivity for a result, and onActivityResult copies the returned
 * name and phone into the form. The two radio groups keep sexString and Requirements set to the
 * checked button's tag. The submit button sends the fields and the job's rebate ID through
 * ApiClient.SendRecommend to RecommendHandler, which closes the screen on a successful response.
 */
package com.PeldaVan.Job;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.PeldaVan.Api.ApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.PeldaVan.bean.BaseEntity;
import com.PeldaVan.bean.JobEntity;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.common.BeanParser;
import com.PeldaVan.common.UIHelper;
import com.PeldaVan.dagong.R;
import com.google.gson.reflect.TypeToken;

public class PopRecommend extends BaseActivity {

	JobEntity jobEntity;

	Button button;

	TextView nameTextView;
	TextView phoneTextView;
	Button opencotactsButton;
	RadioGroup requirementsGroup;
	LinearLayout freeHomeAdderssLayout;
	TextView freeHomeAdderssTextView;
	TextView titleTextView;
	/**
	 * Null until a requirement option is checked, then the checked button's tag.
	 */
	String Requirements;
	/**
	 * Sent as is unless a sex button is checked; unlike the apply form, no initial selection is
	 * read here.
	 */
	String sexString = "Man";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poprecommend);

		SetBackButton();

		Bundle bundle = getIntent().getExtras();
		jobEntity = (JobEntity) bundle.getSerializable("jobEntity");

		button = (Button) this.findViewById(R.id.apply_but);
		opencotactsButton = (Button) this.findViewById(R.id.Opencotacts);
		nameTextView = (TextView) this.findViewById(R.id.name);
		phoneTextView = (TextView) this.findViewById(R.id.phone);
		RadioGroup group = (RadioGroup) findViewById(R.id.radioGroup);
		requirementsGroup = (RadioGroup) this
				.findViewById(R.id.Requirements);
		freeHomeAdderssLayout = (LinearLayout) this
				.findViewById(R.id.FreeHomeAdderss_view);
		freeHomeAdderssTextView = (TextView) this
				.findViewById(R.id.FreeHomeAdderss);
		titleTextView = (TextView) this.findViewById(R.id.title);
		titleTextView.setText(jobEntity.Title);

		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				// Looks up the checked button by id and takes its tag as the sex value.
				int radioButtonId = radioGroup.getCheckedRadioButtonId();

				RadioButton rb = (RadioButton) PopRecommend.this
						.findViewById(radioButtonId);
				sexString = rb.getTag().toString();

			}

		});

		requirementsGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						int radioButtonId = group.getCheckedRadioButtonId();
						RadioButton rb = (RadioButton) PopRecommend.this
								.findViewById(radioButtonId);
						Requirements = rb.getTag().toString();
						// Only the freehome option shows the address row; the address text is
						// still read and sent whether or not the row is visible.
						if (radioButtonId == R.id.freehome) {
							freeHomeAdderssLayout.setVisibility(View.VISIBLE);
						} else {
							freeHomeAdderssLayout.setVisibility(View.GONE);
						}

					}

				});

		opencotactsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PopRecommend.this,
						CotactsActivity.class);
				// Request code 100 is matched in onActivityResult to recognise this pick.
				PopRecommend.this.startActivityForResult(intent, 100);

			}
		});

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Locals are enough here because nothing after the send reads these values.
				String nameString = nameTextView.getText().toString();
				String phoneString = phoneTextView.getText().toString();
				String freeHomeAdderss = freeHomeAdderssTextView.getText()
						.toString();
				
				ApiClient.SendRecommend(nameString, phoneString, Requirements,
						sexString, freeHomeAdderss, String.valueOf(jobEntity.rebate.ID),
						PopRecommend.this, RecommendHandler);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 10 for request 100 is handled; a cancelled pick or any other code
		// leaves the fields unchanged.
		if (resultCode == 10 && requestCode == 100) {
			String nameString = data.getStringExtra("name");
			String phoneString = data.getStringExtra("phone");
			nameTextView.setText(nameString);
			phoneTextView.setText(phoneString);

		}
	}

	private AsyncHttpResponseHandler RecommendHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);

			BaseEntity baseEntity = BeanParser.parser(content,
					new TypeToken<BaseEntity>() {
					}.getType());

			// On a response that checkIsSuccess accepts, the server message is shown and the form
			// closes; otherwise the screen stays open.
			if (BeanParser.checkIsSuccess(baseEntity, PopRecommend.this)) {
				UIHelper.ToastMessage(PopRecommend.this , baseEntity.getErrorMessage(), 10);
				finish();
			}

		}

		@Override
		public void onFailure(Throwable error, String content) {
			// Network failure: shows a network-error toast and hides the shared loading dialog if
			// it exists and is showing.
			UIHelper.ToastMessage(PopRecommend.this, "网络异常，请检测您的手机是否连接到网络",
					15);
			if ((UIHelper.loadDialog != null)
					&& UIHelper.loadDialog.isShowing()) {
				UIHelper.dismissLoading(PopRecommend.this);
			}
		}

	};

}
