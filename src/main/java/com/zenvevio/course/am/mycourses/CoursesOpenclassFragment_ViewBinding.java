/*
 * Binds the image view with id img_calendar and the text view with id revise from a root view onto
 * the fields of a CoursesOpenclassFragment. The constructor fails if either view is missing or has
 * another type, and unbind clears both fields and may run only once.
 */
package com.zenvevio.course.am.mycourses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class CoursesOpenclassFragment_ViewBinding implements Unbinder {
  private CoursesOpenclassFragment target;

  @UiThread
  public CoursesOpenclassFragment_ViewBinding(CoursesOpenclassFragment target, View source) {
    this.target = target;

    target.imgCalendar = Utils.findRequiredViewAsType(source, R.id.img_calendar, "field 'imgCalendar'", ImageView.class);
    target.revise = Utils.findRequiredViewAsType(source, R.id.revise, "field 'revise'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursesOpenclassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCalendar = null;
    target.revise = null;
  }
}
