/*
 * Binds DownloadedFragment's annotated fields to views found in the source view, and wires the
 * filter_wrap click to onViewClicked through a debouncing listener. unbind clears those fields and
 * the click listener and may run only once; a second call throws IllegalStateException.
 */
package com.zenvevio.course.am.download.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.common.customview.viewpage.ScrollViewPager;

public class DownloadedFragment_ViewBinding implements Unbinder {
  private DownloadedFragment target;

  /**
   * Keeps the filter_wrap view so that unbind can remove its click listener.
   */
  private View view2131755708;

  @UiThread
  public DownloadedFragment_ViewBinding(final DownloadedFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of another type fails here rather than at
    // first use.
    target.tabSubject = Utils.findRequiredViewAsType(source, R.id.tab_subject, "field 'tabSubject'", SlidingTabLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.filter_wrap, "field 'filterWrap' and method 'onViewClicked'");
    target.filterWrap = Utils.castView(view, R.id.filter_wrap, "field 'filterWrap'", RelativeLayout.class);
    view2131755708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.IvFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'IvFilter'", ImageView.class);
    target.frameHeader = Utils.findRequiredViewAsType(source, R.id.frame_header, "field 'frameHeader'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedFragment target = this.target;
    // target is nulled by the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSubject = null;
    target.loadLayout = null;
    target.viewPager = null;
    target.filterWrap = null;
    target.IvFilter = null;
    target.frameHeader = null;

    view2131755708.setOnClickListener(null);
    view2131755708 = null;
  }
}
