/*
 * Hosts the app's web pages in an AgentWeb WebView and connects them to native features. initView
 * first syncs the stored token and student code into cookies for the base URL, then loads the home
 * page and exposes this activity to JavaScript as "appBridge". The page calls back in to play
 * videos, open native screens, recolor the title bar or pick photos. Picked or captured photos are
 * compressed, uploaded, and their URL and path are passed back through the page function
 * onPhotosDone. The native title bar is restyled each time a page title arrives. QR scan results
 * and notification links (from intent extras or a sticky NotifyEvent) are loaded into the same
 * WebView, and notification links go through mHandler.
 */
package com.ixnorel.academy.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.os.EnvironmentCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gyf.barlibrary.ImmersionBar;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ixnorel.academy.R;
import com.ixnorel.academy.bean.ByAndroidPhotoBean;
import com.ixnorel.academy.bean.FeedbackData;
import com.ixnorel.academy.bean.GetPhotoBean;
import com.ixnorel.academy.bean.H5VideoBean;
import com.ixnorel.academy.bean.ToNativeBean;
import com.ixnorel.academy.bean.UpdateTitleBean;
import com.ixnorel.academy.bean.UploadPhotoBean;
import com.ixnorel.academy.bean.UserInfoBean;
import com.ixnorel.academy.common.UIActivity;
import com.ixnorel.academy.event.IpConstants;
import com.ixnorel.academy.event.NotifyEvent;
import com.ixnorel.academy.http.ApiConfig;
import com.ixnorel.academy.http.HttpManager;
import com.ixnorel.academy.http.ResponseObserver;
import com.ixnorel.academy.http.contract.MainContract;
import com.ixnorel.academy.utils.ActivityManagerUtil;
import com.ixnorel.academy.utils.AppCommonUtils;
import com.ixnorel.academy.utils.Constants;
import com.ixnorel.academy.utils.DataStoreUtils;
import com.ixnorel.academy.utils.FileUtils;
import com.ixnorel.academy.utils.GifSizeFilter;
import com.ixnorel.academy.utils.LogUtils;
import com.ixnorel.academy.utils.LubanListener;
import com.ixnorel.academy.utils.PermissionsUtils;
import com.ixnorel.academy.utils.ToastUtil;
import com.ixnorel.academy.utils.UpdateUiMessage;
import com.ixnorel.academy.view.ReasonPopWindow;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MainContract.View, but refreshUI and onNetError have empty bodies, so all page
 * behaviour is driven by the WebView callbacks and the bridge methods below.
 */
