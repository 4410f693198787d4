/*
 * Binds SetMealListFragment's loading layout and SuperRecyclerView to views found by id under the
 * given root, and nulls them on unbind. There is only a root-view constructor, so the caller
 * passes the fragment's inflated view. A missing id or a wrong view type makes the lookup fail,
 * and a second unbind throws.
 */
package com.zenvevio.course.am.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class SetMealListFragment_ViewBinding implements Unbinder {
  private SetMealListFragment target;

  @UiThread
  public SetMealListFragment_ViewBinding(SetMealListFragment target, View source) {
    this.target = target;

    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMealListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadLayout = null;
    target.mSuperRecyclerView = null;
  }
}
