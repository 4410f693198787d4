/*
 * Binds SurplusSubjectTimeDetailActivity's toolbar, recycler view and loading layout to views
 * looked up under a root view, and nulls them on unbind. Without an explicit root, the activity
 * window's decor view is searched.
 */
package com.zenvevio.course.am.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class SurplusSubjectTimeDetailActivity_ViewBinding implements Unbinder {
  private SurplusSubjectTimeDetailActivity target;

  @UiThread
  public SurplusSubjectTimeDetailActivity_ViewBinding(SurplusSubjectTimeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurplusSubjectTimeDetailActivity_ViewBinding(SurplusSubjectTimeDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when a view is missing or has
    // another type, so the layout must contain all three ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurplusSubjectTimeDetailActivity target = this.target;
    // Unbinding a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mSuperRecyclerView = null;
    target.loadLayout = null;
  }
}
