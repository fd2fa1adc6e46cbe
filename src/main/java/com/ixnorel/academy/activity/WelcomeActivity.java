/*
 * Runs the launch screen: it plays a bundled video on a SurfaceView, then, by two stored flags,
 * either shows the agreement dialog or moves on to the main or login screen. The welcome-picture
 * request fills image and url, and these are read only when the video ends or a permission result
 * arrives, so a response that comes later is not shown. When an image is present it is shown with
 * a countdown, and a delayed runnable on launchHandler opens the next screen unless the user skips
 * or taps the image first. Tapping the image cancels the queued jumps and opens url in the
 * embedded WebView instead.
 */
package com.ixnorel.academy.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.ixnorel.academy.MyApplication;
import com.ixnorel.academy.R;
import com.ixnorel.academy.bean.WelcomeBean;
import com.ixnorel.academy.common.UIActivity;
import com.ixnorel.academy.dialog.LaunchDialog;
import com.ixnorel.academy.event.NotifyEvent;
import com.ixnorel.academy.http.ApiConfig;
import com.ixnorel.academy.http.HttpManager;
import com.ixnorel.academy.http.ResponseObserver;
import com.ixnorel.academy.utils.ActivityManagerUtil;
import com.ixnorel.academy.utils.DataStoreUtils;
import com.ixnorel.academy.utils.PermissionsUtils;
import com.ixnorel.academy.utils.TimeCountUtil;
import com.ixnorel.academy.utils.ToastUtil;

import io.reactivex.Observable;

import java.io.IOException;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：启动页
 */

