/*
 * A CountDownTimer that ticks once per second and writes the remaining time into one TextView,
 * formatted by the type code. An unknown type leaves the view untouched. onTick and onFinish
 * switch on the same codes, so a new type needs a case in both.
 */
package com.ixnorel.academy.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixnorel.academy.activity.GetVerificationActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：TextView 上的倒计时，每秒刷新一次
 * type 1：验证码重发按钮，倒计时中显示剩余秒数且不可点，结束后显示"重新发送"并恢复（有 activity 时调用其 countDown()）
 * type 2：重置密码成功页，显示剩余秒数，结束后发出 EventMessage(EventCode.COUNT_DOWN_SUCCESS)
 * type 4：启动页跳过按钮，显示"跳过 Ns"
 */
public class TimeCountUtil extends CountDownTimer {

    private final TextView view;
    private final int type;
    private final GetVerificationActivity activity;

    public TimeCountUtil(long seconds, TextView view, int type) {
        this(seconds, view, type, null);
    }

    public TimeCountUtil(long seconds, TextView view, int type, GetVerificationActivity activity) {
        // The timer works in milliseconds: 60 seconds becomes a 60000ms timer with 1000ms ticks.
        super(seconds * 1000, 1000);
        this.view = view;
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 四舍五入到整秒：首次回调时剩余时间略少于总时长，仍显示总秒数
        long second = (millisUntilFinished + 500) / 1000;
        // With 60 seconds, a first tick at 59996ms shows 60s, and a tick at 1400ms shows 1s.
        switch (type) {
            case 1:
                // The view is set unclickable on every tick, so the resend button cannot fire
                // mid-count. onFinish makes it clickable again.
                view.setClickable(false);
                view.setText(second + "s");
                break;
            case 2:
                view.setText(second + "s");
                break;
            case 4:
                view.setText("跳过 " + second + "s");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish() {
        switch (type) {
            case 1:
                view.setText("重新发送");
                view.setClickable(true);
                if (activity != null) {
                    // activity is non-null only when the four-argument constructor was used.
                    activity.countDown();
                }
                break;
            case 2:
                // The final tick is not guaranteed to show zero, so the end state is written
                // explicitly.
                view.setText("0s");
                // The event is posted after the view already reads 0s.
                EventBus.getDefault().post(new EventMessage(EventCode.COUNT_DOWN_SUCCESS));
                break;
            case 4:
                view.setText("跳过 0s");
                break;
            default:
                break;
        }
    }
}
