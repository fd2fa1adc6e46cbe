/*
 * Collects a four-digit SMS code and submits it either as an SMS login or as a password-recovery
 * check, chosen by the intent_type extra: 1 means login, anything else means recovery. initView
 * themes the screen for that mode and starts the resend countdown. It also wires two input paths:
 * a VerificationCodeView whose completion calls inputComplete, and four single-digit EditTexts
 * whose watchers track which digits are present and submit when the last one is filled. The
 * sms_key extra is sent with every code and is replaced after a successful resend. refreshUI
 * handles the server reply: a login stores the session and opens MainActivity, and a recovery
 * opens ResetPasswordActivity with the reset token.
 */
package com.ixnorel.academy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.ixnorel.academy.R;
import com.ixnorel.academy.bean.ForgetPassBean;
import com.ixnorel.academy.bean.LoginBean;
import com.ixnorel.academy.bean.SmsBean;
import com.ixnorel.academy.common.BaseView;
import com.ixnorel.academy.common.UIActivity;
import com.ixnorel.academy.http.ApiConfig;
import com.ixnorel.academy.http.HttpManager;
import com.ixnorel.academy.http.ResponseObserver;
import com.ixnorel.academy.http.prenster.SmsLoginPresenterImpl;
import com.ixnorel.academy.utils.DataStoreUtils;
import com.ixnorel.academy.utils.TimeCountUtil;
import com.ixnorel.academy.utils.ToastUtil;
import com.ixnorel.academy.utils.UpdateUiMessage;
import com.ixnorel.academy.utils.VerificationCodeView;

import io.reactivex.Observable;

public class GetVerificationActivity extends UIActivity implements BaseView, VerificationCodeView.InputCompleteListener {

    @BindView(R.id.verification_title)
    TitleBar verificationTitle;
    @BindView(R.id.txt_1)
    TextView txt1;
    @BindView(R.id.verification_lay)
    VerificationCodeView verificationLay;
    @BindView(R.id.verification_ig)
    ImageView verificationIg;
    @BindView(R.id.verification_send)
    SuperTextView verificationSend;
    @BindView(R.id.verification_tip)
    TextView verificationTip;

    @BindView(R.id.tab0)
    EditText tab0;
    @BindView(R.id.tab1)
    EditText tab1;
    @BindView(R.id.tab2)
    EditText tab2;
    @BindView(R.id.tab3)
    EditText tab3;

