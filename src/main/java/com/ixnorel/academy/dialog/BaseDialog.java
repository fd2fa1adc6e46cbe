/*
 * Provides a base dialog for BaseActivity hosts. It opens with a transparent background, a layout
 * and gravity chosen by the subclass, and a width set to a fraction of the screen. The subclass
 * supplies the layout through getLayoutId and finds its views in initViews, which onCreate calls
 * once, after setContentView. show does nothing while the host activity is finishing or destroyed,
 * and it sizes the window only after the dialog is shown. dismissRunnable and mHandler let a
 * subclass schedule an automatic close, and dismiss cancels any close still pending.
 */
package com.ixnorel.academy.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ixnorel.academy.R;
import com.ixnorel.academy.common.BaseActivity;
import com.ixnorel.academy.utils.ScreenUtil;

import java.lang.ref.WeakReference;

public abstract class BaseDialog extends Dialog {
  public BaseActivity mContext;
  public Handler mHandler;
  private int gravity = Gravity.CENTER;
  /**
   * This is the fraction of the screen width that updateWindowSize gives the dialog. At the
   * default 0.9, a 1080 px wide screen gives 972 px.
   */
  private double screen = 0.9;
  /**
   * A subclass can post this through mHandler for a delayed close. It skips the dismiss if the
   * host activity is already finishing.
   */
  protected Runnable dismissRunnable = new Runnable() {
    @Override
    public void run() {
      if (mContext != null && !mContext.isFinishing()) {
        dismiss();
      }
    }
  };

  public BaseDialog(@NonNull BaseActivity context) {
    super(context);
    mContext = context;
    mHandler = new MyHandler(this);

  }

  public BaseDialog(@NonNull BaseActivity context, int theme) {
    super(context, theme);
    mContext = context;
    mHandler = new MyHandler(this);
  }

  protected abstract int getLayoutId();

  protected abstract void initViews();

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
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    setContentView(getLayoutId());
    setCanceledOnTouchOutside(false);
    initViews();
    // Gravity is copied into the window only here, and onCreate runs once. A setGravity call made
    // after the first show therefore has no effect.
    getWindow().getAttributes().gravity = gravity;
    try {
      // getIdentifier returns 0 when the platform has no such divider, so the lookup finds nothing
      // and the null check skips it. The try block keeps a failed lookup from aborting onCreate.
      int dividerID = mContext.getResources().getIdentifier("android:id/titleDivider", null, null);
      View divider = findViewById(dividerID);
      if (divider != null)
        divider.setBackgroundResource(R.color.transparent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Called after every successful show, so a new setScreen value takes effect the next time the
   * dialog is shown. Subclasses may override this to use a different width.
   */
  protected void updateWindowSize() {
    WindowManager.LayoutParams p = getWindow().getAttributes();// 获取对话框当前的参数值
    p.width = (int) (ScreenUtil.getWidth(mContext) * screen);    // 宽度设置为屏幕宽度的screen倍
    p.height = WindowManager.LayoutParams.WRAP_CONTENT;   // 高度自适应内容
    getWindow().setAttributes(p);     //设置生效
  }

  @Override
  public void show() {
    if (mContext == null) {
      return;
    }
    // Showing a dialog whose activity is finishing or destroyed fails with a window token error,
    // so the dialog is silently not shown instead.
    if (!mContext.isDestroyed() && !mContext.isFinishing()) {
      super.show();
      updateWindowSize();
    }
  }

  @Override
  public void dismiss() {
    // Removing a pending dismissRunnable keeps a scheduled auto-close from firing later on a
    // dialog that is already closed.
    if (mHandler != null)
      mHandler.removeCallbacks(dismissRunnable);
    super.dismiss();
  }

  class MyHandler extends Handler {
    private WeakReference<BaseDialog> mWeakReference;

    private MyHandler(BaseDialog dialog) {
      mWeakReference = new WeakReference<BaseDialog>(dialog);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
    }

  }
}
