/*
 * Looks up the toolbar, list and loading layout of SubjectSummaryActivity by id and stores them in
 * its fields, searching the window's decor view unless another root is passed. No click listeners
 * are set here. unbind nulls the three fields and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.zenvevio.course.am.afterwork;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class SubjectSummaryActivity_ViewBinding implements Unbinder {
  private SubjectSummaryActivity target;

  @UiThread
  public SubjectSummaryActivity_ViewBinding(SubjectSummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectSummaryActivity_ViewBinding(SubjectSummaryActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or has the wrong type, so the activity
    // never receives a null view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.superrecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'superrecyclerView'", SuperRecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectSummaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.superrecyclerView = null;
    target.loadingLayout = null;
  }
}
