/*
 * Assigns the four view fields of SetMealPackageActivity. The two-argument constructor looks up
 * each id in the source view and casts the result to the field's type. unbind clears those fields
 * again. Utils.findRequiredViewAsType fails with an exception when a required view is absent.
 */
package com.zenvevio.course.am.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class SetMealPackageActivity_ViewBinding implements Unbinder {
  private SetMealPackageActivity target;

  @UiThread
  public SetMealPackageActivity_ViewBinding(SetMealPackageActivity target) {
    // Uses the window's decor view as the source, so every id is searched in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetMealPackageActivity_ViewBinding(SetMealPackageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.set_meal_sliding_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMealPackageActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loadLayout = null;
    target.mSlidingTabLayout = null;
    target.mViewpager = null;
  }
}
