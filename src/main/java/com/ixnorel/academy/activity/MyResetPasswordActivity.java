/*
 * Lets the user change their password by entering the old password and the new one twice, then
 * sends it through MyResetPassPresenterImpl and opens ResetSuccessActivity on success. initView
 * sets up masking, a show-password checkbox, three text watchers and a keyboard listener that
 * shifts the layout. The watchers keep fill flags and drive the two indicator images and the
 * submit button. onViewClicked checks the fields again before sending. The presenter's answer is
 * handled in refreshUI, which acts only on code 2006.
 */
package com.ixnorel.academy.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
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
import com.ixnorel.academy.http.prenster.MyResetPassPresenterImpl;
import com.ixnorel.academy.utils.DataStoreUtils;
import com.ixnorel.academy.utils.FilterBlankEditText;
import com.ixnorel.academy.utils.SoftKeyBoardListener;
import com.ixnorel.academy.utils.ToastUtil;
import com.ixnorel.academy.utils.UpdateUiMessage;

public class MyResetPasswordActivity extends UIActivity implements BaseView {
    @BindView(R.id.reset_title)
    TitleBar resetTitle;
    @BindView(R.id.reset_title_hide)
    TitleBar titleHide;
    @BindView(R.id.txt_1)
    TextView txt1;
    @BindView(R.id.reset_top)
    RelativeLayout resetTop;
    @BindView(R.id.reset_old_et)
    FilterBlankEditText resetOld;
    @BindView(R.id.reset_one)
    RelativeLayout resetOne;
    @BindView(R.id.reset_new_et)
    FilterBlankEditText resetNew;
    @BindView(R.id.reset_new_again)
    FilterBlankEditText resetNewAgain;
    @BindView(R.id.reset_account)
    RelativeLayout resetAccount;
    @BindView(R.id.login_ck)
    CheckBox loginCk;
    @BindView(R.id.login_show_pass)
    TextView loginShowPass;
    @BindView(R.id.reset_yzm)
    SuperTextView resetYzm;
    @BindView(R.id.aa)
    RelativeLayout contentLayout;
    @BindView(R.id.new_pass_ig)
    ImageView newig;
    @BindView(R.id.old_pass_ig)
    ImageView oldig;
    @BindView(R.id.reset_my_pass)
    TextView resetMyPass;
    /**
     * Built in initView with this activity as its view, so it exists before the submit button can
     * be pressed.
     */
    MyResetPassPresenterImpl presenter;
    private String token;
    /**
     * Each flag mirrors whether one field is non-empty: oldPasswordFilled for the old password,
     * newPasswordFilled for the new one, confirmPasswordFilled for the confirmation. The watchers
     * read them to decide which indicator to show.
     */
    private boolean oldPasswordFilled = false;
    private boolean newPasswordFilled = false;
    private boolean confirmPasswordFilled = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_rest_password_my;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.reset_title;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleBar_login).init();
        titleHide.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Appends the value stored under user_phone to a fixed label.
        resetMyPass.setText("设置的密码账号"+DataStoreUtils.getString("user_phone"));
        // While the keyboard is open, the form is lifted by half the keyboard height and the spare
        // title bar is pushed down by the same amount so it stays in view. With an 800 px
        // keyboard, contentLayout gets a top margin of -400 and titleHide one of 400. Hiding the
        // keyboard resets both to 0.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // These casts fix the parents: contentLayout must sit in a FrameLayout and titleHide
                // in a RelativeLayout, or this throws ClassCastException.
                FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                contentParams.topMargin = -height/2;
                // The margin is changed on the existing params object, so requestLayout is what
                // applies it. titleHide instead gets its params set back, and setLayoutParams
                // triggers its own layout pass.
                contentLayout.requestLayout();
                // titleHide is visible only while the keyboard is up. keyBoardHide makes it
                // INVISIBLE, which keeps its space in the layout.
                titleHide.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleHide.getLayoutParams();
                titleParams.topMargin = height/2;
                titleHide.setLayoutParams(titleParams);
            }
            @Override
            public void keyBoardHide(int height) {
                FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                contentParams.topMargin = 0;
                contentLayout.requestLayout();
                titleHide.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleHide.getLayoutParams();
                titleParams.topMargin = 0;
                titleHide.setLayoutParams(titleParams);
            }
        });
        presenter = new MyResetPassPresenterImpl(this);
        token = getIntent().getStringExtra("reset_pass_token");
        // All three fields start masked, and the checkbox listener below is the only code that
        // unmasks them.
        resetOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
        resetNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
        resetNewAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
        loginCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                //选中 显示
                if (isChecked){
                    loginShowPass.setText("显示密码");
                    resetOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    resetNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    resetNewAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    //不显示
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only records whether the old password is non-empty and changes no indicator.
                if (editable.toString().length()>0){
                    oldPasswordFilled=true;
                }else{
                    oldPasswordFilled=false;
                }
            }
        });
        resetNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length()>0){
                    newPasswordFilled=true;
                }else{
                    newPasswordFilled=false;
                }
                // Once the confirmation has text, oldig is set to the right image and newig shows
                // whether the two fields match. For example, new "abc123" against confirmation
                // "abc12" gives pass_wrong on newig. Without a confirmation, oldig alone follows
                // the new field: right and visible when it has text, hidden when it is empty.
                // Because this runs on every edit of the new field, newig follows edits on either
                // side.
                if (confirmPasswordFilled){
                    if (!resetNew.getText().toString().equals(resetNewAgain.getText().toString())){
                        oldig.setBackgroundResource(R.drawable.pass_right);
                        newig.setBackgroundResource(R.drawable.pass_wrong);
                    }else{
                        oldig.setBackgroundResource(R.drawable.pass_right);
                        newig.setBackgroundResource(R.drawable.pass_right);
                    }
                }else{
                    if (editable.toString().length()>0){
                        oldig.setBackgroundResource(R.drawable.pass_right);
                        oldig.setVisibility(View.VISIBLE);
                    }else{
                        oldig.setBackgroundResource(R.drawable.pass_wrong);
                        oldig.setVisibility(View.INVISIBLE);
                    }
                }


            }
        });
        resetNewAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text in the confirmation shows newig. The button is made clickable with the
                // #FC6565 fill only when the new field also has text and both fields match. On a
                // mismatch only the image changes and the button keeps its earlier state. Emptying
                // the confirmation makes the button unclickable with the #E19791 fill.
                if (editable.toString().length()>0){
                    newig.setVisibility(View.VISIBLE);
                    confirmPasswordFilled=true;
                    if (newPasswordFilled){
                        if (resetNew.getText().toString().equals(resetNewAgain.getText().toString())){
                            resetYzm.setClickable(true);
                            resetYzm.setSolid(Color.parseColor("#FC6565"));
                            newig.setBackgroundResource(R.drawable.pass_right);
                        }else{
                            newig.setBackgroundResource(R.drawable.pass_wrong);
                        }

                    }else{
                        newig.setBackgroundResource(R.drawable.pass_wrong);
                    }
                }else{
                    newig.setVisibility(View.INVISIBLE);
                    confirmPasswordFilled=false;
                    newig.setBackgroundResource(R.drawable.pass_wrong);
                    resetYzm.setClickable(false);
                    resetYzm.setSolid(Color.parseColor("#E19791"));
                }
            }
        });
    }
    /**
     * The generated binding routes both the spare title bar and the submit button here, and the
     * view ID tells them apart.
     */
    @OnClick({R.id.reset_yzm, R.id.reset_title_hide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reset_title_hide:
                finish();
                break;
            case R.id.reset_yzm:
                //发送重置密码
                if (resetNew.getText().toString().equals(resetNewAgain.getText().toString())){
                    // A length above 5 means at least six characters: "abcde" (5) only shows the
                    // toast, while "abcdef" (6) is sent.
                    if (resetNew.getText().toString().length()>5){
                        // Sends the stored student_id, read with 0 as the default, plus the old
                        // password and the confirmation. The confirmation equals the new password
                        // after the check above.
                        presenter.myReset(DataStoreUtils.getInt("student_id",0),resetOld.getText().toString(),resetNewAgain.getText().toString());
                    }else {
                        ToastUtil.show("密码要大于等于6位");
                    }
                    Log.e("onViewClicked", "onViewClicked: "+resetNew.getText().toString().length() );
                }else {
                    ToastUtil.show("两次密码输入不一致");
                }

                break;
        }
    }

    @Override
    public void refreshUI(UpdateUiMessage message) {
        // Only code 2006 is handled, and its data is cast to ResetPassBean; other codes are
        // ignored. Status 0 opens ResetSuccessActivity and closes this screen, while any other
        // status shows the bean's message.
        switch (message.getCode()) {
            case 2006:
                ResetPassBean bean = (ResetPassBean) message.getData();
                if (bean.getStatus() == 0) {
                    startActivity(ResetSuccessActivity.class);
                    finish();
                } else {
                    ToastUtil.show(bean.getMsg());
                }
                break;
        }
    }

    @Override
    public void onNetError(int tag) {
    }
}
