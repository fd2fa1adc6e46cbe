/*
 * Covers the forgotten-password path: from the login screen, through code entry and the password
 * reset, to the success screen's timed return to login. It also checks the reset screen's refusals
 * and the success screen's button. The first test leaves requests on background threads and polls
 * for their results. The second swaps RxJava's io scheduler for trampoline, so each request a tap
 * sends finishes within that tap. The After hook clears that handler so later tests use background
 * threads again.
 */
package com.ixnorel.academy.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixnorel.academy.AppTestCase;
import com.ixnorel.academy.R;
import com.ixnorel.academy.utils.DataStoreUtils;
import com.ixnorel.academy.utils.EventCode;
import com.ixnorel.academy.utils.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPasswordTest extends AppTestCase {

    @After
    public void requestsInBackgroundAgain() {
        // Passing null removes the handler, restoring the default io scheduler.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void aForgottenPasswordIsResetAndTheCountdownLeadsBackToLogin() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_account_et)).setText("13800000003");
        login.findViewById(R.id.login_forget_pass).performClick();
        ForgetActivity forget = followTo(login, ForgetActivity.class);
        forget.findViewById(R.id.forget_yzm).performClick();
        // Sending the code is asynchronous, so the test peeks for the next started activity
        // without consuming it; followTo uses it next.
        waitUntil("code sent", () -> shadowOf(forget).peekNextStartedActivity() != null);
        GetVerificationActivity codeScreen = followTo(forget, GetVerificationActivity.class);

        // The code is taken from the stub server and typed one character per box. No submit tap
        // follows: the screen checks the code on its own and finishes.
        String code = server.lastSmsCode("13800000003");
        ViewGroup boxes = codeScreen.findViewById(R.id.verification_lay);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        waitUntil("code checked", codeScreen::isFinishing);
        ResetPasswordActivity reset = followTo(codeScreen, ResetPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.reset_new_et)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.reset_new_again)).setText("newpass1");
        reset.findViewById(R.id.reset_yzm).performClick();
        waitUntil("password reset", reset::isFinishing);
        assertEquals("newpass1", server.student("13800000003").password());

        ResetSuccessActivity success = followTo(reset, ResetSuccessActivity.class);
        // Six seconds of looper time lets the success screen's countdown run out, after which it
        // finishes and starts login.
        idleFor(6000);
        assertTrue(success.isFinishing());
        nextStarted(success, LoginActivity.class);
    }

    @Test
    public void unequalOrShortPasswordsAreRefusedAndTheButtonLeadsToLoginOnce() throws Exception {
        // Trampoline runs io work on the calling thread, so any request a tap sent would be
        // answered before idleFor returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        DataStoreUtils.put("user_phone", "13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class)
                .putExtra("reset_pass_token", "token-from-forget-verify");
        ResetPasswordActivity reset = launch(ResetPasswordActivity.class, intent);
        // Each row holds the new password, its repeat and the expected toast: first a mismatch,
        // then a matching pair of five characters, under the minimum of six.
        String[][] refused = {{"newpass1", "newpass2", "两次密码输入不一致"}, {"abc12", "abc12", "密码要大于等于6位"}};
        for (String[] typed : refused) {
            ((EditText) reset.findViewById(R.id.reset_new_et)).setText(typed[0]);
            ((EditText) reset.findViewById(R.id.reset_new_again)).setText(typed[1]);
            reset.findViewById(R.id.reset_yzm).performClick();
            idleFor(100);
            assertEquals(typed[2], ShadowToast.getTextOfLatestToast());
        }
        // Exactly two toasts, an unchanged server password and no started screen show that neither
        // tap got past local validation.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("abc123", server.student("13800000003").password());
        assertNull(shadowOf(reset).getNextStartedActivity());

        ResetSuccessActivity success = launch(ResetSuccessActivity.class);
        // a scan event is not the countdown's end
        EventBus.getDefault().post(new EventMessage(EventCode.EVENT_SCAN));
        assertNull(shadowOf(success).getNextStartedActivity());
        success.findViewById(R.id.reset_to_login).performClick();
        nextStarted(success, LoginActivity.class);
        // After the button has opened login, letting the countdown time pass must not start login
        // a second time.
        idleFor(6000);
        assertNull(shadowOf(success).getNextStartedActivity());
    }
}
