/*
 * Connects PublicClassListFragment's recycler view and loading layout to the views in its inflated
 * layout, failing if either id is missing or has another type. unbind nulls both fields, and a
 * second unbind throws because the target is already cleared.
 */
package com.zenvevio.course.am.publicclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class PublicClassListFragment_ViewBinding implements Unbinder {
  private PublicClassListFragment target;

  @UiThread
  public PublicClassListFragment_ViewBinding(PublicClassListFragment target, View source) {
    this.target = target;

    target.superrecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'superrecyclerView'", SuperRecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicClassListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superrecyclerView = null;
    target.loadLayout = null;
  }
}
