/*
 * Binds five Switch widgets of NotifyActivity from its view tree and routes every checked-state
 * change to the activity's single onViewOnCheckedChange handler. The constructor looks up each
 * switch by id and stores it both in the activity field and in a private view field. It then
 * installs a listener on it. unbind later uses those private fields to remove the listeners and
 * drops every reference. The binding must be created after the activity's layout is in place, and
 * unbind may run only once, since a second call throws.
 */
package com.ixnorel.academy.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnorel.academy.R;

public class NotifyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private NotifyActivity target;

  /**
   * Kept apart from the activity field so unbind can still detach the listener after the activity
   * field has been nulled.
   */
  private View switchCalligraphyCompetitionView;

  private View switchHomeworkRemindView;

  private View switchClassReportView;

  private View switchHomeworkReviewView;

  private View switchSignInView;

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target) {
    // Uses the window's decor view as the search root, so the switches must already be in the
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyActivity_ViewBinding(final NotifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.switch_calligraphy_competition, "field 'switchCalligraphyCompetition' and method 'onViewOnCheckedChange'");
    target.switchCalligraphyCompetition = Utils.castView(view, R.id.switch_calligraphy_competition, "field 'switchCalligraphyCompetition'", Switch.class);
    switchCalligraphyCompetitionView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onViewOnCheckedChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_homework_remind, "field 'switchHomeworkRemind' and method 'onViewOnCheckedChange'");
    target.switchHomeworkRemind = Utils.castView(view, R.id.switch_homework_remind, "field 'switchHomeworkRemind'", Switch.class);
    switchHomeworkRemindView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onViewOnCheckedChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_class_report, "field 'switchClassReport' and method 'onViewOnCheckedChange'");
    target.switchClassReport = Utils.castView(view, R.id.switch_class_report, "field 'switchClassReport'", Switch.class);
    switchClassReportView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onViewOnCheckedChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_homework_review, "field 'switchHomeworkReview' and method 'onViewOnCheckedChange'");
    target.switchHomeworkReview = Utils.castView(view, R.id.switch_homework_review, "field 'switchHomeworkReview'", Switch.class);
    switchHomeworkReviewView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onViewOnCheckedChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_sign_in, "field 'switchSignIn' and method 'onViewOnCheckedChange'");
    target.switchSignIn = Utils.castView(view, R.id.switch_sign_in, "field 'switchSignIn'", Switch.class);
    switchSignInView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onViewOnCheckedChange(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchCalligraphyCompetition = null;
    target.switchHomeworkRemind = null;
    target.switchClassReport = null;
    target.switchHomeworkReview = null;
    target.switchSignIn = null;

    ((CompoundButton) switchCalligraphyCompetitionView).setOnCheckedChangeListener(null);
    switchCalligraphyCompetitionView = null;
    ((CompoundButton) switchHomeworkRemindView).setOnCheckedChangeListener(null);
    switchHomeworkRemindView = null;
    ((CompoundButton) switchClassReportView).setOnCheckedChangeListener(null);
    switchClassReportView = null;
    ((CompoundButton) switchHomeworkReviewView).setOnCheckedChangeListener(null);
    switchHomeworkReviewView = null;
    ((CompoundButton) switchSignInView).setOnCheckedChangeListener(null);
    switchSignInView = null;
  }
}
