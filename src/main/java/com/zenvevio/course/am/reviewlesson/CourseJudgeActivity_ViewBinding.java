/*
 * Assigns CourseJudgeActivity's toolbar and recycler view fields from views found by id, and
 * clears them in unbind. The one-argument constructor searches the window's decor view, so the
 * layout must already be set. A second unbind throws IllegalStateException because target is
 * cleared on the first call.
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

public class CourseJudgeActivity_ViewBinding implements Unbinder {
  private CourseJudgeActivity target;

  @UiThread
  public CourseJudgeActivity_ViewBinding(CourseJudgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseJudgeActivity_ViewBinding(CourseJudgeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseJudgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mSuperRecyclerView = null;
  }
}
