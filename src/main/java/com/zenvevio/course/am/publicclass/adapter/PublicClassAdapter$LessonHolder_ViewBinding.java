/*
 * Binds the five child views of a public class row to a PublicClassAdapter.LessonHolder and
 * releases them again. The constructor looks up each view by id in the source view and writes it
 * into the holder's fields, which must happen before onBind reads them. unbind may be called at
 * most once per binding.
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

public class PublicClassAdapter$LessonHolder_ViewBinding implements Unbinder {
  private PublicClassAdapter.LessonHolder target;

  @UiThread
  public PublicClassAdapter$LessonHolder_ViewBinding(PublicClassAdapter.LessonHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the source view or the view is not of
    // the given class. The quoted field name is used only to label that error.
    target.imgLesson = Utils.findRequiredViewAsType(source, R.id.img_lesson, "field 'imgLesson'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicClassAdapter.LessonHolder target = this.target;
    // A second unbind finds target already null and throws, so a binding cannot be released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the holder is cleared first. This marks the binding as released before the
    // holder's fields are nulled.
    this.target = null;

    target.imgLesson = null;
    target.tvTag = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvTeacher = null;
  }
}
