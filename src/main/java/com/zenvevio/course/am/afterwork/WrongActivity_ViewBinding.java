/*
 * Binds WrongActivity's app bar, toolbar, two tab text views and pager, searching either the decor
 * view or a given root, and routes clicks on both tabs through debounced listeners to
 * onViewClicked. The tab views are also kept in two fields of their own so unbind can detach their
 * listeners after clearing the activity's fields. A second unbind throws, because the target is
 * nulled first.
 */
package com.zenvevio.course.am.afterwork;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.viewpage.ScrollViewPager;

public class WrongActivity_ViewBinding implements Unbinder {
  private WrongActivity target;

  private View view2131755304;

  private View view2131755305;

  @UiThread
  public WrongActivity_ViewBinding(WrongActivity target) {
    // Every lookup here is required, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongActivity_ViewBinding(final WrongActivity target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each tab is both a field and a click source: it is looked up once, cast to TextView, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131755304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131755305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up as ScrollViewPager, so a plain ViewPager at this id would fail the type check and
    // throw.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.viewPager = null;

    // Detaching the listeners drops their references to the activity.
    view2131755304.setOnClickListener(null);
    view2131755304 = null;
    view2131755305.setOnClickListener(null);
    view2131755305 = null;
  }
}
