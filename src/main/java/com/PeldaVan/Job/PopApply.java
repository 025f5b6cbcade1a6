/*
 * Shows a job application form for the JobEntity passed in the launching intent under "jobEntity",
 * filled in from the current user's name, account, birthday and sex. The two radio groups keep
 * sexString and Requirements set to the checked button's tag. The birth button opens a date dialog
 * that writes back only the chosen year. Tapping the apply button reads the fields and sends them
 * with the job's rebate ID through ApiClient.SendApply. PopApplyHandler handles the response, and
 * on success copies the sent name, birth text and sex into the cached user and closes the screen.
 */
package com.PeldaVan.Job;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.PeldaVan.Api.ApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.PeldaVan.bean.BaseEntity;
import com.PeldaVan.bean.JobEntity;
import com.PeldaVan.bean.UserEntity;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.common.BeanParser;
import com.PeldaVan.common.UIHelper;
import com.PeldaVan.dagong.R;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;

public class PopApply extends BaseActivity {

	/**
	 * Id passed to showDialog and matched in onCreateDialog to build the date picker.
	 */
	static final int DATE_DIALOG_ID = 0;
	JobEntity jobEntity;
	UserEntity userEntity;
	Button button;
	Button birthButton;
	TextView nameTextView;
	TextView phoneTextView;
	RadioGroup requirementsGroup;
	LinearLayout freeHomeAdderssLayout;
	TextView freeHomeAdderssTextView;
	TextView titleTextView;
	String nameString;
	String phoneString;
	String Requirements;
	/**
	 * Default sex code; onCreate replaces it with the tag of whichever sex button ends up checked,
	 * and the success handler parses it as an int.
	 */
	String sexString = "2";
	String freeHomeAdderss;
	String birthString;

	/**
	 * Start date for the picker; set from the current calendar at the end of onCreate, and year is
	 * also overwritten by each date the user picks.
	 */
	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The first call for this id builds the dialog through onCreateDialog.
			showDialog(DATE_DIALOG_ID);
		}
	};

	// 创建日期监听器对象
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Only the year is kept and shown, so choosing 12 May 1990 sets the button text to
			// 1990年, which is also the birth value sent and stored.
			PopApply.this.year = year;
			birthButton.setText(new StringBuilder().append(year).append("年"));
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popapply);

		SetBackButton();

		// Current user whose Data fields fill in the form and are updated after a successful send.
		userEntity = appContext.CurrentUser(PopApply.this, false);

		button = (Button) this.findViewById(R.id.apply_but);
		birthButton = (Button) this.findViewById(R.id.Birth);
		birthButton.setOnClickListener(listener);

		RadioGroup group = (RadioGroup) findViewById(R.id.radioGroup);

		Bundle bundle = getIntent().getExtras();
		// The caller must supply the job under this key; its Title and rebate ID are read below.
		jobEntity = (JobEntity) bundle.getSerializable("jobEntity");

		nameTextView = (TextView) this.findViewById(R.id.name);
		phoneTextView = (TextView) this.findViewById(R.id.phone);
		requirementsGroup = (RadioGroup) this
				.findViewById(R.id.Requirements);
		freeHomeAdderssLayout = (LinearLayout) this
				.findViewById(R.id.FreeHomeAdderss_view);
		freeHomeAdderssTextView = (TextView) this
				.findViewById(R.id.FreeHomeAdderss);
		titleTextView = (TextView) this.findViewById(R.id.title);

		RadioButton manRb = (RadioButton) this.findViewById(R.id.radioMale);
		RadioButton womanRb = (RadioButton) this.findViewById(R.id.radioFemale);

		titleTextView.setText(jobEntity.Title);
		nameTextView.setText(userEntity.Data.Name);
		phoneTextView.setText(userEntity.Data.Account);
		birthButton.setText(userEntity.Data.ShowBirthday);
		// These calls run before the listener on group is attached, so sexString is taken from the
		// checked button here. Sex 1 selects male; any other value selects female.
		womanRb.setChecked(true);

		if (userEntity.Data.Sex == 1) {
			manRb.setChecked(true);
		} else {
			womanRb.setChecked(true);
		}
		sexString = findViewById(group.getCheckedRadioButtonId()).getTag().toString();

		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				int radioButtonId = radioGroup.getCheckedRadioButtonId();

				RadioButton rb = (RadioButton) PopApply.this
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
						RadioButton rb = (RadioButton) PopApply.this
								.findViewById(radioButtonId);
						// Requirements stays null until an option is checked, then holds the
						// checked button's tag, which is the value sent; only the freehome option
						// shows the address row.
						Requirements = rb.getTag().toString();
						if (radioButtonId == R.id.freehome) {
							freeHomeAdderssLayout.setVisibility(View.VISIBLE);
						} else {
							freeHomeAdderssLayout.setVisibility(View.GONE);
						}

					}

				});

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Kept in fields rather than locals because the success handler reads them later
				// to update the cached user.
				nameString = nameTextView.getText().toString();
				phoneString = phoneTextView.getText().toString();
				freeHomeAdderss = freeHomeAdderssTextView.getText().toString();
				birthString = birthButton.getText().toString();
				ApiClient.SendApply(nameString, phoneString, Requirements,
						sexString, freeHomeAdderss, birthString,
						String.valueOf(jobEntity.rebate.ID), PopApply.this,
						PopApplyHandler);
			}
		});

		// The picker opens on today's date; the click listener can only run after onCreate
		// returns, so these values are set before the dialog is built.
		final Calendar ca = Calendar.getInstance();
		year = ca.get(Calendar.YEAR);
		month = ca.get(Calendar.MONTH);
		day = ca.get(Calendar.DAY_OF_MONTH);
		hour = ca.get(Calendar.HOUR);
		minute = ca.get(Calendar.MINUTE);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		
		Dialog dialog = null;
		// Any other id leaves dialog null, so no dialog is created for it.
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener
					, year, month, day);
			break;
		}
		return dialog;
	}
	
	

	private AsyncHttpResponseHandler PopApplyHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);

			BaseEntity baseEntity = BeanParser.parser(content,
					new TypeToken<BaseEntity>() {
					}.getType());

			// Only when checkIsSuccess accepts the parsed entity is the server message shown and
			// the sent values copied into the cached user, e.g. sexString "1" becomes Sex 1 and
			// birth text 1990年 becomes Birthday.
			if (BeanParser.checkIsSuccess(baseEntity, PopApply.this)) {
				UIHelper.ToastMessage(PopApply.this,
						baseEntity.getErrorMessage(), 10);
				userEntity.Data.Name = nameString;
				userEntity.Data.Birthday = birthString;
				userEntity.Data.Sex = Integer.parseInt(sexString);
				finish();
			}

		}

		@Override
		public void onFailure(Throwable error, String content) {
			// Network failure: shows a network-error toast and dismisses the shared loading dialog
			// only if one exists and is visible.
			UIHelper.ToastMessage(PopApply.this, "网络异常，请检测您的手机是否连接到网络",
					15);
			if ((UIHelper.loadDialog != null)
					&& UIHelper.loadDialog.isShowing()) {
				UIHelper.dismissLoading(PopApply.this);
			}
		}

	};

}