    /**
     * Pairs a submitted code with its SMS. It starts from the sms_key extra, and onViewClicked
     * overwrites it when a resend succeeds, so later submissions use the newest key.
     */
    private String key;
    SmsLoginPresenterImpl smsLoginPresenter;
    @BindView(R.id.verification_num)
    ConstraintLayout verificationNum;
    /**
     * Set by the watchers of tab0, tab1 and tab2 while each box holds text, and read by the tab3
     * watcher, which submits only when all three are true. They start as false and are only ever
     * assigned boolean results, so they are never null.
     */
    Boolean firstDigitEntered = false;
    Boolean secondDigitEntered = false;
    Boolean thirdDigitEntered = false;
    @BindView(R.id.aa)
    View aa;
    @BindView(R.id.bb)
    View bb;
    @BindView(R.id.cc)
    View cc;
    @BindView(R.id.dd)
    View dd;
    @BindView(R.id.ee)
    View ee;
    /**
     * Created in initView, restarted by onViewClicked, and cancelled and cleared in onDestroy.
     */
    private TimeCountUtil timeCountUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_verification;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.verification_title;
    }

    // 1 = SMS login, otherwise password recovery
    private int type;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView() {
        // The tip shows the number that the launching screen passed as login_account.
        verificationTip.setText("验证码已通过短信形式发送至" + getIntent().getStringExtra("login_account"));
        smsLoginPresenter = new SmsLoginPresenterImpl(this);
        key = getIntent().getStringExtra("sms_key");
        // A missing extra reads as 0 and falls into the recovery branch, as does the 2 sent by
        // ForgetActivity.
        type = getIntent().getIntExtra("intent_type", 0);
        // Login mode styles the title, the image, the four digit boxes and the send button in one
        // palette and hides the back icon. The else branch uses the recovery palette, clears the
        // title and shows the back icon.
        if (type == 1) {
            ImmersionBar.with(this).statusBarColor(R.color.titleBar_login).init();
            verificationTitle.getLeftIcon().setVisible(false, false);
            verificationTitle.setBackgroundColor(Color.parseColor("#FC6565"));
            verificationIg.setBackgroundResource(R.drawable.red_bg);
            tab0.setBackgroundResource(R.drawable.edit_bg_red);
            tab1.setBackgroundResource(R.drawable.edit_bg_red);
            tab2.setBackgroundResource(R.drawable.edit_bg_red);
            tab3.setBackgroundResource(R.drawable.edit_bg_red);
            verificationSend.setStrokeColor(Color.parseColor("#FC6565"));
            verificationSend.setTextColor(Color.parseColor("#FC6565"));
            verificationLay.setTextColor("#FC6565");

        } else {
            ImmersionBar.with(this).statusBarColor(R.color.titleBar_forget).init();
            verificationTitle.setBackgroundColor(Color.parseColor("#FFC76A"));
            verificationTitle.setTitle("");
            verificationTitle.getLeftIcon().setVisible(true, false);
            verificationIg.setBackgroundResource(R.drawable.yellow_bg);
            tab0.setBackgroundResource(R.drawable.edit_bg_yellow);
            tab1.setBackgroundResource(R.drawable.edit_bg_yellow);
            tab2.setBackgroundResource(R.drawable.edit_bg_yellow);
            tab3.setBackgroundResource(R.drawable.edit_bg_yellow);
            verificationSend.setStrokeColor(Color.parseColor("#EAE3A4"));
            verificationSend.setTextColor(Color.parseColor("#EAE3A4"));
            verificationLay.setTextColor("#EAE3A4");
        }
        // The null check keeps a single timer, which is started as soon as the screen opens and
        // restarted on each resend.
        if (timeCountUtil == null) {
            timeCountUtil = new TimeCountUtil(30, verificationSend, 1, this);

        }
        timeCountUtil.start();
        tab0.setInputType(InputType.TYPE_CLASS_NUMBER);
        tab1.setInputType(InputType.TYPE_CLASS_NUMBER);
        tab2.setInputType(InputType.TYPE_CLASS_NUMBER);
        tab3.setInputType(InputType.TYPE_CLASS_NUMBER);

        if (type == 1) {
            verificationLay.setEditBackground(R.drawable.edit_bg_red_more);
        } else {
            verificationLay.setEditBackground(R.drawable.edit_bg_yellow_more);
        }
        // Completing the VerificationCodeView reaches inputComplete, which submits on its own,
        // separately from the four tab fields below.
        verificationLay.setInputCompleteListener(this);
        tab0.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text marks this box as filled and sets the first flag. Clearing the box
                // resets the flag, so a later tab3 entry will not submit.
                if (s.toString().length() > 0) {
                    if (type == 1) {
                        tab0.setBackgroundResource(R.drawable.edit_bg_red_more);
                    } else {
                        tab0.setBackgroundResource(R.drawable.edit_bg_yellow_more);
                    }
                    firstDigitEntered = true;
                } else {
                    firstDigitEntered = false;
                }
            }
        });
        tab1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    if (type == 1) {
                        tab1.setBackgroundResource(R.drawable.edit_bg_red_more);
                    } else {
                        tab1.setBackgroundResource(R.drawable.edit_bg_yellow_more);
                    }
                    secondDigitEntered = true;
                    // The first flag is read again from tab0's length rather than trusted, keeping
                    // it in step with that box's content.
                    firstDigitEntered = tab0.length() > 0;
                    // Move focus on to the next digit
                    tab1.clearFocus();
                    // tab1 is made unfocusable so a touch cannot put the cursor back into the
                    // filled box, and tab2 is made focusable so it can take the next digit.
                    tab1.setFocusable(false);
                    tab1.setFocusableInTouchMode(false);

                    tab2.requestFocus();
                    tab2.setFocusable(true);
                    tab2.setFocusableInTouchMode(true);
                } else {
                    secondDigitEntered = false;
                }
            }

        });
        tab2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    if (type == 1) {
                        tab2.setBackgroundResource(R.drawable.edit_bg_red_more);
                    } else {
                        tab2.setBackgroundResource(R.drawable.edit_bg_yellow_more);
                    }
                    thirdDigitEntered = true;
                    // Both earlier flags are worked out again from the lengths of tab0 and tab1
                    // before focus moves on to tab3.
                    secondDigitEntered = tab1.length() > 0;
                    firstDigitEntered = tab0.length() > 0;
                    tab2.clearFocus();
                    tab2.setFocusable(false);
                    tab2.setFocusableInTouchMode(false);

                    tab3.requestFocus();
                    tab3.setFocusable(true);
                    tab3.setFocusableInTouchMode(true);
                } else {
                    thirdDigitEntered = false;
                }
            }
        });
        tab3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    if (type == 1) {
                        tab3.setBackgroundResource(R.drawable.edit_bg_red_more);
                    } else {
                        tab3.setBackgroundResource(R.drawable.edit_bg_yellow_more);
                    }
                    // All four digits present: submit the code
                    if (firstDigitEntered && secondDigitEntered && thirdDigitEntered) {
                        // For example, boxes holding 4, 7, 0 and 2 give "4702", which is sent with
                        // key to smsLogin in login mode or to forgetPass otherwise.
                        String verificationCode = tab0.getText().toString() + tab1.getText().toString() +
                                tab2.getText().toString() + tab3.getText().toString();
                        Log.e("afterTextChanged", "afterTextChanged");
                        if (type == 1) {
                            smsLoginPresenter.smsLogin(verificationCode, key);
                        } else {
                            smsLoginPresenter.forgetPass(verificationCode, key);
                        }
                        // tab3 is then made unfocusable, so the user cannot keep typing into it
                        // after the code has been submitted.
                        tab3.clearFocus();
                        tab3.setFocusable(false);
                        tab3.setFocusableInTouchMode(false);
                    }

                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown along with the screen and drops the reference.
        timeCountUtil.cancel();
        timeCountUtil = null;
    }

    @OnClick(R.id.verification_send)
    public void onViewClicked() {
        // Resend: the button is repainted with a white fill and the text colour of the current
        // mode.
        if (type == 1) {
            verificationSend.setSolid(Color.parseColor("#ffffff"));
            verificationSend.setTextColor(Color.parseColor("#FC6565"));
        } else {
            verificationSend.setSolid(Color.parseColor("#ffffff"));
            verificationSend.setTextColor(Color.parseColor("#EDE27F"));
        }
        // timeCountUtil is set in initView and cleared only in onDestroy, so this usually reuses
        // the timer from initView.
        if (timeCountUtil == null) {
            timeCountUtil = new TimeCountUtil(30, verificationSend, 1);
        }
        timeCountUtil.start();
        // The number is read from user_phone, which ForgetActivity writes before it asks for a
        // code. The reply goes to the observer below, not to refreshUI.
        Observable<SmsBean> observable = HttpManager.getApiService(ApiConfig.class).sendSms(DataStoreUtils.getString("user_phone"));
        HttpManager.submitRequest(observable, this, false, new ResponseObserver<SmsBean>(2001) {
            @Override
            public void onSuccess(SmsBean result, int tag) {
                if (result.getStatus() == 0) {
                    // Status 0 replaces key so that the next submitted code pairs with the newly
                    // sent SMS. The server message is shown either way.
                    key = result.getData().getKey();
                    ToastUtil.show(result.getMsg());
                } else {
                    ToastUtil.show(result.getMsg());
                }

            }
        });
    }

    @Override
    public void refreshUI(UpdateUiMessage updateUiMessage) {
        switch (updateUiMessage.getCode()) {
            case 2002:
                // Code 2002 is the SMS-login result. On status 0 the student id, student code,
                // token and logged-in flag are stored before MainActivity opens, and finish
                // removes this screen from the back stack.
                LoginBean loginBean = (LoginBean) updateUiMessage.getData();
                if (loginBean.getStatus() == 0) {
                    Intent intent = new Intent(this, MainActivity.class);
                    DataStoreUtils.put("student_id", loginBean.getData().getStudent_id());
                    DataStoreUtils.put("student_code", loginBean.getData().getCode());
                    DataStoreUtils.put("user_token", loginBean.getData().getToken());
                    DataStoreUtils.put("is_logined", true);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.show(loginBean.getMsg());
                }
                break;


            case 2005:
                // Code 2005 is the recovery result; on success its token is passed to
                // ResetPasswordActivity as reset_pass_token. Any other code is ignored.
                ForgetPassBean forgetPassBean = (ForgetPassBean) updateUiMessage.getData();
                if (forgetPassBean.getStatus() == 0) {
                    Intent intent = new Intent(this, ResetPasswordActivity.class);
                    intent.putExtra("reset_pass_token", forgetPassBean.getData().getToken());
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.show(forgetPassBean.getMsg());
                }
                break;
        }
    }

    @Override
    public void onNetError(int tag) {

    }

    @Override
    public void inputComplete() {
        // Uses the same mode split as the tab3 watcher, but takes the code from the
        // VerificationCodeView's content.
        if (type == 1) {
            smsLoginPresenter.smsLogin(verificationLay.getEditContent(),key);
        } else {
            smsLoginPresenter.forgetPass(verificationLay.getEditContent(),key);
        }
    }

    @Override
    public void deleteContent(boolean isDelete) {

    }

    /**
     * Restores the filled send button in the current mode's colour and makes it clickable again.
     * Each step checks verificationSend for null, so a call made once the view field is empty
     * changes nothing.
     */
    public void countDown() {
        if (type == 1) {
            if (verificationSend != null) {
                verificationSend.setSolid(Color.parseColor("#FC6565"));
                verificationSend.setTextColor(Color.parseColor("#ffffff"));
            }
        } else {
            if (verificationSend != null) {
                verificationSend.setSolid(Color.parseColor("#EDE27F"));
                verificationSend.setTextColor(Color.parseColor("#ffffff"));
            }
        }
        if (verificationSend != null) {
            verificationSend.setClickable(true);
        }
    }
}
