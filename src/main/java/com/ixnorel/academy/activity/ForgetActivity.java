/*
 * Lets the user enter a phone number, ask for a verification SMS for password recovery, and then
 * moves on to the verification screen. initView fills in the number from the launching intent. It
 * keeps the send button's fill and clickability in step with whether exactly 11 characters are
 * entered. A tap stores the number and asks SmsPresenterImpl to send the code. refreshUI reads the
 * SmsBean result and, on status 0, starts GetVerificationActivity with the returned key, the
 * number and a type of 2.
 */
package com.ixnorel.academy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.ixnorel.academy.R;
import com.ixnorel.academy.bean.SmsBean;
import com.ixnorel.academy.common.BaseView;
import com.ixnorel.academy.common.UIActivity;
import com.ixnorel.academy.http.prenster.SmsPresenterImpl;
import com.ixnorel.academy.utils.DataStoreUtils;
import com.ixnorel.academy.utils.FilterPhoneEditText;
import com.ixnorel.academy.utils.ToastUtil;
import com.ixnorel.academy.utils.UpdateUiMessage;

public class ForgetActivity extends UIActivity implements BaseView {

    @BindView(R.id.forget_title)
    TitleBar forgetTitle;
    @BindView(R.id.forget_top)
    RelativeLayout forgetTop;
    @BindView(R.id.forget_account_et)
    FilterPhoneEditText forgetAccountEt;
    @BindView(R.id.forget_account)
    RelativeLayout forgetAccount;
    @BindView(R.id.forget_yzm)
    SuperTextView forgetYzm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.forget_title;
    }

    /**
     * Built in initView with this activity as its BaseView, so it must exist before the send
     * button can be tapped.
     */
    SmsPresenterImpl smsPresenter;

    @Override
    protected void initView() {
        smsPresenter = new SmsPresenterImpl(this);
        ImmersionBar.with(this).statusBarColor(R.color.titleBar_forget).init();
        // Carries over the account passed under the login_account extra, so the button state below
        // is computed from that text.
        forgetAccountEt.setText(getIntent().getStringExtra("login_account"));
        forgetAccountEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The code button is only active for an 11-digit phone number
        if (forgetAccountEt.getText().toString().length() == 11) {
            forgetYzm.setSolid(Color.parseColor("#EAC965"));
            forgetYzm.setClickable(true);
        } else {
            forgetYzm.setClickable(false);
            forgetYzm.setSolid(Color.parseColor("#E8D497"));
        }
        forgetAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The 11-character rule is applied again after every edit. For example, deleting
                // one character from an 11-digit entry leaves 10, which greys the button and makes
                // it unclickable.
                if (s.toString().length() == 11) {
                    forgetYzm.setSolid(Color.parseColor("#EAC965"));
                    forgetYzm.setClickable(true);
                } else {
                    forgetYzm.setSolid(Color.parseColor("#E8D497"));
                    forgetYzm.setClickable(false);
                }
            }
        });

    }

    @OnClick(R.id.forget_yzm)
    public void onViewClicked() {
        // Only emptiness is checked here; the length rule is enforced by the button's
        // clickability.
        if (forgetAccountEt.getText().toString().length() == 0) {
            ToastUtil.show("请输入账号或者手机号");
        } else {
            // The number is saved under user_phone before the request, so GetVerificationActivity
            // can read it back when the user asks to resend the code.
            DataStoreUtils.put("user_phone", forgetAccountEt.getText().toString());
            smsPresenter.register(forgetAccountEt.getText().toString());
        }
    }

    @Override
    public void refreshUI(UpdateUiMessage updateUiMessage) {
        switch (updateUiMessage.getCode()) {
            case 2001:
                // Code 2001 carries an SmsBean. A status of 0 counts as success; any other status
                // shows the server message.
                SmsBean smsBean = (SmsBean) updateUiMessage.getData();
                if (smsBean.getStatus() == 0) {
                    Intent intent = new Intent(this, GetVerificationActivity.class);
                    intent.putExtra("sms_key", smsBean.getData().getKey());
                    intent.putExtra("login_account", forgetAccountEt.getText().toString());
                    // Type 2 is not 1, so GetVerificationActivity takes its password-recovery
                    // branch and submits the entered code with forgetPass.
                    intent.putExtra("intent_type", 2);
                    startActivity(intent);
                } else {
                    ToastUtil.show(smsBean.getMsg());
                }
                break;
        }
    }

    @Override
    public void onNetError(int tag) {

    }
}
