/*
 * Connects PracticeWrongFragment's view fields to views found by id in the inflated layout, and
 * sends taps on the all-mistakes button to onViewClicked. Construction throws if a required view
 * is missing or has the wrong type. unbind clears every field and removes the click listener.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.common.customview.viewpage.ScrollViewPager;

public class PracticeWrongFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, so a second unbind can be detected.
   */
  private PracticeWrongFragment target;

  /**
   * The button view is kept so unbind can detach its listener afterwards.
   */
  private View btnAllWrongView;

  @UiThread
  public PracticeWrongFragment_ViewBinding(final PracticeWrongFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TextView; the quoted text names the field in
    // the error message.
    target.tvWrongCount = Utils.findRequiredViewAsType(source, R.id.tv_wrong_count, "field 'tvWrongCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_all_wrong, "field 'btnAllWrong' and method 'onViewClicked'");
    target.btnAllWrong = Utils.castView(view, R.id.btn_all_wrong, "field 'btnAllWrong'", Button.class);
    btnAllWrongView = view;
    // The debouncing listener ignores taps until its re-enable runs on the main thread, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabSubject = Utils.findRequiredViewAsType(source, R.id.tab_subject, "field 'tabSubject'", SlidingTabLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ScrollViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeWrongFragment target = this.target;
    // A second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWrongCount = null;
    target.btnAllWrong = null;
    target.tabSubject = null;
    target.loadLayout = null;
    target.viewPager = null;
    target.coordinatorLayout = null;
    target.rlBanner = null;

    // Detaching the listener stops the button from holding a reference to the fragment.
    btnAllWrongView.setOnClickListener(null);
    btnAllWrongView = null;
  }
}
