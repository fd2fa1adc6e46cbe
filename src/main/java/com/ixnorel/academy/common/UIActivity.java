/*
 * Base activity that adds an immersive status bar through ImmersionBar, title bar click handling,
 * ButterKnife view binding and a portrait default orientation. onCreate configures the status bar
 * and attaches the title listener. init binds views, fixes the orientation and then calls
 * BaseActivity.init. onDestroy releases the status bar, the global layout listener and the
 * binding. Subclasses can override the status bar switches and the title callbacks.
 */
package com.ixnorel.academy.common;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 *  Activity基类
 *
 */
public abstract class UIActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener, OnTitleBarListener {


    private Unbinder mButterKnife;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bar is built and applied here, which also registers this activity as a global layout
        // listener.
        if (isStatusBarEnabled()) {
            // 初始化沉浸式状态栏
            statusBarConfig().init();
        }

        // A title bar id of 0 or less means none. The instanceof check also skips ids that find no
        // view, or a view that is not a TitleBar.
        if (getTitleBarId() > 0 && findViewById(getTitleBarId()) instanceof TitleBar) {
            // 初始化标题栏按钮点击监听
            ((TitleBar) findViewById(getTitleBarId())).setOnTitleBarListener(this);
        }
    }

    /**
     * 重置activity的方向
     */
    protected void resetOrientation(){
        // Only an unspecified orientation is replaced, so an orientation already requested stays
        // as it is.
        if (this.getRequestedOrientation()  == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void init() {

        if (getTitleBarId() > 0 && findViewById(getTitleBarId()) instanceof TitleBar) {
            // 初始化标题栏按钮点击监听
            ((TitleBar) findViewById(getTitleBarId())).setOnTitleBarListener(this);
        }
        // ButterKnife finds views when it binds, so the layout must be set before init runs.
        mButterKnife = ButterKnife.bind(this);
        resetOrientation();
        // 强制初始化父类方法
        super.init();
    }

    /**
     * 是否使用沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        return true;
    }


    /**
     * 状态栏字体深色模式. true 黑字 false白字
     */
    public boolean statusBarDarkFont() {
        return true;
    }

    /**
     * 沉浸式状态栏
     */
    private ImmersionBar mImmersionBar;

    /**
     * Returns null until onCreate has built the bar, and stays null when isStatusBarEnabled
     * returns false.
     */
    public ImmersionBar getStatusBarConfig() {
        return mImmersionBar;
    }

    private ImmersionBar statusBarConfig() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(statusBarDarkFont())
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // onGlobalLayout is empty here, so subclasses can override it; the listener is removed in
        // onDestroy.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        return mImmersionBar;
    }

    @Override
    public void setTitle(int titleId) {
        // Sends resource titles through the CharSequence overload so the TitleBar text is updated
        // as well.
        setTitle(getText(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /**
     * 获取标题栏对象
     */
    protected TitleBar getTitleBar() {
        // Uses the same id check as onCreate, so it returns null when the layout has no TitleBar.
        if (getTitleBarId() > 0 && findViewById(getTitleBarId()) instanceof TitleBar) {
            return findViewById(getTitleBarId());
        }
        return null;
    }


    /**
     * {@link OnTitleBarListener}
     */

    @Override
    public void onLeftClick(View v) {
        // The left title button acts as the back button.
        onBackPressed();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    public void onGlobalLayout() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // removeOnGlobalLayoutListener exists only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        if (mButterKnife != null) {
            // Null when init never ran, so there is nothing to unbind.
            mButterKnife.unbind();
        }
    }



}