public class WelcomeActivity extends UIActivity implements SurfaceHolder.Callback {
    private static final String TAG="WelcomeActivity";
    private MediaPlayer player;
    /**
     * Kept in a field so the error path in initData can run the same end-of-video logic by hand.
     */
    private MediaPlayer.OnCompletionListener onVideoEnd;
    private SurfaceHolder holder;
    /**
     * Created with the activity on the main thread, so every posted runnable runs there; it holds
     * the delayed jumps until they fire or are removed.
     */
    private Handler launchHandler = new Handler();
    @BindView(R.id.welcome_jump)
    SuperTextView welcomeJump;
    @BindView(R.id.welcome_ig)
    ImageView welcomeIg;
    /**
     * Picture address from the welcome response; empty or null means there is no picture to show,
     * and the flow goes straight on.
     */
    private String image;
    @BindView(R.id.welcome_iv)
    SurfaceView svStart;
    @BindView(R.id.welcome_join)
    SuperTextView welcomeJoin;
    @BindView(R.id.launch_web)
    WebView launchWeb;
    @BindView(R.id.web_back)
    ImageButton webBack;
    @BindView(R.id.web_layout)
    LinearLayout webLayout;
    private TimeCountUtil timeCountUtil;
    /**
     * Link opened when the picture is tapped; empty leaves the tap ignored.
     */
    private String url;
    private PermissionsUtils permissionsUtils;
    /**
     * Set only by the skip button; the two runnables and goNextActivity check it, so a queued jump
     * after a skip opens no second screen.
     */
    private boolean isJump = false;
    private SharedPreferences agree;
    private SharedPreferences.Editor editor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome_v2;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    public void loadurlLocalMethod(final WebView webView, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    @Override
    protected void initData() {
        launchWeb.getSettings().setJavaScriptEnabled(true);
        // Returning false from shouldOverrideUrlLoading lets the WebView load each followed link
        // itself.
        launchWeb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                loadurlLocalMethod(view,url);
                return false;
            }
        });
        launchWeb.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists only from Lollipop (API 21) on, hence the version check. A
        // secure page loads no insecure content.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            launchWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 如果不是当前activty是首个Activity,那么不执行当前Activity
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            // When the launcher starts the app again while its task already runs, this extra copy
            // closes and returns, so no second video or request starts.
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }

        int uiFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE; // dim the system bars
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiFlags);
        agree = getSharedPreferences("agree", MODE_PRIVATE);
        editor = agree.edit();
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // The player gets its display only in surfaceCreated, since the surface does not exist yet
        // at this point.
        holder = svStart.getHolder();
        holder.addCallback(this);
        holder.setKeepScreenOn(true);
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The surface is stretched to fill its parent once the video is ready, then
                // playback starts unless it is already running.
                svStart.setLayoutParams(layoutParams);
                //开始播放视频
                if (!player.isPlaying()) {
                    player.start();
                }
            }
        });
        try {
            //获得raw目录下的播放源
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.lancher);
            player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
            // The video fills the surface and crops what overflows, instead of leaving bars.
            player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            // With looping off, playback ends once and the completion listener runs a single time.
            player.setLooping(false);
            // prepare is synchronous, so a bad resource fails here, inside the try, rather than
            // later.
            player.prepare();
        } catch (IOException ioe) {
            ioe.printStackTrace();
            // The video cannot play: the flow goes on as at its end.
            launchHandler.post(() -> onVideoEnd.onCompletion(player));
        }

        player.setOnCompletionListener(onVideoEnd = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Without a stored agreement the dialog is shown instead; the permission path then
                // goes on through dismissEvent.
                if (DataStoreUtils.getBoolean("is_agree",false)) {
                    if (TextUtils.isEmpty(image)) {
                        goNextActivity();
                    } else {
                        welcomeIg.setVisibility(View.VISIBLE);
                        welcomeJump.setVisibility(View.VISIBLE);
                        Glide.with(MyApplication.getContext()).load(image).centerCrop().into(welcomeIg);
                        // The timer is made once and reused if both the video end and a permission
                        // result show the picture.
                        if (timeCountUtil == null) {
                            timeCountUtil = new TimeCountUtil(6, welcomeJump, 4, null);
                        }
                        timeCountUtil.start();
                        // goMainRunnable opens the next screen after 4900 ms unless a tap removes
                        // it first.
                        launchHandler.postDelayed(goMainRunnable, 4900);
                    }
                }else {
                    LaunchDialog dialog = new LaunchDialog(WelcomeActivity.this);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
            }
        });

        Observable<WelcomeBean> pictureObservable = HttpManager.getApiService(ApiConfig.class).getWelcomePicture();
        HttpManager.submitRequest(pictureObservable, this, false, new ResponseObserver<WelcomeBean>(2222) {
            @Override
            public void onSuccess(WelcomeBean response, int requestCode) {
                // Status 0 counts as success and stores the picture and link; any other status
                // only shows the server message.
                if (response.getStatus() == 0) {
                    image = response.getData().getImage();
                    url = response.getData().getUrl();
                    Log.e("onSuccess", "onSuccess: url"+url+"response.getData().getUrl()"+response.getData().getUrl() );
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }
        });
    }

    /**
     * 跳转分之处理
     */
    private void goNextActivity() {
        // 判断登录状态
        if (DataStoreUtils.getBoolean("is_logined", false)) {
            if (!isJump) {
                startActivity(MainActivity.class);
                finish();
            }
        } else {
            if (!isJump) {
                // 进入登录
                startActivity(LoginActivity.class);
                finish();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Request code 100 ties this request to the two annotated result methods below; the outcome
     * does not change what follows.
     */
    private void requestAppPermissions() {
        PermissionGen.with(WelcomeActivity.this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE
                )
                .request();
    }

    /**
     * A denial takes the same path as a grant: go on directly with no picture, or show it with the
     * countdown and queue jumpRunnable.
     */
    @PermissionFail(requestCode = 100)
    public void requestPhotoFail() {
        // 权限拒绝
        if (TextUtils.isEmpty(image)) {
            goNextActivity();
        } else {
            welcomeIg.setVisibility(View.VISIBLE);
            welcomeJump.setVisibility(View.VISIBLE);
            Glide.with(MyApplication.getContext()).load(image).centerCrop().into(welcomeIg);
            if (timeCountUtil == null) {
                timeCountUtil = new TimeCountUtil(6, welcomeJump, 4, null);
            }
            timeCountUtil.start();
            launchHandler.postDelayed(jumpRunnable, 4900);
        }
    }

    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        // 权限允许
        if (TextUtils.isEmpty(image)) {
            goNextActivity();
        } else {
            welcomeIg.setVisibility(View.VISIBLE);
            welcomeJump.setVisibility(View.VISIBLE);
            Glide.with(MyApplication.getContext()).load(image).centerCrop().into(welcomeIg);
            if (timeCountUtil == null) {
                timeCountUtil = new TimeCountUtil(6, welcomeJump, 4, null);
            }
            timeCountUtil.start();
            launchHandler.postDelayed(jumpRunnable, 4900);
        }
    }

    /**
     * Queued after the video ends; the skip button does not remove it, so the isJump check is what
     * stops it after a skip.
     */
    private Runnable goMainRunnable = () -> {
        if (DataStoreUtils.getBoolean("is_logined", false)) {
            if (!isJump) {
                startActivity(MainActivity.class);
                finish();
            }
        } else {
            if (!isJump) {
                startActivity(LoginActivity.class);
                finish();
            }
        }
    };

    /**
     * Queued from the permission results; it runs the same login-flag choice as goNextActivity.
     */
    private Runnable jumpRunnable = () -> {
        if (DataStoreUtils.getBoolean("is_logined", false)) {
            if (!isJump) {
                startActivity(MainActivity.class);
                finish();
            }
        } else {
            if (!isJump) {
                startActivity(LoginActivity.class);
                finish();
            }
        }
    };

    /**
     * Shows a notice, then after 500 ms closes every activity tracked by ActivityManagerUtil and
     * kills the app's own process.
     */
    private void finishApp() {
        ToastUtil.show("即将推出app");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ActivityManagerUtil.getInstance().finishAllActivity();
                android.os.Process.killProcess(android.os.Process.myPid());    //获取PID
            }
        }, 500);
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        public void onCompletion(MediaPlayer mp) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @OnClick({R.id.web_back, R.id.welcome_jump, R.id.welcome_ig, R.id.welcome_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.web_back:
                // Leaving the WebView does not return to the picture; it goes on to the login or
                // main screen and closes this one.
                if (!DataStoreUtils.getBoolean("is_logined",false)) {
                    startActivity(LoginActivity.class);
                }else {
                    startActivity(MainActivity.class);
                }
                finish();
                break;
            case R.id.welcome_jump:
                // 进入应用
                isJump = true;
                launchHandler.removeCallbacks(jumpRunnable);
                if (!DataStoreUtils.getBoolean("is_logined", false)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MainActivity.class);
                }
                finish();
                break;
            case R.id.welcome_ig:
                // With no link the tap is ignored and the countdown and queued jump go on.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Both jumps are cancelled so the countdown does not pull the user out of the
                // page.
                launchHandler.removeCallbacks(jumpRunnable);
                launchHandler.removeCallbacks(goMainRunnable);
                webLayout.setVisibility(View.VISIBLE);
                launchWeb.loadUrl(url);
                NotifyEvent notifyEvent = EventBus.getDefault().getStickyEvent(NotifyEvent.class);
                if (notifyEvent != null) {
                    if (!TextUtils.isEmpty(url)) {
                        // A sticky notification of type "6" with the same link as this picture is
                        // dropped, so it is not handled again elsewhere.
                        if ("6".equals(notifyEvent.getType()) && url.equals(notifyEvent.getUrl())) {
                            EventBus.getDefault().removeStickyEvent(NotifyEvent.class);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Public entry point that starts the permission request; the flow then continues in the
     * annotated result methods.
     */
    public void dismissEvent() {
        requestAppPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A jump still queued must not open a screen once this one is gone.
        launchHandler.removeCallbacksAndMessages(null);
        // The player is released here because it holds native media resources that would stay held
        // otherwise.
        if (player != null) {
            player.release();
        }
    }

}
