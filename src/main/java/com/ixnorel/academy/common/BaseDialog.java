/*
 * Base dialog whose subclasses supply a layout id and initView. onCreate sets a transparent
 * background, the content, disables cancel on outside touch and applies the gravity. show displays
 * the dialog only while the owning activity is alive, then hides the navigation bar and sets the
 * width to a fraction of the screen. dismissTask can be posted on mHandler to close the dialog
 * later, and dismiss removes it so it cannot fire afterwards.
 */
package com.ixnorel.academy.common;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ixnorel.academy.R;
import com.ixnorel.academy.utils.ScreenUtil;

import java.lang.ref.WeakReference;

/**
 * 封装了一些基础方法的Dialog基类
 */
public abstract class BaseDialog extends Dialog {

    public BaseActivity mContext;
    public Handler mHandler;
    /**
     * Centred unless setGravity is called before the first show.
     */
    private int gravity = Gravity.CENTER;
    protected int timeout = 60000;
    /**
     * The fraction of screen width that applySize gives the dialog; 0.9 on a 1080 px wide screen
     * gives 972 px.
     */
    private double screen = 0.9;
    protected abstract int getLayoutId();

    protected abstract void initView();

    public BaseDialog(@NonNull  BaseActivity context) {
        super(context);
        mContext = context;
        // Handler() binds to the Looper of the thread that constructs the dialog, so posted tasks
        // run on that thread.
        mHandler = new MyHandler(this);
    }


    public BaseDialog(@NonNull  BaseActivity context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mHandler = new MyHandler(this);
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setScreen(double screen) {
        this.screen = screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the default window background so the layout's own shape decides what is drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 去除灰色背景，并且消除边框离屏幕边缘的空白
        setContentView(getLayoutId());
        setCanceledOnTouchOutside(false);
        // initView runs after setContentView, so subclasses can look up views in their layout.
        initView();
        // Written after initView, so a subclass calling setGravity inside initView still takes
        // effect; this runs once, on the first show.
        getWindow().getAttributes().gravity = gravity;
        try {
            // Looks up the platform title divider by name at runtime. The null check covers themes
            // without one, and the try keeps a failed lookup from stopping onCreate.
            int dividerID = mContext.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = findViewById(dividerID);
            if (divider != null) {
                divider.setBackgroundResource(R.color.transparent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    protected  void applySize(){
        // 宽度为屏幕宽度乘以screen比例，高度自适应
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Only the width is fixed; the height wraps the content.
        p.width = (int) (screen * ScreenUtil.getWidth(mContext));
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
    }

    protected Runnable dismissTask = new Runnable() {
        public void run() {
            // Does nothing once the activity is finishing, so a delayed close does not touch a
            // window that is being torn down.
            if (mContext != null && !mContext.isFinishing()) {
                dismiss();
            }
        }
    };

    @Override
    public void show() {
        if (mContext == null) {
            return;
        }
        // Showing a dialog for a destroyed or finishing activity throws a bad-token error, so such
        // calls are ignored.
        if (!mContext.isDestroyed() && !mContext.isFinishing()) {
            super.show();
            // Both run after super.show, so onCreate has already set the content and gravity
            // before the size is applied.
            hideNavigationBar();
            applySize();
        }
    }

    @Override
    public void dismiss() {
        if (mHandler != null) {
            // Removing the pending dismissTask keeps a delayed close from running against a dialog
            // that is already closed.
            mHandler.removeCallbacks(dismissTask);
        }
        super.dismiss();
    }

    public void hideNavigationBar() {
        final Window window = getWindow();
        // Hides the navigation bar once now. The listener below reapplies full immersive flags
        // whenever system UI visibility changes: sticky on KitKat and later, low profile before
        // it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                } else {
                    uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                window.getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
    }


    class MyHandler extends Handler{
        /**
         * A weak reference, so the handler does not keep the dialog reachable.
         */
        private WeakReference<BaseDialog> dialogWeakReference;

        private MyHandler(BaseDialog dialog){
            dialogWeakReference = new  WeakReference<BaseDialog>( dialog);
        }

        /**
         * Adds nothing to Handler, so only posted Runnables such as dismissTask have an effect.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    }
}
