/*
 * Drives the login screen, which takes a numeric account and a password. Two text watchers share
 * the passwordFilled and accountFilled flags and set the login button's solid colour from whether
 * both fields hold text. Clicks go through onViewClicked. The login button checks that both fields
 * are non-empty and then calls presenter.login. The other two buttons save the typed account as
 * user_phone and open the verification screen or the forgot-password screen with it. refreshUI
 * handles a message with code 2000 carrying a LoginBean. On status 0 it stores the session values,
 * registers a push alias and opens MainActivity.
 */
package com.ixnorel.academy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnorel.academy.MyApplication;
import com.ixnorel.academy.R;
import com.ixnorel.academy.bean.LoginBean;
import com.ixnorel.academy.common.BaseView;
import com.ixnorel.academy.common.UIActivity;
import com.ixnorel.academy.http.prenster.LoginPresenterImpl;
import com.ixnorel.academy.utils.ActivityManagerUtil;
import com.ixnorel.academy.utils.DataStoreUtils;
import com.ixnorel.academy.utils.FilterPhoneEditText;
import com.ixnorel.academy.utils.LogUtils;
import com.ixnorel.academy.utils.ToastUtil;
import com.ixnorel.academy.utils.UpdateUiMessage;
import com.umeng.message.PushAgent;

public class LoginActivity extends UIActivity implements BaseView {
    @BindView(R.id.login_ig)
    ImageView loginIg;
    @BindView(R.id.login_account)
    RelativeLayout loginAccount;
    @BindView(R.id.login_ck)
    CheckBox loginCk;
    @BindView(R.id.login_show_pass)
    TextView loginShowPass;
    @BindView(R.id.login_forget_pass)
    TextView loginForgetPass;
    @BindView(R.id.login_tv)
    SuperTextView loginTv;
    @BindView(R.id.login_account_et)
    FilterPhoneEditText loginAccountEt;
    @BindView(R.id.login_password_et)
    EditText loginPasswordEt;
    /**
     * Created in initView with this activity as its view, so it is null before initView runs.
     */
    LoginPresenterImpl presenter;
    /**
     * Each flag is written only by its own field's watcher and read by the other's, because either
     * field may be the last one filled.
     */
    Boolean passwordFilled = false;
    Boolean accountFilled = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.login_title;
    }


    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.titleBar_login)
                .init();
        presenter = new LoginPresenterImpl(this);

        // Limits the account field to the numeric input class, so a digit keyboard is shown.
        loginAccountEt.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Starts the password masked; it stays masked until the checkbox is checked.
        loginPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        loginCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //如果选中，显示密码
                    loginShowPass.setText("显示密码");
                    loginPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //否则隐藏密码
                    loginPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        loginPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: typing "1" as the account sets accountFilled but leaves the colour
                // alone while passwordFilled is false. Typing "a" as the password then sets
                // passwordFilled and, seeing accountFilled, switches to #F45757. Clearing either
                // field sets #E1837C at once.
                if (editable.toString().length() > 0) {
                    passwordFilled = true;
                    if (accountFilled) {
                        loginTv.setSolid(Color.parseColor("#F45757"));
                    }
                } else {
                    passwordFilled = false;
                    loginTv.setSolid(Color.parseColor("#E1837C"));
                }
            }
        });
        loginAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the password watcher, so the button reaches #F45757 only when the second
                // of the two fields becomes non-empty.
                if (editable.toString().length() > 0) {
                    accountFilled = true;
                    if (passwordFilled) {
                        loginTv.setSolid(Color.parseColor("#F45757"));
                    }
                } else {
                    accountFilled = false;
                    loginTv.setSolid(Color.parseColor("#E1837C"));
                }
            }
        });
    }

    @OnClick({R.id.login_forget_pass, R.id.login_tv, R.id.login_change})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // login_change and login_forget_pass both persist the current account as user_phone
            // and pass it as the login_account extra, even when it is empty.
            case R.id.login_change:
                Intent intent1 = new Intent(LoginActivity.this, VerificationActivity.class);
                intent1.putExtra("login_account", loginAccountEt.getText().toString());
                DataStoreUtils.put("user_phone", loginAccountEt.getText().toString());
                startActivity(intent1);
                break;
            case R.id.login_forget_pass:
                Intent intent = new Intent(LoginActivity.this, ForgetActivity.class);
                DataStoreUtils.put("user_phone", loginAccountEt.getText().toString());
                intent.putExtra("login_account", loginAccountEt.getText().toString());
                startActivity(intent);
                break;
            case R.id.login_tv:
                // The empty check runs here as well as in the watchers' colour logic, so the
                // presenter is only called with two non-empty strings.
                if (loginAccountEt.getText().toString().length() == 0 || loginPasswordEt.getText().toString().length() == 0) {
                    ToastUtil.show("请输入密码或者账号");
                } else {
                    presenter.login(loginAccountEt.getText().toString(), loginPasswordEt.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Set by the first back press and cleared by the delayed runnable; only onKeyDown reads it.
     */
    private boolean mIsExit;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // First press: toast, set the flag, and schedule the reset. A second press within 2000 ms
        // finishes every activity, this one included. The back key is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                ActivityManagerUtil.getInstance().finishAllActivity();
                this.finish();
            } else {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                mIsExit = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetError(int tag) {

    }

    @Override
    public void refreshUI(UpdateUiMessage message) {
        // Messages with any other code are ignored, and so is onNetError, so the screen stays as
        // it is.
        if (message.getCode() == 2000) {
            LoginBean loginBean = (LoginBean) message.getData();
            // A status other than 0 leaves nothing stored and shows the server's msg text as a
            // toast.
            if (loginBean.getStatus() == 0) {
                DataStoreUtils.put("student_id", loginBean.getData().getStudent_id());
                DataStoreUtils.put("student_code", loginBean.getData().getCode());
                DataStoreUtils.put("user_phone", loginAccountEt.getText().toString());
                DataStoreUtils.put("user_token", loginBean.getData().getToken());
                DataStoreUtils.put("is_logined", true);
                Log.e("studentId", "refreshUI: studentId"+loginBean.getData().getStudent_id() );
                // Reads the id back from the store with a default of 0, so a missing or
                // non-positive id skips push alias registration while login still proceeds.
                int studentId = DataStoreUtils.getInt("student_id", 0);
                if (studentId > 0) {
                    PushAgent pushAgent = PushAgent.getInstance(MyApplication.getInstance());
                    // Binds the student id under the UserId alias type; the callback only logs its
                    // message and does not affect navigation.
                    pushAgent.addAlias(String.valueOf(studentId), "UserId",
                            (isSuccess, message1) -> LogUtils.e("星河学堂学生端：", message1));
                }

                startActivity(MainActivity.class);

                // Finishing removes the login screen, so back from MainActivity does not return
                // here.
                finish();
            } else {
                ToastUtil.show(loginBean.getMsg());
            }
        }
    }
}
