/*
 * Binds four child views of a public lesson row (image, title, date and teacher) to a
 * PublicLessonAdapter.LessonHolder, and nulls them on unbind. The lookups must finish before
 * onBind uses the fields.
 */
package com.zenvevio.course.am.publicclass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class PublicLessonAdapter$LessonHolder_ViewBinding implements Unbinder {
  private PublicLessonAdapter.LessonHolder target;

  @UiThread
  public PublicLessonAdapter$LessonHolder_ViewBinding(PublicLessonAdapter.LessonHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the source view or has the wrong view class. The
    // quoted name only labels that error.
    target.imgLesson = Utils.findRequiredViewAsType(source, R.id.img_lesson, "field 'imgLesson'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicLessonAdapter.LessonHolder target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLesson = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvTeacher = null;
  }
}
