/*
 * Work status picker. Checking a radio button sends its tag string as the new status through
 * ApiClient.SetUserWorkStatus and shows the loading dialog until the reply arrives. A successful
 * reply shows the server message, sets result code 21 for the caller and closes the screen. A
 * network failure shows a long toast and leaves the screen open for another try.
 */
package com.PeldaVan.dagong;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.PeldaVan.Api.ApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.PeldaVan.bean.BaseEntity;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.common.BeanParser;
import com.PeldaVan.common.UIHelper;
import com.google.gson.reflect.TypeToken;

/**
 * 修改工作状态：0 找工作，1 在职，2 换工作；成功后返回结果码 21
 */
public class popWorkStatus extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.workstatus_activity);
		RadioGroup group = (RadioGroup) findViewById(R.id.radioGroup);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				RadioButton rb = (RadioButton) radioGroup.findViewById(checkedId);
				UIHelper.showLoading(popWorkStatus.this);
				// Each RadioButton's tag holds the status value that is sent, so the tags must
				// match the codes listed in the class comment.
				ApiClient.SetUserWorkStatus(rb.getTag().toString(), popWorkStatus.this, WorkStatusHandler);
			}
		});
	}

	private AsyncHttpResponseHandler WorkStatusHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			UIHelper.dismissLoading(popWorkStatus.this);
			BaseEntity baseEntity = BeanParser.parser(content, new TypeToken<BaseEntity>() {
			}.getType());
			// Only a reply that BeanParser.checkIsSuccess accepts closes the screen; otherwise the
			// picker stays open.
			if (BeanParser.checkIsSuccess(baseEntity, popWorkStatus.this)) {
				// Shows the reply's ErrorMessage text; time 10 is not above 10, so the toast is
				// short.
				UIHelper.ToastMessage(popWorkStatus.this, baseEntity.getErrorMessage(), 10);
				setResult(21);
				finish();
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			// 15 is above 10, so this failure toast is the long one.
			UIHelper.ToastMessage(popWorkStatus.this, "网络异常，请检测您的手机是否连接到网络", 15);
			UIHelper.dismissLoading(popWorkStatus.this);
		}
	};
}
