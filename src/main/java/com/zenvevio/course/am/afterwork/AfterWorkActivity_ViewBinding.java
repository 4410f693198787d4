/*
 * Looks up the AfterWorkActivity's widgets by id, stores them in the activity's fields, and routes
 * clicks on three rows to the activity's onViewClicked; unbind undoes all of this. The constructor
 * searches under a source view and sets eight activity fields. It keeps the three clickable row
 * views in its own fields so that unbind can later detach their listeners. unbind may run only
 * once, because it nulls target first and a second call then throws IllegalStateException.
 */
package com.zenvevio.course.am.afterwork;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class AfterWorkActivity_ViewBinding implements Unbinder {
  private AfterWorkActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the rl_work row; the two fields below
   * do the same for rl_subject and rl_lesson_time.
   */
  private View rlWorkView;

  private View rlSubjectView;

  private View rlLessonTimeView;

  @UiThread
  public AfterWorkActivity_ViewBinding(AfterWorkActivity target) {
    // Uses the window's decor view as the search root, so the ids may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterWorkActivity_ViewBinding(final AfterWorkActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws instead of leaving the field null when the id is absent or has
    // the wrong type, and the message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.tvLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_lesson_time, "field 'tvLessonTime'", TextView.class);
    target.lyCategory = Utils.findRequiredViewAsType(source, R.id.ly_category, "field 'lyCategory'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.rl_work, "method 'onViewClicked'");
    rlWorkView = view;
    // A debouncing listener ignores further taps until the current click has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows call the same handler and pass the clicked view, so the activity must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_subject, "method 'onViewClicked'");
    rlSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lesson_time, "method 'onViewClicked'");
    rlLessonTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterWorkActivity target = this.target;
    // The null check on target is what makes a second unbind fail rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mSuperRecyclerView = null;
    target.loadLayout = null;
    target.tvSubject = null;
    target.tvWork = null;
    target.tvLessonTime = null;
    target.lyCategory = null;
    target.line = null;

    // The listeners are detached before the references are dropped because each anonymous listener
    // captures target.
    rlWorkView.setOnClickListener(null);
    rlWorkView = null;
    rlSubjectView.setOnClickListener(null);
    rlSubjectView = null;
    rlLessonTimeView.setOnClickListener(null);
    rlLessonTimeView = null;
  }
}
