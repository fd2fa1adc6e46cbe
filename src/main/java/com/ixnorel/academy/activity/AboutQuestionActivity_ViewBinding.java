/*
 * Binds the question-feedback activity's views: the constructor looks up each view id in the
 * source view and stores it in the matching activity field. It also wires the commit button to
 * onViewClicked through a debounced listener. unbind reverses all of this and must be called only
 * once.
 */
package com.ixnorel.academy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hjq.bar.TitleBar;
import com.ixnorel.academy.R;

public class AboutQuestionActivity_ViewBinding implements Unbinder {
  private AboutQuestionActivity target;

  private View questionCommitView;

  @UiThread
  public AboutQuestionActivity_ViewBinding(AboutQuestionActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutQuestionActivity_ViewBinding(final AboutQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.questionContentTitle = Utils.findRequiredViewAsType(source, R.id.question_content_title, "field 'questionContentTitle'", TextView.class);
    target.questionEtTitle = Utils.findRequiredViewAsType(source, R.id.question_et_title, "field 'questionEtTitle'", EditText.class);
    target.questionTitleInput = Utils.findRequiredViewAsType(source, R.id.question_title_input, "field 'questionTitleInput'", TextView.class);
    target.questionLine = Utils.findRequiredView(source, R.id.question_line, "field 'questionLine'");
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'questionContent'", TextView.class);
    target.questionEt = Utils.findRequiredViewAsType(source, R.id.question_et, "field 'questionEt'", EditText.class);
    target.questionInput = Utils.findRequiredViewAsType(source, R.id.question_input, "field 'questionInput'", TextView.class);
    target.imageRecycler = Utils.findRequiredViewAsType(source, R.id.question_rv, "field 'imageRecycler'", RecyclerView.class);
    // The commit view is fetched once as a plain View so that the same reference serves the typed
    // field, the listener and unbind.
    view = Utils.findRequiredView(source, R.id.question_commit, "field 'questionCommit' and method 'onViewClicked'");
    target.questionCommit = Utils.castView(view, R.id.question_commit, "field 'questionCommit'", SuperTextView.class);
    // Kept so that unbind can detach the click listener later.
    questionCommitView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so
    // onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutQuestionActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call is rejected by the check above.
    this.target = null;

    target.questionContentTitle = null;
    target.questionEtTitle = null;
    target.questionTitleInput = null;
    target.questionLine = null;
    target.questionContent = null;
    target.questionEt = null;
    target.questionInput = null;
    target.imageRecycler = null;
    target.questionCommit = null;
    target.questionTitle = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    questionCommitView.setOnClickListener(null);
    questionCommitView = null;
  }
}
