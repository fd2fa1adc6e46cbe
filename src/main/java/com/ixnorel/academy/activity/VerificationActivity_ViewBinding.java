package com.ixnorel.academy.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.ixnorel.academy.R;
import com.ixnorel.academy.utils.FilterPhoneEditText;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  private View verificationChangeView;

  private View verificationYzmView;

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    target.verificationTop = Utils.findRequiredViewAsType(source, R.id.verification_top, "field 'verificationTop'", RelativeLayout.class);
    target.verificationAccount = Utils.findRequiredViewAsType(source, R.id.verification_account, "field 'verificationAccount'", RelativeLayout.class);
    target.verificationAccountEt = Utils.findRequiredViewAsType(source, R.id.verification_account_et, "field 'verificationAccountEt'", FilterPhoneEditText.class);
    view = Utils.findRequiredView(source, R.id.verification_change, "field 'verificationChange' and method 'onViewClicked'");
    target.verificationChange = Utils.castView(view, R.id.verification_change, "field 'verificationChange'", TextView.class);
    verificationChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verification_yzm, "field 'verificationYzm' and method 'onViewClicked'");
    target.verificationYzm = Utils.castView(view, R.id.verification_yzm, "field 'verificationYzm'", SuperTextView.class);
    verificationYzmView = view;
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
    VerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationTop = null;
    target.verificationAccount = null;
    target.verificationAccountEt = null;
    target.verificationChange = null;
    target.verificationYzm = null;

    verificationChangeView.setOnClickListener(null);
    verificationChangeView = null;
    verificationYzmView.setOnClickListener(null);
    verificationYzmView = null;
  }
}
