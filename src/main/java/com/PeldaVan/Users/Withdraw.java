/*
 * Withdrawal form: fills in the balance and bank details from the current user, checks the typed
 * amount, and submits all fields through ApiClient.Withdraw. The reply comes back in
 * WithdrawHandler, which on success shows the server's message, sets result code 900 and closes so
 * the calling activity can react. The UIHelper loading dialog opens just before the request and is
 * closed in both callbacks.
 */
package com.PeldaVan.Users;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class Withdraw  extends BaseActivity {
    Button withdrawButton;
    EditText amountEditText, identityEditText, bankNameEditText,cardNumberEditText, cardholderEditText, remarksEditText;
    public TextView amountTextView;
    /**
     * Loaded once in onCreate from appContext.CurrentUser; when it is null every field starts
     * empty and the balance view keeps its layout text.
     */
    UserEntity userentity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.withdraw_activity);
        SetBackButton();
        amountTextView=(TextView)this.findViewById(R.id.amount);
        withdrawButton=(Button)this.findViewById(R.id.withdraw_but);
        amountEditText=(EditText)this.findViewById(R.id.amount_Et);
        identityEditText=(EditText)this.findViewById(R.id.Identity);
        bankNameEditText=(EditText)this.findViewById(R.id.BankName);
        cardNumberEditText=(EditText)this.findViewById(R.id.CardNumber);
        cardholderEditText=(EditText)this.findViewById(R.id.Cardholder);
        remarksEditText=(EditText)this.findViewById(R.id.Remarks);

        //如果有用户信息，则加载当前登录的用户
        userentity = appContext.CurrentUser(this, false);
        if(userentity!=null) {
            // The numeric balance is shown through String.valueOf, so an Amount of 12.5 reads
            // "12.5".
            amountTextView.setText(String.valueOf(userentity.Data.Amount));
            identityEditText.setText(userentity.Data.Identity);
            bankNameEditText.setText(userentity.Data.BankName);
            cardNumberEditText.setText(userentity.Data.CardNumber);
            cardholderEditText.setText(userentity.Data.Cardholder);
            remarksEditText.setText(userentity.Data.Remarks);
        }

        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount is checked in two steps, empty and then numeric, each returning with
                // a toast before any request is made.
                String amount= amountEditText.getText().toString();
                 if(amount.length()==0)
                {
                    UIHelper.ToastMessage(Withdraw.this,"提现金额不能为空",10);
                    return;
                }
                // Only text that passes StringUtils.isNumeric reaches Double.valueOf on the next
                // line.
                if(StringUtils.isNumeric(amount)==false)
                {
                    UIHelper.ToastMessage(Withdraw.this,"您输入的提现金额不为数字",10);
                    return;
                }
                double Amount=Double.valueOf(amount);
                // The remaining fields are sent exactly as typed, empty strings included, with no
                // local checks.
                String Identity=identityEditText.getText().toString();
                String BankName= bankNameEditText.getText().toString();
                String CardNumber=cardNumberEditText.getText().toString();
                String Cardholder=cardholderEditText.getText().toString();
                String Remarks=remarksEditText.getText().toString();

                // The dialog opens only after both checks pass, so the early returns above leave
                // nothing to dismiss.
                UIHelper.showLoading(Withdraw.this);
                ApiClient.Withdraw(Amount,Identity,BankName,CardNumber,Cardholder,Remarks,Withdraw.this,WithdrawHandler);
            }
        });

    }

    private AsyncHttpResponseHandler WithdrawHandler=new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            // Work proceeds only if there is no dialog or it is still showing; a reply that
            // arrives after the dialog was hidden is dropped.
            if(UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing()) {
                UIHelper.dismissLoading(Withdraw.this);
                BaseEntity baseEntity = BeanParser.parser(content,new TypeToken<BaseEntity>() {}.getType());
                if (BeanParser.checkIsSuccess(baseEntity,Withdraw.this)) {

                    // The success toast takes its text from the reply's error-message field.
                    UIHelper.ToastMessage(Withdraw.this,baseEntity.getErrorMessage(),15);
                    // The caller receives 900 as the result code; it is set before finish so that
                    // it is delivered.
                    setResult(900);
                    finish();

                }
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {

            UIHelper.ToastMessage(Withdraw.this,"网络异常，请检测您的手机是否连接到网络",15);
            // Here dismissLoading is also called when no dialog exists, unlike the success path,
            // which skips parsing in the opposite case.
            if(UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing()) {
                UIHelper.dismissLoading(Withdraw.this);
            }
        }
    };
}
