/*
 * Lets a user set a new password for the account whose phone number is stored locally, using a
 * token handed over in the launching intent. Watchers on the new-password and confirmation fields
 * track whether each is filled and whether they match. They show tick or cross icons and make the
 * submit button clickable once the confirmation matches a filled new password. Submitting passes
 * the phone, both passwords and the token to ResetPassPresenterImpl, whose answer arrives in
 * refreshUI. A keyboard listener shifts the form up while the keyboard is shown.
 */
package com.ixnorel.academy.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.ixnorel.academy.R;
import com.ixnorel.academy.bean.ResetPassBean;
import com.ixnorel.academy.common.BaseView;
import com.ixnorel.academy.common.UIActivity;
import com.ixnorel.academy.http.prenster.ResetPassPresenterImpl;
import com.ixnorel.academy.utils.DataStoreUtils;
import com.ixnorel.academy.utils.FilterBlankEditText;
import com.ixnorel.academy.utils.FilterPhoneEditText;
import com.ixnorel.academy.utils.SoftKeyBoardListener;
import com.ixnorel.academy.utils.ToastUtil;
import com.ixnorel.academy.utils.UpdateUiMessage;

public class ResetPasswordActivity  extends UIActivity implements BaseView  {
    @BindView(R.id.reset_title)
    TitleBar resetTitle;
    @BindView(R.id.reset_top)
    RelativeLayout resetTop;
    @BindView(R.id.txt_1)
    TextView txt1;
    @BindView(R.id.reset_account_again)
    RelativeLayout resetAccountAgain;
    @BindView(R.id.reset_one)
    RelativeLayout resetOne;
    @BindView(R.id.reset_yzm)
    SuperTextView resetYzm;
    @BindView(R.id.aa)
    RelativeLayout contentLayout;
    @BindView(R.id.reset_old_et)
    FilterPhoneEditText resetOld;
    @BindView(R.id.rest_account)
    TextView restAccount;
    @BindView(R.id.old_pass_ig)
    ImageView oldig;
    @BindView(R.id.reset_new_et)
    FilterBlankEditText resetNew;
    @BindView(R.id.new_pass_ig)
    ImageView newig;
    @BindView(R.id.reset_account)
    RelativeLayout resetAccount;
    @BindView(R.id.reset_new_again)
    FilterBlankEditText resetNewAgain;
    @BindView(R.id.login_show_pass)
    TextView loginShowPass;
    @BindView(R.id.login_ck)
    CheckBox loginCk;


    /**
     * confirmPasswordFilled is true while the confirmation field is non-empty; newPasswordFilled is
     * true while the new-password field is non-empty.
     */
    private boolean confirmPasswordFilled = false;
    /**
     * Set by the new-password watcher and read by the confirmation watcher; confirmPasswordFilled
     * works the other way round, so each watcher knows whether the other field has content.
     */
    private boolean newPasswordFilled = false;
    /**
     * Read from the reset_pass_token intent extra, and null if the launcher did not supply it; it
     * is passed to the presenter as is.
     */
    private String token;
    @Override

    protected int getLayoutId() {
        return R.layout.activity_rest_password;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.reset_title;
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        // The title bar's back arrow is the way out, since onKeyDown swallows the hardware back
        // key.
        finish();
    }

