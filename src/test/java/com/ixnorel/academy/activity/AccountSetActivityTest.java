/*
 * Covers the account settings screen and what it starts: logout, the update check with download
 * and install, a raw download cut off mid-stream, cache clearing and password change. Most tests
 * log in the fixed PHONE through openSettings before launching the screen. The cut-off test calls
 * DownloadUtils directly against a throwaway local socket server. Results are checked in three
 * places: started intents, DataStoreUtils keys and the stub server's records. tap idles the main
 * looper after every click so the following click is not swallowed by the click debounce.
 */
package com.ixnorel.academy.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnorel.academy.AppTestCase;
import com.ixnorel.academy.R;
import com.ixnorel.academy.dialog.IOSDialog;
import com.ixnorel.academy.dialog.MyProgressDialog;
import com.ixnorel.academy.utils.DataStoreUtils;
import com.ixnorel.academy.utils.DownloadUtils;
import com.ixnorel.academy.utils.FileUtils;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipFile;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountSetActivityTest extends AppTestCase {

    private static final String PHONE = "13800000001";

    /**
     * loggedIn has to run before launch so the screen has a session when it is created; the phone
     * label assertion below depends on it.
     */
    private AccountSetActivity openSettings() {
        loggedIn(PHONE, "123456");
        return launch(AccountSetActivity.class);
    }

    @Test
    public void showsThePhoneOpensAboutAndLogsOutKeepingConsent() {
        // Consent is stored first so the logout can be shown to keep it while it clears the token
        // and the login flag.
        DataStoreUtils.put("is_agree", true);
        AccountSetActivity settings = openSettings();
        // The alias the login bound for the push service.
        PushAgent.getInstance(settings).addAlias("1001", "UserId", (ok, message) -> { });
        assertEquals("账号/手机号" + PHONE, ((TextView) settings.findViewById(R.id.account_set_num)).getText().toString());

        tap(settings.findViewById(R.id.about_us));
        nextStarted(settings, AboutUsActivity.class);

        tap(settings.findViewById(R.id.exit));
        nextStarted(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
        // Logout must remove the alias bound above, blank the token to an empty string and drop
        // the login flag.
        assertFalse(PushAgent.getInstance(settings).getAliases("UserId").contains("1001"));
        assertEquals("", DataStoreUtils.getString("user_token"));
        assertFalse(DataStoreUtils.getBoolean("is_logined", false));
        assertTrue(DataStoreUtils.getBoolean("is_agree", false));
    }

    @Test
    public void updateCheckDownloadsTheNewerApkAndInstallsIt() throws Exception {
        // FileUtils keeps the storage path of the test that first loaded it: give this one that storage.
        ShadowEnvironment.setExternalStorageDirectory(new File(FileUtils.downloadPath).getParentFile().getParentFile().toPath());
        AccountSetActivity settings = openSettings();
        PackageManager pm = settings.getPackageManager();
        // This is the shadow's mutable package info, so changing versionCode here changes the
        // version the app sees as installed. The original value is kept in installed and restored
        // before the second check.
        PackageInfo own = shadowOf(pm).getInternalMutablePackageInfo(settings.getPackageName());
        int installed = own.versionCode;

        // Already on the server's latest version: nothing to offer.
        own.versionCode = StubServer.LATEST_VERSION_CODE;
        tap(settings.findViewById(R.id.update));
        waitForToast("当前已经是最新版本");
        // When already up to date, no dialog appears at all, not even one that was shown and then
        // closed.
        assertNull(ShadowDialog.getLatestDialog());

        own.versionCode = installed;
        tap(settings.findViewById(R.id.update));
        // The check answers asynchronously, so the test waits until the latest dialog is the
        // IOSDialog confirmation.
        waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() instanceof IOSDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) offer.findViewById(R.id.dialog_content)).getText().toString());
        tap(offer.findViewById(R.id.dialog_sure));
        assertFalse(offer.isShowing());

        // The user allows storage access when asked.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(settings).getNextStartedActivity().getAction());
        answerPermissions(settings, true);

        // Installing unknown apps is not yet allowed, so its settings screen comes first.
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so the lambda saves it while polling. The
        // one-element array lets the lambda write that value out.
        waitUntil("unknown sources screen", () -> (started[0] = shadowOf(settings).getNextStartedActivity()) != null);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, started[0].getAction());
        // The download showed its progress dialog and closed it when done.
        idleFor(0);
        Dialog progress = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof MyProgressDialog).findFirst().orElse(null);
        // If no MyProgressDialog was ever shown, progress is null and this line fails with a
        // NullPointerException rather than an assertion.
        assertFalse(progress.isShowing());
        // The file name joins the download path, a fixed prefix, the server's latest version name
        // and an upper-case .APK extension.
        File apk = new File(FileUtils.downloadPath + "教培" + StubServer.LATEST_VERSION_NAME + ".APK");
        try (ZipFile zip = new ZipFile(apk)) {
            // Opening the file as a zip and finding the entry proves the whole archive arrived,
            // since a zip's directory sits at its end; a merely non-empty file would not pass.
            assertNotNull(zip.getEntry("META-INF/version.properties"));
        }

        // Install permission is granted before the settings screen returns, so the activity can go
        // on to start the install intent.
        shadowOf(pm).setCanRequestPackageInstalls(true);
        shadowOf(settings).receiveResult(started[0], Activity.RESULT_OK, null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith(apk.getName()));
    }

    @Test
    public void aDownloadCutOffLeavesNoFileSoTheNextOneSucceeds() throws Exception {
        // Both downloads use one target path. The failure is checked by the file's absence, and
        // the retry by its presence with content.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update.apk");
        // Listener callbacks arrive on another thread, so a copy-on-write list keeps the polling
        // reads consistent. It gets one entry per completed download, in order.
        List<String> results = new CopyOnWriteArrayList<>();
        DownloadUtils.DownloadListener listener = new DownloadUtils.DownloadListener() {
            public void onStart() {
            }

            public void onProgress(int progress) {
            }

            public void onFinish(String localPath) {
                results.add("finish");
            }

            public void onFail(String errorInfo) {
                results.add("fail");
            }
        };
        // The connection drops after 1.5 MB of the 2 MB promised (the log reads the first 1 MB).
        try (ServerSocket cut = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Thread serve = new Thread(() -> {
                try (Socket socket = cut.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // Reads the request headers up to the blank line before replying.
                    while (!request.readLine().isEmpty()) {
                    }
                    // The reply promises 2,000,000 bytes but writes only 1,500,000. The
                    // try-with-resources then closes the socket, so the client sees the stream end
                    // short of Content-Length. The server socket was bound to loopback on a free
                    // port with a backlog of one.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2000000\r\n\r\n".getBytes());
                    socket.getOutputStream().write(new byte[1500000]);
                } catch (IOException dropped) {
                    // the client went away
                }
            });
            serve.start();
            DownloadUtils.download("http://127.0.0.1:" + cut.getLocalPort() + "/app.apk", apk.getPath(), listener);
            // The wait stays inside the try so the server socket remains open until the client has
            // reported its result.
            waitUntil("cut-off download", () -> !results.isEmpty());
        }
        assertEquals("fail", results.get(0));
        // A failed download must leave no partial file at the target path.
        assertFalse(apk.exists());

        // The retry against the stub server's APK URL adds the second result.
        DownloadUtils.download(server.apkUrl(), apk.getPath(), listener);
        waitUntil("download", () -> results.size() == 2);
        assertEquals("finish", results.get(1));
        assertTrue(apk.length() > 0);
    }

    @Test
    public void clearCacheShowsTheSizeAndEmptiesTheCache() throws Exception {
        AccountSetActivity settings = openSettings();
        // 3 * 1024 = 3072 bytes in the cache directory is shown as 3KB. After clearing, the label
        // reads 0K, without the B.
        File cached = new File(settings.getCacheDir(), "page.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        tap(settings.findViewById(R.id.clear));
        ClearActivity clear = followTo(settings, ClearActivity.class);
        TextView size = clear.findViewById(R.id.clear_num);
        assertEquals("3KB", size.getText().toString());

        tap(clear.findViewById(R.id.clear_tv));
        assertEquals("0K", size.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void changePasswordChecksTheFieldsAndChangesItOnTheServer() throws Exception {
        AccountSetActivity settings = openSettings();
        tap(settings.findViewById(R.id.rest_password));
        MyResetPasswordActivity reset = followTo(settings, MyResetPasswordActivity.class);

        // Validation order: a five-character new password fails the length check even though both
        // entries match. Next comes a mismatch at a valid length. Only the wrong old password
        // reaches the server, which refuses it and keeps the password as it was.
        fill(reset, "123456", "12345", "12345");
        assertEquals("密码要大于等于6位", ShadowToast.getTextOfLatestToast());
        fill(reset, "123456", "abcdef", "abcdeg");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        fill(reset, "000000", "abcdef", "abcdef");
        waitForToast("原密码错误");
        assertEquals("123456", server.student(PHONE).password());

        // Success finishes the reset screen and opens the success screen, and the server then
        // holds the new password.
        fill(reset, "123456", "abcdef", "abcdef");
        waitUntil("password changed", reset::isFinishing);
        nextStarted(reset, ResetSuccessActivity.class);
        assertEquals("abcdef", server.student(PHONE).password());
    }

    /** A tap, then the main looper runs on (ButterKnife's click debounce re-arms there). */
    private static void tap(View view) {
        view.performClick();
        idleFor(0);
    }

    /**
     * Fills the old password, the new one and its repeat, then taps reset_yzm to submit them.
     */
    private static void fill(MyResetPasswordActivity reset, String old, String first, String again) {
        ((EditText) reset.findViewById(R.id.reset_old_et)).setText(old);
        ((EditText) reset.findViewById(R.id.reset_new_et)).setText(first);
        ((EditText) reset.findViewById(R.id.reset_new_again)).setText(again);
        tap(reset.findViewById(R.id.reset_yzm));
    }
}
