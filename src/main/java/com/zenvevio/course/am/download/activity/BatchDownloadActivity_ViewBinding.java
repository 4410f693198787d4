/*
 * Wires a BatchDownloadActivity's layout into the activity's fields and sends clicks on five views
 * to its onViewClicked, then undoes both in unbind. Each view is looked up under the root by id
 * through ButterKnife's Utils, which throws when an id is missing or the view has the wrong type.
 * The clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after the activity's fields are cleared. The binding is single-use: once unbind has
 * run, calling it again throws IllegalStateException.
 */
package com.zenvevio.course.am.download.activity;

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

public class BatchDownloadActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; unbind uses null here to detect a
   * repeat call.
   */
  private BatchDownloadActivity target;

  private View tvChooseView;

  private View tvDownView;

  /**
   * Held only by this binding, since rl_subject, rl_series and rl_lesson_time get click handlers
   * but no field on the activity.
   */
  private View rlSubjectView;

  private View rlSeriesView;

  private View rlLessonTimeView;

  @UiThread
  public BatchDownloadActivity_ViewBinding(BatchDownloadActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchDownloadActivity_ViewBinding(final BatchDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.superrecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'superrecyclerView'", SuperRecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tv_offline, "field 'tvOffline'", TextView.class);
    // lyCategory is stored as a plain View, so no type check or cast is done.
    target.lyCategory = Utils.findRequiredView(source, R.id.ly_category, "field 'lyCategory'");
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_lesson_time, "field 'tvLessonTime'", TextView.class);
    // The description names both the field and the handler, so a missing tv_choose reports both in
    // the exception text.
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onViewClicked'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    tvChooseView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another one, so fast
    // double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onViewClicked'");
    target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", TextView.class);
    tvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    // Only the click handler needs this view, so it is kept in rlSubjectView for unbinding and
    // never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.rl_subject, "method 'onViewClicked'");
    rlSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_series, "method 'onViewClicked'");
    rlSeriesView = view;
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
    BatchDownloadActivity target = this.target;
    // A second unbind finds target already null and fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the activity's fields are nulled, so the binding reads as unbound from this
    // point on.
    this.target = null;

    target.superrecyclerView = null;
    target.loadingLayout = null;
    target.toolbar = null;
    target.tvOffline = null;
    target.lyCategory = null;
    target.tvSeries = null;
    target.tvSubject = null;
    target.tvLessonTime = null;
    target.tvChoose = null;
    target.tvDown = null;
    target.llChoose = null;

    // Detaching the listeners stops the views from holding callbacks that reference the activity
    // after unbinding.
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
    tvDownView.setOnClickListener(null);
    tvDownView = null;
    rlSubjectView.setOnClickListener(null);
    rlSubjectView = null;
    rlSeriesView.setOnClickListener(null);
    rlSeriesView = null;
    rlLessonTimeView.setOnClickListener(null);
    rlLessonTimeView = null;
  }
}
