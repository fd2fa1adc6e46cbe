/*
 * Attaches PermitionRefuseActivity's title bar and three text views from its view tree, and wires
 * the two tappable rows to its onViewClicked method. The constructor fills the activity fields and
 * keeps the clickable views in private fields. unbind clears all of them and removes the click
 * listeners, and may run only once.
 */
package com.ixnorel.academy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.ixnorel.academy.R;

public class PermitionRefuseActivity_ViewBinding implements Unbinder {
  private PermitionRefuseActivity target;

  private View cameraTvView;

  private View saveTvView;

  @UiThread
  public PermitionRefuseActivity_ViewBinding(PermitionRefuseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermitionRefuseActivity_ViewBinding(final PermitionRefuseActivity target, View source) {
    this.target = target;

    View view;
    target.refuseTitle = Utils.findRequiredViewAsType(source, R.id.refuse_title, "field 'refuseTitle'", TitleBar.class);
    target.cameraTipTv = Utils.findRequiredViewAsType(source, R.id.camera_tip_tv, "field 'cameraTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.camera_tv, "field 'cameraTv' and method 'onViewClicked'");
    target.cameraTv = Utils.castView(view, R.id.camera_tv, "field 'cameraTv'", TextView.class);
    cameraTvView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one, so a
    // double tap on a row does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    saveTvView = view;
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
    PermitionRefuseActivity target = this.target;
    // Throws if unbind already ran, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refuseTitle = null;
    target.cameraTipTv = null;
    target.cameraTv = null;
    target.saveTv = null;

    // Listeners are removed through the private copies, since the activity fields were just
    // nulled.
    cameraTvView.setOnClickListener(null);
    cameraTvView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
