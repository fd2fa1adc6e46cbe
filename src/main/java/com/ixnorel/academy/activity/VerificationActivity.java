/*
 * Collects a phone number, asks the server to send an SMS code, and then opens
 * GetVerificationActivity with the number and the key the server returns. initData prefills the
 * field from the login_account extra. It keeps the verification_yzm button clickable, in a
 * stronger red, only while the text is exactly 11 characters, checked at start and after every
 * edit. A click on verification_change returns to LoginActivity instead. The number is saved under
 * user_phone before the request so later screens can read it.
 */
package com.ixnorel.academy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnorel.academy.R;
import com.ixnorel.academy.bean.SmsBean;
import com.ixnorel.academy.common.UIActivity;
import com.ixnorel.academy.http.ApiConfig;
import com.ixnorel.academy.http.HttpManager;
import com.ixnorel.academy.http.ResponseObserver;
import com.ixnorel.academy.utils.DataStoreUtils;
import com.ixnorel.academy.utils.FilterPhoneEditText;
import com.ixnorel.academy.utils.ToastUtil;

import io.reactivex.Observable;

public class VerificationActivity extends UIActivity {

    @BindView(R.id.verification_top)
    RelativeLayout verificationTop;
    @BindView(R.id.verification_account)
    RelativeLayout verificationAccount;
    @BindView(R.id.verification_account_et)
    FilterPhoneEditText verificationAccountEt;
    @BindView(R.id.verification_change)
    TextView verificationChange;
    @BindView(R.id.verification_yzm)
    SuperTextView verificationYzm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.verification_title;
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this).statusBarColor(R.color.titleBar_login).init();
        verificationAccountEt.setText(getIntent().getStringExtra("login_account"));
        // Numeric input brings up a number keypad; the text set just above is kept.
        verificationAccountEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Applies the same 11-character rule as the watcher below. This check covers the prefilled
        // value, because setText ran before the watcher was added and so never triggered it.
        if (verificationAccountEt.getText().toString().length() == 11) {
            verificationYzm.setSolid(Color.parseColor("#F45757"));
            verificationYzm.setClickable(true);
        } else {
            verificationYzm.setClickable(false);
            verificationYzm.setSolid(Color.parseColor("#E1837C"));
        }
        verificationAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so typing the 11th digit enables the button and deleting
                // one disables it again; a 12th character also disables it.
                if (s.toString().length() == 11) {
                    verificationYzm.setSolid(Color.parseColor("#F45757"));
                    verificationYzm.setClickable(true);
                } else {
                    verificationYzm.setClickable(false);
                    verificationYzm.setSolid(Color.parseColor("#E1837C"));
                }
            }
        });
    }


    @OnClick({R.id.verification_change, R.id.verification_yzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verification_change:
                startActivity(LoginActivity.class);
                finish();
                break;
            case R.id.verification_yzm:
                // Only an empty field is checked here; the 11-character rule is applied through
                // setClickable above.
                if (verificationAccountEt.getText().toString().length() == 0) {
                    ToastUtil.show("请输入账号或者手机号");
                } else {
                    // Saved before the request, so user_phone holds this number even if sending
                    // the SMS fails.
                    DataStoreUtils.put("user_phone", verificationAccountEt.getText().toString());
                    Observable<SmsBean> observable = HttpManager.getApiService(ApiConfig.class).sendSms(verificationAccountEt.getText().toString());
                    HttpManager.submitRequest(observable, this, false, new ResponseObserver<SmsBean>(2001) {
                        @Override
                        public void onSuccess(SmsBean response, int tag) {
                            // Status 0 counts as sent and moves on; any other status only shows
                            // the server's message and stays on this screen.
                            if (response.getStatus()==0){
                                Intent intent = new Intent(VerificationActivity.this, GetVerificationActivity.class);
                                intent.putExtra("login_account", verificationAccountEt.getText().toString());
                                // intent_type 1 marks this flow; VideoActivity opens the same
                                // screen with 2.
                                intent.putExtra("intent_type", 1);
                                intent.putExtra("sms_key", response.getData().getKey());
                                // This screen is not finished, so going back from the next screen
                                // returns here with the number still filled in.
                                startActivity(intent);
                                ToastUtil.show(response.getMsg());
                            }else {
                                ToastUtil.show(response.getMsg());
                            }

                        }
                    });
                }
                break;
        }
    }
}
