/*
 * Shows the account whose password was set, starts a TimeCountUtil built with tip2, and then
 * leaves for LoginActivity. There are two ways out: the reset_to_login button, or a
 * COUNT_DOWN_SUCCESS event delivered on the main thread. isClick stops the event path from opening
 * the login screen again once the button has done so. The timer is created in initData and
 * cancelled in onDestroy.
 */
package com.ixnorel.academy.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.ixnorel.academy.R;
import com.ixnorel.academy.common.UIActivity;
import com.ixnorel.academy.utils.DataStoreUtils;
import com.ixnorel.academy.utils.EventCode;
import com.ixnorel.academy.utils.EventMessage;
import com.ixnorel.academy.utils.TimeCountUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shown after a password reset. It leaves for LoginActivity either on the button or when event
 * COUNT_DOWN_SUCCESS arrives.
 */
public class ResetSuccessActivity extends UIActivity{

    @BindView(R.id.reset_title)
    TitleBar resetTitle;
    @BindView(R.id.txt_1)
    TextView txt1;
    @BindView(R.id.reset_top)
    RelativeLayout resetTop;
    @BindView(R.id.tip1)
    TextView tip1;
    @BindView(R.id.tip2)
    TextView tip2;
    @BindView(R.id.tip3)
    TextView tip3;
    @BindView(R.id.second_layout)
    LinearLayout secondLayout;
    @BindView(R.id.reset_to_login)
    SuperTextView resetToLogin;
    @BindView(R.id.success_account)
    TextView successAccount;
    /**
     * Set by the button so that a later COUNT_DOWN_SUCCESS event does not start LoginActivity a
     * second time.
     */
    private boolean isClick=false;
    /**
     * Created only when null, so if initData runs again it restarts the same instance instead of
     * leaving a second one running.
     */
    private TimeCountUtil timeCountUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rest_success;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.reset_title;
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this).statusBarColor(R.color.titleBar_green).init();
        if (timeCountUtil == null) {
            timeCountUtil = new TimeCountUtil(5, tip2,2);
        }
        timeCountUtil.start();
        // Reads the number stored under user_phone, which VerificationActivity saves before it
        // requests an SMS.
        successAccount.setText("设置的密码账号"+ DataStoreUtils.getString("user_phone"));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            // Other event codes match no case and are ignored.
            case EventCode.COUNT_DOWN_SUCCESS:
                if (!isClick){
                    startActivity(LoginActivity.class);
                    finish();
                }
                break;
        }
    }


    @OnClick(R.id.reset_to_login)
    public void onViewClicked() {
        // Set before starting LoginActivity so that a countdown event arriving during the
        // transition finds it true and does nothing.
        isClick=true;
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer started in initData so it does not keep running after this screen
        // closes.
        timeCountUtil.cancel();
    }
}
