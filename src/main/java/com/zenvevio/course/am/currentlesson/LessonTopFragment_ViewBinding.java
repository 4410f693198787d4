/*
 * Wires LessonTopFragment's annotated fields to views found under the fragment's root view. The
 * go_back and img_control views get debounced listeners that call the fragment's onViewClicked.
 * Those two views are kept here so unbind can null the fragment's fields and then detach the
 * listeners. A second unbind throws.
 */
package com.zenvevio.course.am.currentlesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.CustomTextView;
import com.zenvevio.lib.common.customview.SelectImageView;

public class LessonTopFragment_ViewBinding implements Unbinder {
  /**
   * The target is nulled by unbind, which marks this binding as spent.
   */
  private LessonTopFragment target;

  /**
   * These are kept only to remove the click listeners, because the fragment's own fields are
   * nulled first.
   */
  private View mGoBackView;
  private View imgControlView;

  /**
   * Unlike the activity binding, there is no convenience constructor here. The caller supplies the
   * inflated fragment view as source.
   */
  @UiThread
  public LessonTopFragment_ViewBinding(final LessonTopFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, and the message names the field and
    // method.
    view = Utils.findRequiredView(source, R.id.go_back, "field 'mGoBack' and method 'onViewClicked'");
    target.mGoBack = Utils.castView(view, R.id.go_back, "field 'mGoBack'", ImageView.class);
    mGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are bound directly, and no reference is kept for unbinding.
    target.lessonSubject = Utils.findRequiredViewAsType(source, R.id.lesson_subject, "field 'lessonSubject'", TextView.class);
    target.mLessonType = Utils.findRequiredViewAsType(source, R.id.lesson_type, "field 'mLessonType'", CustomTextView.class);
    target.mStatusCircle = Utils.findRequiredViewAsType(source, R.id.status_cricle, "field 'mStatusCircle'", ImageView.class);
    target.mTeacherStatus = Utils.findRequiredViewAsType(source, R.id.teacher_status, "field 'mTeacherStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_control, "field 'imgControl' and method 'onViewClicked'");
    target.imgControl = Utils.castView(view, R.id.img_control, "field 'imgControl'", SelectImageView.class);
    imgControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mClassTime = Utils.findRequiredViewAsType(source, R.id.class_time, "field 'mClassTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonTopFragment target = this.target;
    // A repeated unbind call is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's timer and bus callbacks see null views. Its methods check for
    // that before touching the clock or the status.
    target.mGoBack = null;
    target.lessonSubject = null;
    target.mLessonType = null;
    target.mStatusCircle = null;
    target.mTeacherStatus = null;
    target.imgControl = null;
    target.mClassTime = null;

    // Listeners are removed through the saved views, so the old views no longer call into the
    // fragment.
    mGoBackView.setOnClickListener(null);
    mGoBackView = null;
    imgControlView.setOnClickListener(null);
    imgControlView = null;
  }
}
