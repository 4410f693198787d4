/*
 * Links CourseReviewActivity's view fields to views found by id, and routes taps on four rows and
 * the batch icon to the activity's single onViewClicked method. Each clickable view is also kept
 * in its own field so unbind can detach its listener later. unbind nulls every bound field and
 * those views, and throws if called twice. Lookups use findRequiredView, so a layout missing any
 * of these ids fails at bind time instead of leaving a null field.
 */
package com.zenvevio.course.am.reviewlesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class CourseReviewActivity_ViewBinding implements Unbinder {
  private CourseReviewActivity target;

  /**
   * Click sources kept only so unbind can remove their listeners; the activity does not see these
   * fields.
   */
  private View viewRlContent;

  private View viewRlSubject;

  private View viewRlSeries;

  private View viewRlLessonTime;

  private View viewIvBatch;

  @UiThread
  public CourseReviewActivity_ViewBinding(CourseReviewActivity target) {
    // Default source is the activity's decor view, so the content layout must be in place before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseReviewActivity_ViewBinding(final CourseReviewActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, saved for
    // unbind and given a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'onViewClicked'");
    target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    viewRlContent = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, since all five click sources share onViewClicked and it
        // must tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_subject, "field 'rlSubject' and method 'onViewClicked'");
    target.rlSubject = Utils.castView(view, R.id.rl_subject, "field 'rlSubject'", RelativeLayout.class);
    viewRlSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_series, "field 'rlSeries' and method 'onViewClicked'");
    target.rlSeries = Utils.castView(view, R.id.rl_series, "field 'rlSeries'", RelativeLayout.class);
    viewRlSeries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_lesson_time, "field 'tvLessonTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_lesson_time, "field 'rlLessonTime' and method 'onViewClicked'");
    target.rlLessonTime = Utils.castView(view, R.id.rl_lesson_time, "field 'rlLessonTime'", RelativeLayout.class);
    viewRlLessonTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyCategory = Utils.findRequiredViewAsType(source, R.id.ly_category, "field 'lyCategory'", LinearLayout.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.superrecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'superrecyclerView'", SuperRecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadingLayout'", LoadingLayout.class);
    // The batch icon is only a click source: no activity field receives it, so viewIvBatch is its
    // only reference here.
    view = Utils.findRequiredView(source, R.id.iv_batch, "method 'onViewClicked'");
    viewIvBatch = view;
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
    CourseReviewActivity target = this.target;
    // target is nulled just below, so a second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchContent = null;
    target.rlContent = null;
    target.tvSubject = null;
    target.rlSubject = null;
    target.tvSeries = null;
    target.rlSeries = null;
    target.tvLessonTime = null;
    target.rlLessonTime = null;
    target.lyCategory = null;
    target.imgSearch = null;
    target.superrecyclerView = null;
    target.loadingLayout = null;

    // Listeners are detached so these views no longer hold the inner classes, each of which
    // references the activity.
    viewRlContent.setOnClickListener(null);
    viewRlContent = null;
    viewRlSubject.setOnClickListener(null);
    viewRlSubject = null;
    viewRlSeries.setOnClickListener(null);
    viewRlSeries = null;
    viewRlLessonTime.setOnClickListener(null);
    viewRlLessonTime = null;
    viewIvBatch.setOnClickListener(null);
    viewIvBatch = null;
  }
}
