/*
 * Fills a MiddleHolder's title text and nested list from the row view by id, and unbind clears
 * both fields again.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class HomeAdapter$MiddleHolder_ViewBinding implements Unbinder {
  private HomeAdapter.MiddleHolder target;

  @UiThread
  public HomeAdapter$MiddleHolder_ViewBinding(HomeAdapter.MiddleHolder target, View source) {
    this.target = target;

    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.MiddleHolder target = this.target;
    // target is nulled before the fields, so any later unbind call throws here instead of clearing
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.rvItem = null;
  }
}
