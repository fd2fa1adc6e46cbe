/*
 * Gives every screen a fixed startup order: add it to the shared activity stack, inflate the
 * layout from getLayoutId, run init (initView then initData), and only then register with
 * EventBus. onDestroy undoes this in reverse, clearing mHandler, unregistering from EventBus and
 * popping the stack. Subclasses fill in the hooks rather than changing that order. Permission
 * results are forwarded to two helpers, and installApk routes through the unknown-sources settings
 * page on Android 8.0 and later before startInstall hands the file to the system installer.
 */
package com.ixnorel.academy.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ixnorel.academy.utils.ActivityManagerUtil;
import com.ixnorel.academy.utils.Constants;
import com.ixnorel.academy.utils.EventBusHelper;
import com.ixnorel.academy.utils.PermissionsUtils;

import java.io.File;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * 所有页面的基类：设置布局、初始化、页面栈、EventBus 注册、Handler、权限回调和安装包安装。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 主线程 Handler，消息交给 handlerCallBack 处理，页面销毁时清空。
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        handlerCallBack(msg);
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before setContentView so the stack already holds this page while the layout and
        // init run; popActivity in onDestroy removes it again.
        ActivityManagerUtil.getInstance().addActivity(this);
        setContentView(getLayoutId());
        init();
        // 初始化完成后再注册，粘性事件到达时页面已经可用
        EventBusHelper.register(this);
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 标题栏id，0 表示没有标题栏
     */
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * A subclass may override init wholesale; an override that skips super loses the initView then
     * initData order.
     */
    protected void init() {
        initView();
        initData();
    }

    protected void initView() {

    }

    protected void initData() {

    }

    /**
     * mHandler 收到的消息
     */
    public void handlerCallBack(Message msg) {

    }

    public Context getContext() {
        return this;
    }

    /**
     * Shorthand that builds an explicit Intent for the class with this page as the context.
     */
    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the framework's own handling, the same result goes to both helpers in this order.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        PermissionsUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 安装apk，8.0 以上没有安装未知来源应用的权限时先去设置页开启，
     * 结果在 onActivityResult 中以 Constants.GET_UNKNOWN_APP_SOURCES 返回
     */
    public void installApk(File file) {
        // canRequestPackageInstalls exists only from API 26, so the version test must come first;
        // the short-circuit keeps older devices from calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
            // No file is kept here, so whoever handles this request code must still hold the file
            // to pass to startInstall.
            startActivityForResult(intent, Constants.GET_UNKNOWN_APP_SOURCES);
        } else {
            startInstall(file);
        }
    }

    /**
     * 通过 FileProvider 把安装包交给系统安装器
     */
    public void startInstall(File file) {
        // The authority is the package name plus .fileprovider and must match a provider declared
        // for this app, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK starts it in its own
        // task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, so none reaches handlerCallBack
        // after the page is gone.
        mHandler.removeCallbacksAndMessages(null);
        EventBusHelper.unregister(this);
        ActivityManagerUtil.getInstance().popActivity(this);
    }
}
