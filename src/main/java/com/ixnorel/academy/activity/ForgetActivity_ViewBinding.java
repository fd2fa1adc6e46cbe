/*
 * Connects ForgetActivity's annotated fields to the views in its layout and wires the send
 * button's click to onViewClicked. The constructor looks up each view by id and assigns it to the
 * activity's fields. unbind reverses that by clearing the fields and the click listener, and it
 * may be called only once.
 */
package com.ixnorel.academy.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hjq.bar.TitleBar;
import com.ixnorel.academy.R;
import com.ixnorel.academy.utils.FilterPhoneEditText;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View view7f090101;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or the view has a different
    // type.
    target.forgetTitle = Utils.findRequiredViewAsType(source, R.id.forget_title, "field 'forgetTitle'", TitleBar.class);
    target.forgetTop = Utils.findRequiredViewAsType(source, R.id.forget_top, "field 'forgetTop'", RelativeLayout.class);
    target.forgetAccountEt = Utils.findRequiredViewAsType(source, R.id.forget_account_et, "field 'forgetAccountEt'", FilterPhoneEditText.class);
    target.forgetAccount = Utils.findRequiredViewAsType(source, R.id.forget_account, "field 'forgetAccount'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.forget_yzm, "field 'forgetYzm' and method 'onViewClicked'");
    target.forgetYzm = Utils.castView(view, R.id.forget_yzm, "field 'forgetYzm'", SuperTextView.class);
    // Kept so unbind can detach the click listener later.
    view7f090101 = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetTitle = null;
    target.forgetTop = null;
    target.forgetAccountEt = null;
    target.forgetAccount = null;
    target.forgetYzm = null;

    view7f090101.setOnClickListener(null);
    view7f090101 = null;
  }
}
