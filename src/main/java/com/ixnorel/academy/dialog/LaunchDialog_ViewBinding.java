/*
 * Binds LaunchDialog's tip, agree and exit views from its window and routes taps on agree and exit
 * to onViewClicked. Every lookup is required, so the constructor fails if the inflated layout
 * lacks any of these views. unbind may run only once: it clears the three fields and removes both
 * click listeners.
 */
package com.ixnorel.academy.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.ixnorel.academy.R;

@SuppressWarnings({"AccessStaticViaInstance", "Convert2MethodRef"})
public class LaunchDialog_ViewBinding implements Unbinder {
  private LaunchDialog target;

  // These hold the agree and exit views so that unbind can still reach them after the dialog's
  // fields are nulled.
  private View view7f0900bb;
  private View view7f0900bf;

  @UiThread
  public LaunchDialog_ViewBinding(LaunchDialog target) {
    // LaunchDialog binds with its inflated view instead, but this form searches the whole window
    // and finds the same views once the content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchDialog_ViewBinding(final LaunchDialog target, View source) {
    this.target = target;

    View view;
    target.dialogTip = Utils.findRequiredViewAsType(source, R.id.dialog_tip, "field 'dialogTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_agree, "field 'dialogAgree' and method 'onViewClicked'");
    // Casting checks that the agree view is the SuperTextView that the field declares.
    target.dialogAgree = Utils.castView(view, R.id.dialog_agree, "field 'dialogAgree'", SuperTextView.class);
    view7f0900bb = view;
    // Debouncing keeps a double tap on agree from storing the flag and calling dismissEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_exit, "field 'dialogExit' and method 'onViewClicked'");
    target.dialogExit = Utils.castView(view, R.id.dialog_exit, "field 'dialogExit'", TextView.class);
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchDialog target = this.target;
    // A second unbind throws here instead of failing on the views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTip = null;
    target.dialogAgree = null;
    target.dialogExit = null;

    // Removing the listeners stops the views from holding the dialog through their click handlers.
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
  }
}
