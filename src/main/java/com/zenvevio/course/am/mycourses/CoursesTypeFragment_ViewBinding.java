/*
 * Looks up the recycler, calendar image and revise text views of a CoursesTypeFragment in its root
 * view and stores them in the fragment's fields. Construction fails if any of them is missing or
 * has another type. unbind clears the target before the fields, so a second call throws instead of
 * touching a released fragment.
 */
package com.zenvevio.course.am.mycourses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class CoursesTypeFragment_ViewBinding implements Unbinder {
  private CoursesTypeFragment target;

  @UiThread
  public CoursesTypeFragment_ViewBinding(CoursesTypeFragment target, View source) {
    this.target = target;

    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
    target.imgCalendar = Utils.findRequiredViewAsType(source, R.id.img_calendar, "field 'imgCalendar'", ImageView.class);
    target.revise = Utils.findRequiredViewAsType(source, R.id.revise, "field 'revise'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursesTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuperRecyclerView = null;
    target.imgCalendar = null;
    target.revise = null;
  }
}
