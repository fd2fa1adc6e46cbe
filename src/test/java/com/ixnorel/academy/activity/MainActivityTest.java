/*
 * Tests the main screen, a WebView shell: its start page and cookies, the JavaScript bridge,
 * scanning behind the camera permission, back handling, and push notifications that choose a page.
 * Before each test a student is logged in, Constants.MAIN_TAB_URL is rewritten to this test's
 * server, and main and webView are set for the tests to share. Bridge calls go through callJs,
 * which invokes by reflection only methods marked @JavascriptInterface, as the page would.
 * webViewIn searches the container's whole view tree, so the tests do not depend on where the
 * WebView sits inside it.
 */
package com.ixnorel.academy.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.ixnorel.academy.AppTestCase;
import com.ixnorel.academy.R;
import com.ixnorel.academy.event.NotifyEvent;
import com.ixnorel.academy.utils.Constants;
import com.ixnorel.academy.utils.DataStoreUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    /**
     * Both fields are replaced before every test by openMainScreen.
     */
    private MainActivity main;
    private WebView webView;

    @Before
    public void openMainScreen() {
        loggedIn("13800000001", "123456");
        // Constants.MAIN_TAB_URL is built once from the MAIN_BASE_URL of its first load; this test's
        // server has another address, so the same tabs are kept under it.
        List<String> tabs = new ArrayList<>();
        // Keeps each URL's last segment from its final slash onward, so a tab ending in /study
        // becomes mainBaseUrl() + /study.
        for (String url : Constants.MAIN_TAB_URL) {
            tabs.add(server.mainBaseUrl() + url.substring(url.lastIndexOf('/')));
        }
        // The list is refilled in place rather than replaced, so any code already holding it sees
        // the new URLs.
        Constants.MAIN_TAB_URL.clear();
        Constants.MAIN_TAB_URL.addAll(tabs);
        main = launch(MainActivity.class);
        webView = webViewIn(main);
    }

    @Test
    public void mainScreenLoadsTheStudyPageWithTheTokenCookieAndTitlesItsBar() throws Exception {
        // The first tab, /study, is loaded at launch.
        assertEquals(server.mainBaseUrl() + "/study", shadowOf(webView).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(server.mainBaseUrl());
        // The cookie string doubles as the failure message, so a miss shows what was set. Both the
        // token and code=S1001 must be in it.
        assertTrue(cookies, cookies.contains("oauth_token=" + server.student("13800000001").token()));
        assertTrue(cookies, cookies.contains("code=S1001"));
        // The WebView must refuse mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());

        // a study page's title goes to the left of the bar, with the scan button
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "我的课程");
        assertVisibleText(main, R.id.left_main, "我的课程");
        assertEquals(View.VISIBLE, main.findViewById(R.id.scan).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.main_title).getVisibility());

        // the personal page: centred title, no scan, and the phone fetched from user_info
        DataStoreUtils.put("user_phone", "");
        webView.loadUrl(server.mainBaseUrl() + "/personal");
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "个人中心");
        assertVisibleText(main, R.id.main_title, "个人中心");
        assertEquals(View.GONE, main.findViewById(R.id.left_main).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.scan).getVisibility());
        waitUntil("user_info", () -> "13800000001".equals(DataStoreUtils.getString("user_phone")));
    }

    @Test
    public void bridgePlaysVideosOpensNativeScreensAndUploadsPickedPhotos() throws Exception {
        // The bridge is the object the screen registered under the name appBridge.
        Object bridge = shadowOf(webView).getJavascriptInterface("appBridge");
        // Bridge arguments are JSON strings. playVideo's src must come out as the video_url extra
        // of VideoActivity.
        callJs(bridge, "playVideo", "{\"src\":\"" + server.mainBaseUrl() + "/v/1.mp4\"}");
        assertEquals(server.mainBaseUrl() + "/v/1.mp4",
                nextStarted(main, VideoActivity.class).getStringExtra("video_url"));
        callJs(bridge, "goToNativeView", "{\"pageName\":\"setting\"}");
        nextStarted(main, AccountSetActivity.class);
        callJs(bridge, "goToNativeView", "{\"pageName\":\"login\"}");
        nextStarted(main, LoginActivity.class);
        // the page's bar colour is set on the UI thread; one the page gets wrong is ignored
        Exception[] thrown = new Exception[1];
        // The calls run on their own thread, as page script would. Any exception is carried back
        // through the array, because one thrown on that thread would not fail the test.
        Thread page = new Thread(() -> {
            try {
                callJs(bridge, "setTitleBar", "{\"color\":\"#74B1F5\"}");
                // #7 is not a colour parseColor accepts; the call must neither throw nor change
                // the bar.
                callJs(bridge, "setTitleBar", "{\"color\":\"#7\"}");
            } catch (Exception e) {
                thrown[0] = e;
            }
        });
        page.start();
        page.join();
        assertNull(thrown[0]);
        // Idling runs the posted colour change. The bar keeps the first colour because the
        // malformed one was dropped.
        idleFor(0);
        assertEquals(Color.parseColor("#74B1F5"), ((ColorDrawable) main.findViewById(R.id.main_title_layout).getBackground()).getColor());

        // The page asks for up to 2 photos of type 1. Tapping the album entry closes the popup,
        // and the permission request is then granted.
        callJs(bridge, "getPhotos", "{\"limit\":2,\"type\":1}");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.pop_album).performClick();
        assertFalse(popup.isShowing());
        answerPermissions(main, true);

        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Intent picked = new Intent();
        // A PNG and a JPEG, both 40x30 and red, are returned together as one multi-select result.
        ClipData clip = ClipData.newRawUri("", picture("a.png", Bitmap.CompressFormat.PNG));
        clip.addItem(new ClipData.Item(picture("b.jpg", Bitmap.CompressFormat.JPEG)));
        picked.setClipData(clip);
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, picked);

        // Both uploads and the JavaScript callback must have happened before the callback is read.
        waitUntil("two uploads and onPhotosDone", () -> server.uploads().size() == 2
                && shadowOf(webView).getLastEvaluatedJavascript() != null);
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("onPhotosDone("));
        // The callback's argument is a string holding JSON, so its quotes appear escaped with
        // backslashes in the script.
        assertTrue(js, js.contains("\\\"success\\\":true"));
        boolean named = false;
        // Each upload must be named .jpg and start with 0xFF 0xD8, the JPEG start-of-image marker.
        // So the PNG must have been re-encoded as well.
        for (StubServer.Upload upload : server.uploads()) {
            // compressed to JPEG before the upload, the PNG too
            assertTrue(upload.fileName, upload.fileName.endsWith(".jpg")
                    && upload.bytes[0] == (byte) 0xFF && upload.bytes[1] == (byte) 0xD8);
            // At least one uploaded file name must appear in the callback.
            named |= js.contains(upload.fileName);
        }
        assertTrue(js, named);
    }

    @Test
    public void scanAsksForTheCameraThenLoadsTheScannedUrl() {
        // refused: the refusal screen opens for the scan's result
        tap(main.findViewById(R.id.scan));
        // A refused camera opens PermitionRefuseActivity for a result under the scan request code,
        // so whatever that screen returns is handled as a scan.
        answerPermissions(main, false);
        ShadowActivity.IntentForResult refusal = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PermitionRefuseActivity.class.getName(), refusal.intent.getComponent().getClassName());
        assertEquals(IntentIntegrator.REQUEST_CODE, refusal.requestCode);
        // The started refusal screen does not run by itself, so it is launched from its intent
        // here.
        PermitionRefuseActivity refuse = launch(PermitionRefuseActivity.class, refusal.intent);

        // refused there too: the screen stays open
        tap(refuse.findViewById(R.id.camera_tv));
        answerPermissions(refuse, false);
        assertFalse(refuse.isFinishing());

        // allowed: the scanner opens in the refusal screen's place and answers the main screen
        tap(refuse.findViewById(R.id.camera_tv));
        answerPermissions(refuse, true);
        Intent scan = shadowOf(refuse).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // With FORWARD_RESULT the scanner's answer goes to the main screen, which started the
        // refusal screen for result, and the refusal screen finishes.
        assertTrue((scan.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(refuse.isFinishing());
        String scanned = server.mainBaseUrl() + "/study/detail?id=7";
        // The forwarded scan result arrives at the main screen under the refusal intent's request.
        shadowOf(main).receiveResult(refusal.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", scanned));
        assertEquals(scanned, shadowOf(webView).getLastLoadedUrl());
        // another site's page never gets the bridge
        shadowOf(main).receiveResult(refusal.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://elsewhere.example/page"));
        // The other site's URL is not loaded: the last URL stays the scanned one, and the
        // unsupported-code toast shows.
        assertEquals(scanned, shadowOf(webView).getLastLoadedUrl());
        assertEquals("不支持的二维码", ShadowToast.getTextOfLatestToast());

        // with the camera allowed, a tap opens the scanner at once
        tap(main.findViewById(R.id.scan));
        // No permission step this time, because the grant made in the refusal screen still stands.
        ShadowActivity.IntentForResult direct = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), direct.intent.getComponent().getClassName());
        assertEquals(IntentIntegrator.REQUEST_CODE, direct.requestCode);
    }

    @Test
    public void backGoesBackInThePageAndTwiceOnAMainTabExits() {
        ShadowWebView web = shadowOf(webView);
        // With two history entries, the first back press goes back inside the page and shows no
        // toast.
        web.pushEntryToHistory(server.mainBaseUrl() + "/study");
        web.pushEntryToHistory(server.mainBaseUrl() + "/study/detail?id=1");
        pressBack();
        assertEquals(server.mainBaseUrl() + "/study", webView.getUrl());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        pressBack();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // After two idle seconds the first press no longer counts. The third press only shows the
        // prompt again, and the fourth, coming at once, exits.
        idleFor(2000);
        pressBack();
        assertFalse(main.isFinishing());
        pressBack();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushTypesMapToPages() {
        String base = server.mainBaseUrl();
        // Each row holds the push type, the jump_url extra and the expected page. Types 0, 5 and 6
        // load the given URL, and type 1 prefixes a relative path with the base. Types 2 and 3
        // open /notice whatever the URL is. Type 1 with no URL and the unknown type 9 both fall
        // back to /study.
        String[][] cases = {
                {"0", base + "/article?type=3", base + "/article?type=3"},
                {"1", "/study/detail?id=2", base + "/study/detail?id=2"},
                {"2", "", base + "/notice"},
                {"3", "", base + "/notice"},
                {"5", base + "/match/1", base + "/match/1"},
                {"6", base + "/task/1", base + "/task/1"},
                {"1", "", base + "/study"},
                {"9", base + "/task/2", base + "/study"},
        };
        for (String[] c : cases) {
            // a cold start from the notification, with the extras
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("type", c[0]).putExtra("jump_url", c[1]);
            MainActivity opened = launch(MainActivity.class, intent);
            idleFor(1000);
            assertEquals("type " + c[0], c[2], shadowOf(webViewIn(opened)).getLastLoadedUrl());
            opened.finish();

            // the open main screen, through the sticky event
            webView.loadUrl(base + "/study");
            EventBus.getDefault().postSticky(new NotifyEvent(c[0], c[1]));
            idleFor(1000);
            assertEquals("event type " + c[0], c[2], shadowOf(webView).getLastLoadedUrl());
            // Sticky events stay posted until removed; clearing them keeps one case's event from
            // reaching the next launch.
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    /** A tap, then the looper runs as it does between the user's taps (ButterKnife re-arms clicks there). */
    private static void tap(View view) {
        view.performClick();
        idleFor(0);
    }

    private void pressBack() {
        // Both down and up are sent, as a real key press does.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Calls a bridge method as the page's JavaScript does: only those marked @JavascriptInterface. */
    private static void callJs(Object bridge, String name, String json) throws Exception {
        // getMethod finds only a public method taking one String, so a missing or differently
        // typed method throws NoSuchMethodException.
        Method method = bridge.getClass().getMethod(name, String.class);
        assertNotNull(name, method.getAnnotation(JavascriptInterface.class));
        method.invoke(bridge, json);
    }

    private static Uri picture(String name, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A red fill compressed at quality 90 gives a real, decodable image in the chosen format.
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        return Uri.fromFile(file);
    }

    private static WebView webViewIn(Activity activity) {
        return findWebView(activity.findViewById(R.id.container));
    }

    /**
     * Depth-first search that returns the first WebView found, or null if there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void assertVisibleText(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(text, view.getText().toString());
    }
}
