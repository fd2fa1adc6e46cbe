/*
 * Shows a two-button confirmation dialog with the CustomDialog style and the dialog_custom layout.
 * Its text views are looked up in onCreate, which runs on the first show. The setters therefore
 * work only after show has been called, and before that they hit null fields. The left button is
 * the cancel view and the right button is the confirm view.
 */
package com.ixnorel.academy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixnorel.academy.R;

public class CustomDialog extends Dialog {

  protected TextView confirmButton;
  protected TextView cancelButton;
  protected TextView contentText;

  public CustomDialog(Context context) {
    super(context, R.style.CustomDialogStyle);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCancelable(false);
    setContentView(R.layout.dialog_custom);
    contentText = findViewById(R.id.tv_content);
    cancelButton = findViewById(R.id.tv_cancle);
    confirmButton = findViewById(R.id.tv_choose_job);
    setCanceledOnTouchOutside(true);
  }

  /**
   * The listener is attached as given. The dialog does not close itself when this button is
   * tapped, so the listener must call dismiss if needed.
   */
  public void setRightButton(View.OnClickListener clickListener) {
    confirmButton.setOnClickListener(clickListener);
  }

  public void setLeftButton(View.OnClickListener clickListener) {
    cancelButton.setOnClickListener(clickListener);
  }


  /**
   * Also makes the content view visible, so a hint shows even if the layout starts it hidden.
   */
  public void setHintText(String str) {
    contentText.setText(str);
    contentText.setVisibility(View.VISIBLE);
  }

  /**
   * leftStr labels the cancel view and rightStr labels the confirm view, matching setLeftButton
   * and setRightButton.
   */
  public void setBtnText(String leftStr, String rightStr) {
    cancelButton.setText(leftStr);
    confirmButton.setText(rightStr);
  }

  @Override
  public void onBackPressed() {
    dismiss();
  }

}