    ResetPassPresenterImpl presenter;

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleBar_forget).init();
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // This cast requires contentLayout to sit directly inside a FrameLayout; any other
                // parent throws ClassCastException.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                // Lifting the form by half the keyboard height keeps the fields in view; for
                // example, an 800-pixel keyboard gives a top margin of -400.
                layoutParams.topMargin = -height/2;
                contentLayout.requestLayout();
            }

            @Override
            public void keyBoardHide(int height) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                layoutParams.topMargin = 0;
                contentLayout.requestLayout();
            }
        });
        // The phone number read here is also the account sent on submit, so both come from the
        // same stored key.
        restAccount.setText("设置的密码账号" + DataStoreUtils.getString("user_phone"));
        presenter = new ResetPassPresenterImpl(this);
        token = getIntent().getStringExtra("reset_pass_token");
        // All three fields start masked, and the checkbox below switches them together.
        resetOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
        resetNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
        resetNewAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
        loginCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    loginShowPass.setText("显示密码");
                    // HideReturnsTransformationMethod shows the characters in plain text; going
                    // back to PasswordTransformationMethod masks them again.
                    resetOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    resetNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    resetNewAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    resetOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    resetNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    resetNewAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        resetOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        resetNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    newPasswordFilled = true;
                } else {
                    newPasswordFilled = false;
                }
                // With the confirmation filled, newig shows whether the two entries match; for
                // example, new "abc123" against confirmation "abc12" shows the cross. With the
                // confirmation empty, only oldig is shown, and only while the new field has text.
                if (confirmPasswordFilled) {
                    if (!resetNew.getText().toString().equals(resetNewAgain.getText().toString())) {

                        oldig.setBackgroundResource(R.drawable.pass_right);
                        newig.setBackgroundResource(R.drawable.pass_wrong);
                    } else {
                        oldig.setBackgroundResource(R.drawable.pass_right);
                        newig.setBackgroundResource(R.drawable.pass_right);
                    }
                } else if (s.toString().length() > 0) {
                    oldig.setBackgroundResource(R.drawable.pass_right);
                    oldig.setVisibility(View.VISIBLE);
                } else {
                    oldig.setBackgroundResource(R.drawable.pass_wrong);
                    oldig.setVisibility(View.INVISIBLE);
                }

            }
        });
        resetNewAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty confirmation makes the button clickable only when the new field is
                // filled and equal. Otherwise the cross shows, and the button's clickability is
                // left as it was.
                if (s.toString().length() > 0) {
                    newig.setVisibility(View.VISIBLE);

                    confirmPasswordFilled = true;

                    if (newPasswordFilled && resetNew.getText().toString().equals(resetNewAgain.getText().toString())) {
                        resetYzm.setClickable(true);
                        resetYzm.setSolid(Color.parseColor("#FFC76A"));
                        newig.setBackgroundResource(R.drawable.pass_right);
                    } else {
                        newig.setBackgroundResource(R.drawable.pass_wrong);
                    }

                } else {
                    // Clearing the confirmation disables submit and restores the lighter button
                    // fill.
                    newig.setVisibility(View.INVISIBLE);
                    confirmPasswordFilled = false;
                    newig.setBackgroundResource(R.drawable.pass_wrong);
                    resetYzm.setClickable(false);
                    resetYzm.setSolid(Color.parseColor("#FFE5BA"));

                }


            }
        });
    }

    @OnClick(R.id.reset_yzm)
    public void onViewClicked() {
        // Both checks repeat here because the watchers enable the button only from the
        // confirmation field, and later edits to the new field do not disable it.
        if (resetNew.getText().toString().equals(resetNewAgain.getText().toString())) {
            // length > 5 means six or more characters, so "abc123" (6) is sent and "abc12" (5)
            // gets the length message.
            if (resetNew.getText().toString().length() > 5 ) {
                presenter.reset(DataStoreUtils.getString("user_phone"), resetNew.getText().toString(), resetNewAgain.getText().toString(), token);
            } else {
                ToastUtil.show("密码要大于等于6位");
            }

            Log.e("onViewClicked", "onViewClicked: " + resetNew.getText().toString().length());


        } else {
            ToastUtil.show("两次密码输入不一致");
        }
    }

    @Override
    public void refreshUI(UpdateUiMessage message) {
        // Only messages with code 2003 are handled; anything else passed to this view is ignored.
        if (message.getCode() == 2003) {
            ResetPassBean resetPassBean = (ResetPassBean) message.getData();
            // Status 0 opens the success screen and closes this one; any other status shows the
            // bean's message and leaves the form for another try.
            if (resetPassBean.getStatus() == 0) {
                startActivity(ResetSuccessActivity.class);
                finish();
            } else {
                ToastUtil.show(resetPassBean.getMsg());

            }

        }
    }

    @Override
    public void onNetError(int code) {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so leaving this screen takes the title bar's back
        // arrow or a successful reset.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
