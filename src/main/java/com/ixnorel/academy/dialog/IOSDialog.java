/*
 * Shows a centred title, content and cancel/confirm dialog built on BaseDialog, using the
 * dialog_ios layout. The views are bound by ButterKnife inside initViews, so the text setters and
 * hideCancelBtn need the dialog to have been shown once first. Either button reports to the
 * optional DialogListener and then closes the dialog. The width is fixed at 70% of the screen, so
 * setScreen from the base class has no lasting effect here.
 */
package com.ixnorel.academy.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorel.academy.R;
import com.ixnorel.academy.common.BaseActivity;
import com.ixnorel.academy.utils.ScreenUtil;

public class IOSDialog extends BaseDialog {
  @BindView(R.id.dialog_title)
  TextView dialogTitle;
  @BindView(R.id.dialog_content)
  TextView dialogContent;
  @BindView(R.id.dialog_cancel)
  TextView dialogCancel;
  @BindView(R.id.dialog_sure)
  TextView dialogSure;
  @BindView(R.id.dialog_line)
  View dialogLine;
  private DialogListener listener;

  public IOSDialog(@NonNull BaseActivity context) {
    super(context);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_ios;
  }

  @Override
  protected void initViews() {
    // Runs before BaseDialog.onCreate copies gravity into the window, so centring is applied on
    // the first show.
    setGravity(Gravity.CENTER);
    // 绑定ButterKnife
    ButterKnife.bind(this, this);
  }

  public void setDialogTitle(String title) {
    dialogTitle.setText(title);
  }

  public void setDialogContent(String content) {
    dialogContent.setText(content);
  }

  public void setDialogCancel(String cancel) {
    dialogCancel.setText(cancel);
  }

  public void setDialogSure(String sure) {
    dialogSure.setText(sure);
  }

  /**
   * Hides the separator line as well, so that a single confirm button remains without a dangling
   * divider.
   */
  public void hideCancelBtn() {
    dialogLine.setVisibility(View.GONE);
    dialogCancel.setVisibility(View.GONE);
  }

  @OnClick({R.id.dialog_cancel, R.id.dialog_sure})
  public void onViewClicked(View view) {
    // The listener is told before the dialog closes. With no listener set, either button still
    // simply closes the dialog.
    switch (view.getId()) {
      case R.id.dialog_cancel:
        if (listener != null) {
          listener.cancel();
        }
        dismiss();
        break;
      case R.id.dialog_sure:
        if (listener != null) {
          listener.sure();
        }
        dismiss();
        break;
    }
  }

  public void setListener(DialogListener listener) {
    this.listener = listener;
  }

  public interface DialogListener {
    void sure();

    void cancel();
  }

  @Override
  protected void updateWindowSize() {
    // The base width is applied first and then overwritten here. For example, on a 1080 px wide
    // screen the dialog ends up (int)(1080 × 0.7) = 756 px wide.
    super.updateWindowSize();
    WindowManager.LayoutParams p = getWindow().getAttributes();// 获取对话框当前的参数值
    p.width = (int) (ScreenUtil.getWidth(mContext) * 0.7);    // 宽度设置为屏幕的0.7
    p.height = WindowManager.LayoutParams.WRAP_CONTENT;   // 高度自适应内容
    getWindow().setAttributes(p);     //设置生效
  }
}
