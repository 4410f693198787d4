/*
 * Connects ImagePagerActivity's annotated view fields to views under a root and wires the select
 * button's click to onViewClicked, then undoes both in unbind. The one-argument constructor uses
 * the window's decor view as the root. Every lookup is required, so a layout lacking any of these
 * ids fails during construction, not later. unbind may run only once.
 */
package com.zenvevio.course.am.reviewlesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.reviewlesson.view.HackyViewPager;

public class ImagePagerActivity_ViewBinding implements Unbinder {
  private ImagePagerActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View tvSelectCoursewareView;

  @UiThread
  public ImagePagerActivity_ViewBinding(ImagePagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePagerActivity_ViewBinding(final ImagePagerActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", HackyViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_courseware, "field 'tvSelectCourseware' and method 'onViewClicked'");
    target.tvSelectCourseware = Utils.castView(view, R.id.tv_select_courseware, "field 'tvSelectCourseware'", TextView.class);
    tvSelectCoursewareView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.zml = Utils.findRequiredViewAsType(source, R.id.zml, "field 'zml'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePagerActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.toolbar = null;
    target.tvIndex = null;
    target.tvSelectCourseware = null;
    target.zml = null;

    tvSelectCoursewareView.setOnClickListener(null);
    tvSelectCoursewareView = null;
  }
}
