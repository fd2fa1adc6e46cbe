/*
 * Binds the cache-clearing activity's views by id into its fields. Both clickable buttons get a
 * debounced listener that passes the clicked view to onViewClicked, which then switches on its id.
 * unbind nulls the fields, detaches both listeners and throws if it is called a second time.
 */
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
import com.hjq.bar.TitleBar;
import com.ixnorel.academy.R;

public class ClearActivity_ViewBinding implements Unbinder {
  private ClearActivity target;

  private View clearTvView;

  private View clearTvVideoView;

  @UiThread
  public ClearActivity_ViewBinding(ClearActivity target) {
    // The single-argument form searches the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClearActivity_ViewBinding(final ClearActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.clearTitle = Utils.findRequiredViewAsType(source, R.id.clear_title, "field 'clearTitle'", TitleBar.class);
    target.clearTxt1 = Utils.findRequiredViewAsType(source, R.id.clear_txt1, "field 'clearTxt1'", TextView.class);
    target.clearNum = Utils.findRequiredViewAsType(source, R.id.clear_num, "field 'clearNum'", TextView.class);
    target.clearTxt2 = Utils.findRequiredViewAsType(source, R.id.clear_txt2, "field 'clearTxt2'", TextView.class);
    // The same local view is reused for each clickable lookup, and its value is copied to a field
    // before the next reuse.
    view = Utils.findRequiredView(source, R.id.clear_tv, "field 'clearTv' and method 'onViewClicked'");
    target.clearTv = Utils.castView(view, R.id.clear_tv, "field 'clearTv'", SuperTextView.class);
    // Held so that unbind can remove this listener later.
    clearTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one activity method can tell the two buttons apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    target.aa = Utils.findRequiredViewAsType(source, R.id.aa, "field 'aa'", RelativeLayout.class);
    target.clearTxt3 = Utils.findRequiredViewAsType(source, R.id.clear_txt3, "field 'clearTxt3'", TextView.class);
    target.clearNumVideo = Utils.findRequiredViewAsType(source, R.id.clear_num_video, "field 'clearNumVideo'", TextView.class);
    target.clearTxt4 = Utils.findRequiredViewAsType(source, R.id.clear_txt4, "field 'clearTxt4'", TextView.class);
    // This second clickable view gets its own field and listener in the same way as clear_tv.
    view = Utils.findRequiredView(source, R.id.clear_tv_video, "field 'clearTvVideo' and method 'onViewClicked'");
    target.clearTvVideo = Utils.castView(view, R.id.clear_tv_video, "field 'clearTvVideo'", SuperTextView.class);
    clearTvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bb = Utils.findRequiredViewAsType(source, R.id.bb, "field 'bb'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearActivity target = this.target;
    // target becomes null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearTitle = null;
    target.clearTxt1 = null;
    target.clearNum = null;
    target.clearTxt2 = null;
    target.clearTv = null;
    target.aa = null;
    target.clearTxt3 = null;
    target.clearNumVideo = null;
    target.clearTxt4 = null;
    target.clearTvVideo = null;
    // Every field set in the constructor is cleared here, so the activity holds no views after
    // unbind.
    target.bb = null;

    // Detaching both listeners drops the anonymous classes' references to the activity.
    clearTvView.setOnClickListener(null);
    clearTvView = null;
    clearTvVideoView.setOnClickListener(null);
    clearTvVideoView = null;
  }
}
