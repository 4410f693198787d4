/*
 * Binds LessonReportActivity's toolbar and recycler fields to required views under a root, which
 * defaults to the window's decor view, and clears them in unbind. A missing id fails during
 * construction.
 */
package com.zenvevio.course.am.reviewlesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class LessonReportActivity_ViewBinding implements Unbinder {
  private LessonReportActivity target;

  @UiThread
  public LessonReportActivity_ViewBinding(LessonReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonReportActivity_ViewBinding(LessonReportActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonReportActivity target = this.target;
    // A second unbind throws because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mSuperRecyclerView = null;
  }
}
