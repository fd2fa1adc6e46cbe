/*
 * Binds IOSDialog's annotated fields to the views in its window and routes taps on the cancel and
 * confirm views to onViewClicked. The constructor must run after the layout is set, because each
 * lookup is required and fails if a view is missing. unbind undoes everything once: it nulls the
 * dialog's fields and detaches both click listeners.
 */
package com.ixnorel.academy.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorel.academy.R;

@SuppressWarnings({"AccessStaticViaInstance", "Convert2MethodRef"})
public class IOSDialog_ViewBinding implements Unbinder {
  private IOSDialog target;

  // These keep the two clickable views so that unbind can remove their listeners after the
  // dialog's own fields have been cleared.
  private View view7f0900bd;
  private View view7f0900c1;

  @UiThread
  public IOSDialog_ViewBinding(IOSDialog target) {
    // Searches the whole decor view, so the views must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IOSDialog_ViewBinding(final IOSDialog target, View source) {
    this.target = target;

    View view;
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onViewClicked'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    view7f0900bd = view;
    // The debouncing listener ignores repeat taps in quick succession, so a double tap does not
    // run onViewClicked, and with it dismiss, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_sure, "field 'dialogSure' and method 'onViewClicked'");
    target.dialogSure = Utils.castView(view, R.id.dialog_sure, "field 'dialogSure'", TextView.class);
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The line is only bound, not clicked; hideCancelBtn uses it to hide the separator.
    target.dialogLine = Utils.findRequiredView(source, R.id.dialog_line, "field 'dialogLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IOSDialog target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind throws instead of
    // failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.dialogContent = null;
    target.dialogCancel = null;
    target.dialogSure = null;
    target.dialogLine = null;

    // The listeners are detached so that the views no longer hold the dialog through their
    // anonymous click handlers.
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
  }
}