public class MainActivity extends UIActivity implements MainContract.View {
    @BindView(R.id.left_bt)
    ImageButton leftBt;
    @BindView(R.id.left_main)
    TextView leftMain;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.scan)
    TextView scan;
    @BindView(R.id.main_title_layout)
    RelativeLayout mainTitleLayout;
    /**
     * Set to true whenever the scanner returns a result to onActivityResult.
     */
    private boolean isScan = false;

    /**
     * Holds the latest page title that onReceivedTitle received.
     */
    private String titleMy;
    @BindView(R.id.container)
    LinearLayout mLinearLayout;
    /**
     * Assigned from the builder in initView and also by WebSetting.bindAgentWebSupport while that
     * builder runs.
     */
    private AgentWeb mAgentWeb;
    /**
     * True only during the 2000 ms window after the first back press on a main tab page; a second
     * press inside that window finishes the activity.
     */
    private boolean mIsExit;
    /**
     * studentCode, token and studentId are read from DataStoreUtils once, in initView, before the
     * cookies are synced.
     */
    public String studentCode;
    public String token;
    public int studentId;
    private PopupWindow popupWindow;
    private String filePath;
    private String fileName;
    private static final int REQUEST_CODE_IMG = 21;
    /**
     * MediaStore row created by createImageUri just before the camera starts; the request-300
     * result reads it back through getPath.
     */
    private Uri imageUri;
    /**
     * The URL of the page that was showing when the last navigation was intercepted, not the URL
     * being navigated to.
     */
    private String saveUrl;
    /**
     * Set by the page through getPhotos and passed to Matisse as maxSelectable, so the page must
     * call getPhotos before the picker opens.
     */
    private int limit;
    /**
     * mSelected and mSelectedPath are filled together from one picker result and are read by
     * matching index.
     */
    private List<Uri> mSelected;
    private List<String> mSelectedPath;
    /**
     * Message tag; handlerCallBack loads the String in msg.obj for messages carrying this tag.
     */
    private static final int MESSAGE_WHAT_LOAD_URL = 16;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleBar_login).init();
        // Missing keys fall back to 0 for the id; the code and token may be empty, and in that
        // case the cookies carry empty values.
        studentId = DataStoreUtils.getInt("student_id", 0);
        studentCode = DataStoreUtils.getString("student_code");
        token = DataStoreUtils.getString("user_token");

        // The cookies must be synced before go() below, so the first request for the home page
        // already sends the token and code.
        AgentWebConfig.syncCookie(IpConstants.MAIN_BASE_URL, "oauth_token=" + token);//同步"oauth_token"=""到Cookie
        AgentWebConfig.syncCookie(IpConstants.MAIN_BASE_URL, "code=" + studentCode);

        // Builds the WebView inside the container layout with strict security checks, an ask-first
        // prompt before opening other apps, and interception of unknown URL schemes, then loads
        // getUrl().
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setAgentWebWebSettings(new WebSetting())
                .setMainFrameErrorView(R.layout.agentweb_error_page, View.NO_ID)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的
                .createAgentWeb()
                .ready()
                .go(getUrl());
        Log.e("getUrl()", "initView: "+getUrl() );
        // These settings are changed after the WebView has been created and are added on top of
        // the ones applied in WebSetting.toSetting.
        mAgentWeb.getWebCreator().getWebView().getSettings().setJavaScriptEnabled(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mAgentWeb.getWebCreator().getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        String ua = mAgentWeb.getWebCreator().getWebView().getSettings().getUserAgentString();
        // Adds "lpt" to the end of the default user agent, so every request from this WebView
        // carries that marker.
        mAgentWeb.getWebCreator().getWebView().getSettings().setUserAgentString(ua + "lpt");

        // Only methods annotated with @JavascriptInterface can be called from the page as
        // appBridge.method(...); each one takes a JSON string.
        mAgentWeb.getWebCreator().getWebView().addJavascriptInterface(this, "appBridge");

        // If the WebView can go back in its history, that is all the button does. Otherwise, when
        // this is the only activity in the stack, it reloads the home page instead of finishing,
        // so the app never closes to an empty screen from this button.
        leftBt.setOnClickListener((v) -> {
            if (mAgentWeb.back()) {
            } else {
                if (ActivityManagerUtil.activityStack != null && ActivityManagerUtil.activityStack.size() == 1) {
                    mAgentWeb.getUrlLoader().loadUrl(getUrl());
                } else {
                    finish();
                }
            }
        });

        // A 1000 ms delay gives the home page, which go() has just started loading, time to begin
        // before a notification link replaces it.
        handlerNotify(1000);

    }

    /**
     * 按给定延时加载通知中的url
     * @param delayedTime
     */
    private void handlerNotify(int delayedTime){
        // Returns null when no usable notification extras are present, and then nothing is posted.
        String notifyUrl = getNotifyInfo();
        if(!TextUtils.isEmpty(notifyUrl)){
            Message message = Message.obtain();
            message.what = MESSAGE_WHAT_LOAD_URL;
            message.obj = notifyUrl;
            mHandler.sendMessageDelayed(message,delayedTime);
            // Removes any sticky NotifyEvent, so onNotifyEvent does not open the same link a
            // second time.
            EventBus.getDefault().removeStickyEvent(NotifyEvent.class);
        }
    }

    public String getUrl() {
        return IpConstants.MAIN_BASE_URL + "/study";

    }

    /**
     * Settings applied while AgentWeb builds the WebView: the page is fitted to the viewport
     * width, JavaScript and file access are on, and the HTTP cache is skipped.
     */
    private class WebSetting extends AbsAgentWebSettings {

        @Override
        protected void bindAgentWebSupport(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        @Override
        public IAgentWebSettings toSetting(WebView webView) {
            // super sets AgentWeb's defaults first; the lines after it override them.
            super.toSetting(webView);
            getWebSettings().setUseWideViewPort(true);
            getWebSettings().setLoadWithOverviewMode(true);

            getWebSettings().setJavaScriptEnabled(true);
            getWebSettings().setAllowFileAccess(true);
            getWebSettings().setNeedInitialFocus(true);
            // LOAD_NO_CACHE loads every page from the network, so stale pages are never shown from
            // the cache.
            getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            return this;
        }
    }

    @Override
    public void refreshUI(UpdateUiMessage updateUiMessage) {

    }

    @Override
    public void onNetError(int tag) {

    }

    //Url拦截
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // view.getUrl() still returns the current page at this point, because the request has
            // not been followed yet.
            saveUrl = view.getUrl();
            Log.e("saveUrl", "shouldOverrideUrlLoading: " + saveUrl);

            // Returning the superclass decision leaves AgentWeb's handling of URL loading in
            // place.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }
    };

    //WebChromeClient主要辅助WebView处理Javascript的对话框,网站图标,网站标题等等
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @SuppressLint("ResourceAsColor")
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            titleMy = title;
            String url = view.getUrl();
            Log.e("BaseWebActivity", "BaseWebActivity  " + url);
            // Decides the basic header layout. On "study" pages other than the two excluded
            // titles, the page title appears on the left with the scan button and the back button
            // is hidden. The checks that follow run in order and can override this, so a later
            // match wins.
            if (view.getUrl().contains("study") && !"消息中心".equals(titleMy) && !"个人中心".equals(titleMy)) {
                leftMain.setVisibility(View.VISIBLE);
                leftMain.setText(titleMy);
                scan.setVisibility(View.VISIBLE);
                leftBt.setVisibility(View.INVISIBLE);
                mainTitle.setVisibility(View.INVISIBLE);
                // The status bar color is resource-based, while the header background is a fixed
                // hex color parsed here.
                ImmersionBar.with(MainActivity.this).statusBarColor(R.color.titleBar_login).init();
                mainTitleLayout.setBackgroundColor(Color.parseColor("#FC6565"));
            } else {
                leftMain.setVisibility(View.GONE);
                scan.setVisibility(View.INVISIBLE);
                leftBt.setVisibility(View.VISIBLE);
                mainTitle.setVisibility(View.VISIBLE);
            }


            //判断H5页面有关标题颜色
            if (title.equals("评分引导") || title.equals("评分记录")) {
                ImmersionBar.with(MainActivity.this).statusBarColor(R.color.titleBar_pingfen).init();
                leftBt.setImageResource(R.drawable.ic_back);
                mainTitle.setTextColor(Color.WHITE);
                mainTitleLayout.setBackgroundColor(Color.parseColor("#A48AFF"));
            }

            if (title.equals("修改手机号")) {
                ImmersionBar.with(MainActivity.this).statusBarColor(R.color.titleBar_login).init();
                leftBt.setImageResource(R.drawable.ic_back);
                mainTitle.setTextColor(Color.WHITE);
                mainTitleLayout.setBackgroundColor(Color.parseColor("#FC6565"));
            }
            if (title.equals("个人中心")) {
                ImmersionBar.with(MainActivity.this).statusBarColor(R.color.titleBar_login_new).init();
                mainTitleLayout.setBackgroundColor(Color.parseColor("#FB7575"));
                // onReceivedTitle already runs on the UI thread, so the request is submitted right
                // away; the user info is fetched each time this page's title arrives.
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Observable<UserInfoBean> observable = HttpManager.getApiService(ApiConfig.class).getUserInfo();
                        HttpManager.submitRequest(observable, MainActivity.this, false, new ResponseObserver<UserInfoBean>(2011) {
                            @Override
                            public void onSuccess(UserInfoBean response, int tag) {
                                // Saves the phone number from the response under "user_phone".
                                DataStoreUtils.put("user_phone", response.getData().getPhone());
                            }
                        });
                    }
                });


            }
            if (title.contains("基础")) {
                leftBt.setVisibility(View.INVISIBLE);
                ImmersionBar.with(MainActivity.this).statusBarColor(R.color.titleBar_otheraa).init();
                mainTitle.setTextColor(Color.BLACK);
                mainTitleLayout.setBackgroundColor(Color.parseColor("#FFF9F0"));
            }

            if (title.equals("评分结果")) {
                ImmersionBar.with(MainActivity.this).statusBarColor(R.color.titleBar_n).init();
                leftBt.setImageResource(R.drawable.black_click);
                mainTitle.setTextColor(Color.BLACK);
                mainTitleLayout.setBackgroundColor(Color.parseColor("#FAEFDE"));
            }

            if (title.equals("个人中心")) {
                scan.setVisibility(View.INVISIBLE);
                leftBt.setVisibility(View.INVISIBLE);
            }
            if (title.equals("我的积分")) {

                ImmersionBar.with(MainActivity.this).statusBarColor(R.color.titleBar_pingfen).init();
                leftBt.setImageResource(R.drawable.ic_back);
                mainTitle.setTextColor(Color.WHITE);
                mainTitleLayout.setBackgroundColor(Color.parseColor("#A48AFF"));
            }
            // A URL containing "detail" also matches here, whatever its title; of the titles
            // listed, only "消息中心" hides the back button.
            if (title.equals("教师满意度") || title.equals("我的习作") || title.equals("兑换商城") || url.contains("detail") || title.equals("查看消息") || title.equals("编辑资料") || title.equals("消息中心")) {
                ImmersionBar.with(MainActivity.this).statusBarColor(R.color.titleBar_n).init();
                if (title.equals("消息中心")) {
                    leftBt.setVisibility(View.INVISIBLE);
                } else {
                    leftBt.setVisibility(View.VISIBLE);
                }
                leftBt.setImageResource(R.drawable.black_click);
                mainTitle.setTextColor(Color.BLACK);
                mainTitleLayout.setBackgroundColor(Color.parseColor("#FAEFDE"));
            }

            // The title text is still set at the end; it is only hidden.
            if (title.contains("?")) {
                mainTitle.setVisibility(View.INVISIBLE);
            }

            if (title.contains("editPhones")) {
                ImmersionBar.with(MainActivity.this).statusBarColor(R.color.titleBar_login).init();
                mainTitleLayout.setBackgroundColor(Color.parseColor("#FC6565"));
            }

            if (title.equals("语音点评")) {
                leftBt.setVisibility(View.VISIBLE);
                leftBt.setImageResource(R.drawable.black_click);
            }

            // Any URL containing "upload" always ends with a visible back button, because this
            // check runs after every title rule above.
            if (view.getUrl().contains("upload")) {
                leftBt.setVisibility(View.VISIBLE);
                leftBt.setImageResource(R.drawable.black_click);
            }
            // Runs last and unconditionally, so the centre title text always matches the page even
            // when the view is hidden.
            mainTitle.setText(title);
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            // Both console overloads send page console output to logcat with its source and line,
            // then let the superclass handle it as usual.
            Log.e("console", message + "(" + sourceID + ":" + lineNumber + ")");
            super.onConsoleMessage(message, lineNumber, sourceID);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.e("console", "[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "(" + consoleMessage.sourceId()
                    + ":" + consoleMessage.lineNumber() + ")");


            return super.onConsoleMessage(consoleMessage);
        }
    };

    /**
     * Called from the page with JSON whose src field becomes the "video_url" extra for
     * VideoActivity.
     */
    @JavascriptInterface
    public void playVideo(String params) {
        Log.e("playVideo", "playVideo: " + params);
        Gson gson = new Gson();
        H5VideoBean h5VideoBean = gson.fromJson(params, H5VideoBean.class);
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("video_url", h5VideoBean.getSrc());
        startActivity(intent);
    }

    /**
     * Stores the page's limit for the picker that opens later. Then, on the UI thread, it builds a
     * ReasonPopWindow over a freshly inflated copy of this activity's layout; what that window
     * shows is decided inside that class.
     */
    @JavascriptInterface
    public void getPhotos(String params) {
        Gson gson = new Gson();
        GetPhotoBean getPhotoBean = gson.fromJson(params, GetPhotoBean.class);
        limit = getPhotoBean.getLimit();
        int type = getPhotoBean.getType();
        Log.e("playVideo", "limit: " + limit + "type" + type);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View rootview = LayoutInflater.from(MainActivity.this).inflate(R.layout.activity_main, null);
                ReasonPopWindow reasonPopWindow = new ReasonPopWindow(MainActivity.this, rootview);
            }
        });

    }

    /**
     * Opens AccountSetActivity for pageName "setting" and LoginActivity for "login"; any other
     * name opens nothing. The JSON must carry pageName, because equals is called on it.
     */
    @JavascriptInterface
    public void goToNativeView(String params) {
        Gson gson = new Gson();
        ToNativeBean toNativeBean = gson.fromJson(params, ToNativeBean.class);
        if (toNativeBean.getPageName().equals("setting")) {
            startActivity(AccountSetActivity.class);
        } else if (toNativeBean.getPageName().equals("login")) {
            startActivity(LoginActivity.class);
        }

        Log.e("playVideo", "playVideo: " + params);
    }

    /**
     * The color is parsed on the bridge thread before anything is posted. An unparseable color
     * string is logged and the method returns, so the views stay unchanged.
     */
    @JavascriptInterface
    public void setTitleBar(String params) {
        Gson gson = new Gson();
        UpdateTitleBean updateTitleBean = gson.fromJson(params, UpdateTitleBean.class);
        int color;
        try {
            color = Color.parseColor(updateTitleBean.getColor());
        } catch (IllegalArgumentException e) {
            Log.e("playVideo", "setTitleBar: " + params, e);
            return;
        }

        // The page calls in on the bridge's thread; the views change on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainTitleLayout.setBackgroundColor(color);
                // An exact, case-sensitive match on this one string selects one status bar
                // resource; every other valid color gets the other resource.
                if (updateTitleBean.getColor().equals("#74B1F5")) {
                    ImmersionBar.with(MainActivity.this).statusBarColor(R.color.titleBar_man).init();
                } else {
                    ImmersionBar.with(MainActivity.this).statusBarColor(R.color.titleBar_woman).init();
                }
            }
        });
        Log.e("playVideo", "setTitleBar: " + params);
    }

    /**
     * Looks up the file path of a MediaStore URI through its DATA column. managedQuery ties the
     * cursor to the activity's lifecycle, and the code assumes the query returns at least one row.
     */
    private String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        @SuppressWarnings("deprecation")
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    //原生页面返回回调拿值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns a non-null result only for the scanner's request code, so
        // any other request code falls through to the photo branch.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && data != null) {
            String contents = result.getContents();
            isScan = true;
            Log.e("contents", "onActivityResult: " + contents);
            //在当前页面进行跳转，只打开本校的页面：其他页面会拿到 appBridge
            loadScannedUrl(contents);


            // A result coming back with code 3001 carries its address in the "qrcode" extra, and
            // that address goes through the same base-URL check.
            if (resultCode == 3001) {
                String qrcode = data.getStringExtra("qrcode");
                loadScannedUrl(qrcode);
                Log.e("contents", "onActivityResult " + qrcode);
            }
            Log.e("rrrrrr", "onActivityResult: " + contents);

        } else {
            Log.e("contents", "2222: ");
            // Request code 21 comes back from the Matisse picker; a null data intent means nothing
            // was picked.
            if (requestCode == REQUEST_CODE_IMG) {
                if (data == null) {
                    return;
                }
                // Both lists come from the same result and are ordered the same way, so index i
                // pairs a URI with its file path.
                mSelected = Matisse.obtainResult(data);
                mSelectedPath = Matisse.obtainPathResult(data);

                Log.e("uploadPhoto", "onActivityResult: " + mSelected.size());

                List<FeedbackData> feedbackDataList = new ArrayList<>();
                for (int i = 0; i < mSelected.size(); i++) {
                    feedbackDataList.add(new FeedbackData(mSelected.get(i), mSelectedPath.get(i), false));
                }
                setSelectedList(feedbackDataList);

            } else if (requestCode == 300 && resultCode == RESULT_OK) {
                filePath = getPath(imageUri);
                File file = new File(filePath);
                List<String> selected = new ArrayList<>();
                selected.add(filePath);


                // Only the compressed file from the listener is uploaded; the original path is
                // used only as input to the compressor.
                AppCommonUtils.lubanCompression(this, selected, new LubanListener() {
                    @Override
                    public void onSuccess(File file) {
                        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", file.getName(), imageBody);
                        List<MultipartBody.Part> parts = builder.build().parts();
                        Observable<UploadPhotoBean> observable = HttpManager.getApiService(ApiConfig.class).uploadPhoto(IpConstants.UPLOAD_BASE_URL, parts);
                        HttpManager.submitRequest(observable, MainActivity.this, false, new ResponseObserver<UploadPhotoBean>(20011) {
                            @Override
                            public void onSuccess(UploadPhotoBean response, int tag) {
                                List<ByAndroidPhotoBean.InfoBean> infoList = new ArrayList<>();
                                String path = response.getData().getPath();
                                String url = response.getData().getUrl();
                                Log.e("uploadPhoto", "url: " + url);
                                ByAndroidPhotoBean byAndroidPhotoBean = new ByAndroidPhotoBean();
                                ByAndroidPhotoBean.InfoBean infoBean = new ByAndroidPhotoBean.InfoBean();
                                infoBean.setUrl(url);
                                infoBean.setPath(path);
                                infoList.add(infoBean);
                                byAndroidPhotoBean.setInfo(infoList);
                                byAndroidPhotoBean.setMessage("success");
                                byAndroidPhotoBean.setSuccess(true);
                                Gson gson = new Gson();
                                String jsonStr = gson.toJson(byAndroidPhotoBean);
                                // Calls the page's JavaScript function onPhotosDone with one JSON
                                // argument: a one-item info list holding the uploaded url and
                                // path, with message "success" and success true.
                                mAgentWeb.getJsAccessEntrace().quickCallJs("onPhotosDone", jsonStr);
                            }
                        });


                    }
                });
            }
            // Only the non-scanner branch forwards to super; scanner results are handled here
            // alone.
            super.onActivityResult(requestCode, resultCode, data);
        }


    }

    /**
     * Loads a scanned address in the page only when it is one of the school's own pages.
     */
    private void loadScannedUrl(String url) {
        // Matching on the base URL followed by "/" rejects any address that only shares the base
        // as a text prefix, such as the base followed by more host characters. Null is ignored
        // silently, and any other address shows a toast.
        if (url != null && url.startsWith(IpConstants.MAIN_BASE_URL + "/")) {
            mAgentWeb.getWebCreator().getWebView().loadUrl(url);
        } else if (url != null) {
            ToastUtil.show("不支持的二维码");
        }
    }

    /**
     * Set once when the activity is constructed, from limit's value at that moment; later changes
     * to limit made by getPhotos do not reach it.
     */
    private final int maxSelectedImg = limit;

    /**
     * Each image is compressed and uploaded on its own. Every successful upload calls onPhotosDone
     * with a list of just that image, so the page receives one call per image, in the order the
     * uploads finish.
     */
    public void setSelectedList(List<FeedbackData> imgList) {
        if (imgList.size() < maxSelectedImg) {
            imgList.add(new FeedbackData(null, null, true));

        }
        for (int i = 0; i < imgList.size(); i++) {
            // A new list is made for each image, so each callback's list holds exactly one entry.
            List<ByAndroidPhotoBean.InfoBean> infoList = new ArrayList<>();
            File file = new File(imgList.get(i).getFilePath());
            List<String> selected = new ArrayList<>();
            selected.add(imgList.get(i).getFilePath());

            AppCommonUtils.lubanCompression(this, selected, new LubanListener() {
                @Override
                public void onSuccess(File file) {
                    RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", file.getName(), imageBody);
                    List<MultipartBody.Part> parts = builder.build().parts();
                    Observable<UploadPhotoBean> observable = HttpManager.getApiService(ApiConfig.class).uploadPhoto(IpConstants.UPLOAD_BASE_URL, parts);
                    // Uses the same upload endpoint and response tag as the camera path, but
                    // passes true where the camera upload passes false.
                    HttpManager.submitRequest(observable, MainActivity.this, true, new ResponseObserver<UploadPhotoBean>(20011) {
                        @Override
                        public void onSuccess(UploadPhotoBean response, int tag) {
                            String path = response.getData().getPath();
                            String url = response.getData().getUrl();
                            Log.i("uploadPhoto", "url: " + url);
                            ByAndroidPhotoBean byAndroidPhotoBean = new ByAndroidPhotoBean();
                            ByAndroidPhotoBean.InfoBean infoBean = new ByAndroidPhotoBean.InfoBean();
                            infoBean.setUrl(url);
                            infoBean.setPath(path);
                            infoList.add(infoBean);
                            byAndroidPhotoBean.setInfo(infoList);
                            byAndroidPhotoBean.setMessage("success");
                            byAndroidPhotoBean.setSuccess(true);
                            Gson gson = new Gson();
                            String jsonStr = gson.toJson(byAndroidPhotoBean);
                            mAgentWeb.getJsAccessEntrace().quickCallJs("onPhotosDone", jsonStr);
                        }
                    });
                }
            });
        }


    }


    public PermissionsUtils permissionsUtils = new PermissionsUtils();

    /**
     * Runs when PermissionGen grants request 1020. It opens the scanner using ScanActivity, and
     * the scan result reaches onActivityResult under IntentIntegrator's request code.
     */
    @PermissionSuccess(requestCode = 1020)
    public void doSomething() {

        IntentIntegrator intentIntegrator = new IntentIntegrator(MainActivity.this);
        intentIntegrator.setCaptureActivity(ScanActivity.class);
        intentIntegrator.initiateScan();

    }

    @PermissionFail(requestCode = 1020)
    public void doSomethingFail() {
        // Started under the scanner's request code, so this screen's result also goes through the
        // scanner branch of onActivityResult.
        startActivityForResult(new Intent(this, PermitionRefuseActivity.class), IntentIntegrator.REQUEST_CODE);
    }

    /**
     * Request 120 is not issued anywhere in this activity; when granted, it goes straight to
     * takePhoto.
     */
    @PermissionSuccess(requestCode = 120)
    public void doSomethingNew() {
        takePhoto();
    }

    @PermissionFail(requestCode = 120)
    public void doSomethingNewFail() {
        ToastUtil.show("请到设置页面打开相机权限");
    }

    @OnClick(R.id.scan)
    public void onViewClicked() {
        // Asks for camera and storage read access under code 1020; PermissionGen then calls the
        // matching @PermissionSuccess or @PermissionFail method.
        PermissionGen.with(this).addRequestCode(1020).permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).request();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only a page whose URL is found in Constants.MAIN_TAB_URL gets the
            // press-twice-to-exit behaviour; on other pages back goes through AgentWeb first.
            String curUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
            if (Constants.MAIN_TAB_URL.contains(curUrl)) {
                if (mIsExit) {
                    finish();
                    return true;
                } else {
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    mIsExit = true;
                    // Clears the flag after 2000 ms, so a second press after that window just
                    // shows the toast again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIsExit = false;
                        }
                    }, 2000L);
                    return true;
                }
            }
            // AgentWeb consumes the key when it can go back in web history; otherwise the
            // activity's default handling runs.
            if (mAgentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Passes the pause and resume on to the WebView, so its timers and media follow the
        // activity's lifecycle.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    /**
     * Builds a name from the current local time, "JPEG_" followed by 8 date digits, "_", 6 time
     * digits and ".jpg", inside the public Pictures folder, creating the folder if needed. It
     * returns null when storage is not mounted.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = String.format("JPEG_%s.jpg", timeStamp);

        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);

        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        File tempFile = new File(storageDir, imageFileName);
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;
    }


    @PermissionFail(requestCode = 333)
    public void takePhotoPermissionDenied() {
        ToastUtil.show("请到设置页面获取相册权限");
    }

    /**
     * After request 333 is granted, it does the same work as takePhoto's else branch, so the
     * result again arrives as request 300.
     */
    @PermissionSuccess(requestCode = 333)
    public void takePhotoPermissionGranted() {
        imageUri = createImageUri(this);
        Intent intent = new Intent();

        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);//动作：图片捕捉

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//向intent中添加图片路径信息
        startActivityForResult(intent, 300);

    }

    public void takePhoto() {
        // Only the write-storage permission is checked here, but the whole
        // Constants.PHOTO_PERMISSION set is requested under code 333.
        if (permissionsUtils.lacksPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionGen.with(this).addRequestCode(333).permissions(Constants.PHOTO_PERMISSION).request();
        } else {
            //获得图片Uri的地方
            imageUri = createImageUri(this);

            Intent intent = new Intent();

            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);//动作：图片捕捉

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//向intent中添加图片路径信息
            startActivityForResult(intent, 300);

        }

    }

    /**
     * Each call inserts a new MediaStore row with the fixed title "JPEG_1212". The camera writes
     * into that row through EXTRA_OUTPUT. insert returns null if the row cannot be created.
     */
    private static Uri createImageUri(Context context) {
        String fileName = "JPEG_1212";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, fileName);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName + ".jpeg");
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");

        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Runs when request 1220 is granted and opens the same picker as takePhotoLocal. The GIF
     * filter takes 320×320 and 5 * 1024 * 1024 = 5,242,880 bytes, and in-picker capture uses the
     * FileProvider authority made of the package name plus ".fileprovider".
     */
    @PermissionSuccess(requestCode = 1220)
    public void doSomethinglocal() {
        Matisse.from(MainActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))
                .countable(true)
                .theme(R.style.Matisse_Zhihu)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, FileUtils.getPackageName() + ".fileprovider"))
                .maxSelectable(limit)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_IMG);


    }

    /**
     * Returns null when either path is empty. Otherwise it returns a File for newPath, and the
     * boolean result of renameTo is not checked.
     */
    private File renameFile(String oldPath, String newPath) {
        if (TextUtils.isEmpty(oldPath)) {
            return null;
        }
        if (TextUtils.isEmpty(newPath)) {
            return null;
        }
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        oldFile.renameTo(newFile);
        return new File(newPath);
    }

    @PermissionFail(requestCode = 1220)
    public void doSomethinglocalFail() {
        ToastUtil.show("请到设置页面打开读取本地相册权限");
    }

    /**
     * Unlike takePhoto, this checks every permission in Constants.PHOTO_PERMISSION before opening
     * the picker directly; otherwise it requests them under code 1220.
     */
    public void takePhotoLocal() {
        if (!permissionsUtils.hasAllPermissions(this, Constants.PHOTO_PERMISSION)) {
            PermissionGen.with(this).addRequestCode(1220).permissions(Constants.PHOTO_PERMISSION).request();
        } else {
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))
                    .countable(true)
                    .theme(R.style.Matisse_Zhihu)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, FileUtils.getPackageName() + ".fileprovider"))
                    .maxSelectable(limit)
                    .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_IMG);

        }

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


    /**
     * setIntent must come first, because getNotifyInfo reads getIntent(); the delay is 0 here
     * since the page is already loaded.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handlerNotify(0);
    }

    /**
     * 获得消息跳转的链接地址
     * @return url
     */
    private String getNotifyInfo(){
        if(getIntent()==null|| !getIntent().hasExtra("type")){
            return null;
        }

        String type = getIntent().getStringExtra("type");
        if(type==null){
            return null;
        }

        String url = getIntent().getStringExtra("jump_url");
        int notifyType = -1;
        switch (type) {
            case "0":
                notifyType = 0;
                break;
            case "1":
                notifyType = 3;
                break;
            case "2":
                notifyType = 4;
                break;
            case "3":
                notifyType = 5;
                break;
            case "5":
                notifyType = 1;
                break;
            case "6":
                notifyType = 2;
                break;
            default:
                break;
        }

        switch (notifyType) {
            case 0:
            case 1:
            case 2:
                return url;

            case 3:
                if (TextUtils.isEmpty(url)) {
                    return null;
                }
                return IpConstants.MAIN_BASE_URL + url;

            case 4:
            case 5:
                return IpConstants.MAIN_BASE_URL+ "/notice";

            default:
                return null;
        }


    }

    /**
     * Delivered on the main thread, including a sticky event posted before this activity existed.
     * Its code mapping differs from getNotifyInfo's, but gives the same outcome for each type
     * string.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(NotifyEvent notifyEvent){
        int type = -1;
        switch (notifyEvent.getType()){
            case "0":
                type = 0;
                break;
            case "1":
                type = 1;
                break;
            case "2":
                type = 4;
                break;
            case "3":
                type = 5;
                break;
            case "5":
                type = 2;
                break;
            case "6":
                type = 3;
                break;
            default:
                break;
        }

        // Types "0", "1", "5" and "6" load the event's URL after 1000 ms, and only "1" gets the
        // base URL prefix. Types "2" and "3" load the notice page at once. An empty URL returns
        // early, before the sticky event is removed.
        switch (type){
            case 0:
            case 1:
            case 2:
            case 3:
                String url = notifyEvent.getUrl();
                if(TextUtils.isEmpty(url)){
                    return;
                }

                if(notifyEvent.getType().equals("1")){
                    url = IpConstants.MAIN_BASE_URL+url;
                }
                LogUtils.e("url:"+url);


                Message message = Message.obtain();
                message.what = MESSAGE_WHAT_LOAD_URL;
                message.obj = url;
                mHandler.sendMessageDelayed(message,1000);
                break;
            case 4:
            case 5:
                mAgentWeb.getUrlLoader().loadUrl(IpConstants.MAIN_BASE_URL +"/notice");
                break;
            default:
                break;
        }

        //从粘性事件中移除，不再处理
        EventBus.getDefault().removeStickyEvent(NotifyEvent.class);

    }

    /**
     * mHandler's messages arrive here; the base handling runs first, then a load-URL message loads
     * the text of msg.obj in the WebView.
     */
    @Override
    public void handlerCallBack(Message msg) {
        super.handlerCallBack(msg);
        if(msg.what== MESSAGE_WHAT_LOAD_URL){
            String url = String.valueOf(msg.obj);
            mAgentWeb.getUrlLoader().loadUrl(url);
        }

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed after the superclass's onDestroy has run.
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }



}
