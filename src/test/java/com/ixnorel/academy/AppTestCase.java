package com.ixnorel.academy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ixnorel.academy.bean.LoginBean;
import com.ixnorel.academy.event.IpConstants;
import com.ixnorel.academy.http.ApiConfig;
import com.ixnorel.academy.http.HttpManager;
import com.ixnorel.academy.utils.ActivityManagerUtil;
import com.ixnorel.academy.utils.DataStoreUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh stand-in server on 127.0.0.1 for each test with IpConstants
 * pointed at it, screens started as the platform starts them, and waits that let the main looper
 * run while the app's requests go to the server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        IpConstants.COMMON_BASE_URL = server.commonBaseUrl();
        IpConstants.UPLOAD_BASE_URL = server.uploadUrl();
        IpConstants.MAIN_BASE_URL = server.mainBaseUrl();
    }

    @After
    public void stopAll() {
        // lets ButterKnife's click debouncing re-arm (a static flag, reset on the next looper turn)
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // destroyed by the test itself
            }
        }
        if (ActivityManagerUtil.activityStack != null) {
            ActivityManagerUtil.activityStack.clear();
        }
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    /** Starts a screen the way the platform does: create, start, resume, visible. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The platform destroys a screen that has finished. */
    protected void destroy(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Starts the screen that {@code from} asked the platform to start, and checks its class. */
    protected <T extends Activity> T followTo(Activity from, Class<T> type) {
        Intent next = nextStarted(from, type);
        return launch(type, next);
    }

    /** The next intent {@code from} started, which must lead to {@code type}. */
    protected Intent nextStarted(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null
                || !type.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to be started, got " + next);
        }
        return next;
    }

    /** Runs the main looper, letting {@code millis} of the host's time pass. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    protected static void waitForToast(String text) throws InterruptedException {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The user answers the permission prompt {@code activity} raised, as the platform hands the answer back. */
    protected static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.intent.getAction());
        String[] names = prompt.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
        }
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** A student logged in through the server's login, stored as LoginActivity stores it. */
    protected void loggedIn(String phone, String password) {
        LoginBean.DataBean data = HttpManager.getApiService(ApiConfig.class)
                .userLogin(phone, password).blockingFirst().getData();
        DataStoreUtils.put("student_id", data.getStudent_id());
        DataStoreUtils.put("student_code", data.getCode());
        DataStoreUtils.put("user_phone", phone);
        DataStoreUtils.put("user_token", data.getToken());
        DataStoreUtils.put("is_logined", true);
    }
}
