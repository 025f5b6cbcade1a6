/*
 * Lets the user trade points for a phone top-up or a bank payout, then reports the outcome back to
 * the screen that opened it. On creation it fills the point balance and the account fields from
 * the cached user. The radio group sets exchangeType and switches between the phone panel and the
 * bank panel, and the button handler later sends that value. The button validates the amount,
 * shows the loading dialog and calls ApiClient.ExchangeIntegral. IntegraHandler then closes the
 * dialog, shows the server message and, on success, returns result 900 and finishes.
 */
package com.PeldaVan.Users;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.PeldaVan.Api.ApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.PeldaVan.bean.BaseEntity;
import com.PeldaVan.bean.UserEntity;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.common.BeanParser;
import com.PeldaVan.common.StringUtils;
import com.PeldaVan.common.UIHelper;
import com.PeldaVan.dagong.R;
import com.google.gson.reflect.TypeToken;

public class ExchangeIntegral extends BaseActivity {

    public TextView IntegraTextView;
    EditText IntegraEditText;
    EditText phoneEditText;
    EditText bankNameEditText;
    EditText cardNumberEditText;
    EditText cardholderEditText;
    EditText remarksEditText;
    Button withdrawButton;
    UserEntity userentity;
    /**
     * Holds the checked radio button's tag, parsed as an int: 0 shows the phone panel and 1 shows
     * the bank panel. The value is sent to the server as-is, and it keeps the int default 0 until
     * the group reports a change.
     */
    int exchangeType;
    LinearLayout phoneLayout;
    LinearLayout bankLayout;

    private AsyncHttpResponseHandler IntegraHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(String content) {

            super.onSuccess(content);

            //Dialog为空，或者Dialog可见时
            if (UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing()) {
                UIHelper.dismissLoading(ExchangeIntegral.this);

                BaseEntity baseEntity = BeanParser.parser(content, new TypeToken<BaseEntity>() {
                }.getType());
                // The screen reports and closes only when BeanParser.checkIsSuccess accepts the
                // parsed entity; otherwise this handler does nothing more.
                if (BeanParser.checkIsSuccess(baseEntity, ExchangeIntegral.this)) {
                    UIHelper.ToastMessage(ExchangeIntegral.this, baseEntity.getErrorMessage(), 15);
                    // MyUser answers result 900 by sending a fresh login request, so the changed
                    // point balance is reloaded from the server.
                    ExchangeIntegral.this.setResult(900);
                    finish();
                }
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // The toast comes before the dialog check, so a network failure is always reported,
            // even when the dialog is already hidden.
            UIHelper.ToastMessage(ExchangeIntegral.this, "网络异常，请检测您的手机是否连接到网络", 15);
            if (UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing()) {
                UIHelper.dismissLoading(ExchangeIntegral.this);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchangeintegral_activity);
        SetBackButton();

        RadioGroup group = (RadioGroup) this.findViewById(R.id.radioGroup);
        phoneLayout = (LinearLayout) findViewById(R.id.phone_Layout);
        bankLayout = (LinearLayout) findViewById(R.id.bank_Layout);

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The exchange type comes from the button's tag, not its id, so every tag in the
                // layout must parse as an integer or Integer.valueOf throws.
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                //根据ID获取RadioButton的实例
                RadioButton rb = (RadioButton) ExchangeIntegral.this.findViewById(radioButtonId);
                //记录选中项的标签
                exchangeType = Integer.valueOf(rb.getTag().toString());

                // Any other tag value leaves both panels as they were.
                switch (exchangeType) {
                    case 0:
                        phoneLayout.setVisibility(View.VISIBLE);
                        bankLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        bankLayout.setVisibility(View.VISIBLE);
                        phoneLayout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });

        IntegraTextView = (TextView) findViewById(R.id.Integra);
        IntegraEditText = (EditText) findViewById(R.id.Integra_Et);
        phoneEditText = (EditText) findViewById(R.id.PhoneNumbar);
        bankNameEditText = (EditText) findViewById(R.id.BankName);
        cardNumberEditText = (EditText) findViewById(R.id.CardNumber);
        cardholderEditText = (EditText) findViewById(R.id.Cardholder);
        withdrawButton = (Button) findViewById(R.id.withdraw_but);

        //获取用户信息
        userentity = appContext.CurrentUser(this, false);
        if (userentity != null) {
            IntegraTextView.setText(String.valueOf(userentity.Data.Integral));
            phoneEditText.setText(userentity.Data.Account);
            bankNameEditText.setText(userentity.Data.BankName);
            cardNumberEditText.setText(userentity.Data.CardNumber);
            cardholderEditText.setText(userentity.Data.Cardholder);
        }


        withdrawButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String Integra = IntegraEditText.getText().toString();
                // An empty amount is rejected before the numeric check, so each case gets its own
                // message.
                if (Integra.length() == 0) {
                    UIHelper.ToastMessage(ExchangeIntegral.this, "兑换积分不能为空", 10);
                    return;
                } else if (!StringUtils.isNumeric(Integra)) {
                    UIHelper.ToastMessage(ExchangeIntegral.this, "您输入的兑换积分不为数字", 10);
                    return;
                }
                Integer in = Integer.valueOf(Integra);
                // All four account fields are read and sent whatever exchangeType is, so values in
                // the hidden panel go along as well.
                String BankName = bankNameEditText.getText().toString();
                String CardNumber = cardNumberEditText.getText().toString();
                String Cardholder = cardholderEditText.getText().toString();
                String PhoneNumbar = phoneEditText.getText().toString();
                // This is the dialog that IntegraHandler checks for and dismisses when the
                // response arrives.
                UIHelper.showLoading(ExchangeIntegral.this);
                ApiClient.ExchangeIntegral(in, exchangeType, BankName, CardNumber, Cardholder, PhoneNumbar, ExchangeIntegral.this, IntegraHandler);
            }
        });

    }
}
