/*
 * Last registration step: takes an invite code, sends it with the phone number passed in by the
 * launching Intent, and on a successful reply shows the server's message and opens LoginActivity.
 * initView wires one shared click listener to both the register button and the top-right text
 * view. That listener either jumps straight to login or checks the code and posts it through
 * ApiClient, whose asynchronous reply arrives in BindingInviteCodeHandler. The UIHelper loading
 * dialog is shown before the check and dismissed on each outcome.
 */
package com.PeldaVan.Users;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.PeldaVan.Api.ApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.PeldaVan.bean.RegisterEntity;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.common.BeanParser;
import com.PeldaVan.common.UIHelper;
import com.PeldaVan.dagong.R;
import com.google.gson.reflect.TypeToken;

//注册
public class Register3 extends BaseActivity {

    Button reg_button;
    EditText Et_InviteCode;
    TextView btn_rightTextView;
    /**
     * Read from the "phone" Intent extra in initView and passed unchanged to the binding call; it
     * is null when the launching Intent has no such extra.
     */
    String phone;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.register3_activity);
        initView();
    }

    private void initView()
    {

        this.SetBackButton();

        reg_button = (Button) this.findViewById(R.id.reg_button);
        Et_InviteCode = (EditText) this.findViewById(R.id.Et_InviteCode);
        btn_rightTextView = (TextView) this.findViewById(R.id.btn_right);
        reg_button.setOnClickListener(listener);
        btn_rightTextView.setOnClickListener(listener);
        phone= getIntent().getStringExtra("phone");
    }

    /**
     * A single listener serves both clickable views, told apart by view id; the invite code is
     * read on every click, even one that only goes to login.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String Incode=Et_InviteCode.getText().toString();
            switch (view.getId())
            {
                case R.id.btn_right:
                    Intent intent = new Intent(Register3.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.reg_button:
                    // The dialog opens before the empty check, so the empty branch has to dismiss
                    // it again before returning.
                    UIHelper.showLoading(Register3.this);
                    // Only an empty string is rejected; a code made of spaces is still sent.
                    if(Incode.length() ==0)
                    {
                        if(UIHelper.loadDialog != null && UIHelper.loadDialog.isShowing()) {
                            UIHelper.dismissLoading(Register3.this);
                        }
                        UIHelper.ToastMessage(Register3.this,"邀请码不能为空",15);
                        return;
                    }
                    // Returns at once; the server's answer is handled in BindingInviteCodeHandler.
                    ApiClient.BindingInviteCode(phone,Incode,BindingInviteCodeHandler);
                    break;
            }
        }
    };

    private AsyncHttpResponseHandler BindingInviteCodeHandler=new AsyncHttpResponseHandler(){
        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            // Parsing and navigation run only when no dialog exists or the dialog is still
            // showing; a reply arriving after the dialog was hidden is ignored.
            if(UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing()) {
                UIHelper.dismissLoading(Register3.this);
                RegisterEntity registerentity = BeanParser.parser(content,new TypeToken<RegisterEntity>() {}.getType());
                if (BeanParser.checkIsSuccess(registerentity,Register3.this)) {
                    UIHelper.ToastMessage(Register3.this,registerentity.getData().getmessage(),15);
                    Intent intent = new Intent(Register3.this, LoginActivity.class);
                    startActivity(intent);
                    // Finishing here keeps Back on the login screen from returning to this step.
                    finish();
                }
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // The user stays on this screen after the toast and can press register again.
            UIHelper.ToastMessage(Register3.this,"网络异常，请检测您的手机是否连接到网络",15);
            if(UIHelper.loadDialog != null && UIHelper.loadDialog.isShowing()) {
                UIHelper.dismissLoading(Register3.this);
            }
        }
    };
}
