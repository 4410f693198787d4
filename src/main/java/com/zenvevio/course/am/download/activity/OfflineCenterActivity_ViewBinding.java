/*
 * Wires an OfflineCenterActivity's layout into the activity's fields and sends clicks on five
 * views (both tabs, edit, choose and delete) to its onViewClicked, which tells them apart by view
 * id. Each view is found under the root through ButterKnife's Utils, which throws when an id is
 * missing or has the wrong type. The clickable views are also kept here so unbind can detach their
 * listeners. unbind works only once; a second call throws IllegalStateException.
 */
package com.zenvevio.course.am.download.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.download.widget.MemorySizeProgress;
import com.zenvevio.lib.common.customview.viewpage.ScrollViewPager;

public class OfflineCenterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; a null value here marks the binding as already released.
   */
  private OfflineCenterActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View tvLeftView;

  private View tvRightView;

  private View tvChooseView;

  private View tvDownView;

  private View tvEditorView;

  @UiThread
  public OfflineCenterActivity_ViewBinding(OfflineCenterActivity target) {
    // The whole window's decor view becomes the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineCenterActivity_ViewBinding(final OfflineCenterActivity target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is found once and used both for the typed field and as the click source, so tvLeft
    // and its handler share one lookup.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener lets only the first of rapid repeat clicks through to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager is bound after the tab listeners are set, and the activity uses it only from
    // onCreate, after binding has finished.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ScrollViewPager.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onViewClicked'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    tvChooseView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_editor, "field 'tvEditor' and method 'onViewClicked'");
    target.tvEditor = Utils.castView(view, R.id.tv_editor, "field 'tvEditor'", TextView.class);
    tvEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sizeProgress = Utils.findRequiredViewAsType(source, R.id.progress_size, "field 'sizeProgress'", MemorySizeProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineCenterActivity target = this.target;
    // Fails fast on a repeat unbind instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.viewPager = null;
    target.llChoose = null;
    target.tvChoose = null;
    target.tvDown = null;
    target.tvEditor = null;
    target.sizeProgress = null;

    // Removing the listeners stops the views from keeping callbacks that point at the activity
    // once it is unbound.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
    tvDownView.setOnClickListener(null);
    tvDownView = null;
    tvEditorView.setOnClickListener(null);
    tvEditorView = null;
  }
}
