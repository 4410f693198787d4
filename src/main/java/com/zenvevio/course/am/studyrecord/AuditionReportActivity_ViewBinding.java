/*
 * Connects AuditionReportActivity's toolbar, recycler and loading layout to its layout and
 * releases them again. Each view is looked up by id inside the source view, which defaults to the
 * window's decor view. A missing view or a view of the wrong type makes the lookup throw. unbind
 * nulls all three fields so the views are no longer held.
 */
package com.zenvevio.course.am.studyrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class AuditionReportActivity_ViewBinding implements Unbinder {
  private AuditionReportActivity target;

  @UiThread
  public AuditionReportActivity_ViewBinding(AuditionReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditionReportActivity_ViewBinding(AuditionReportActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditionReportActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mSuperRecyclerView = null;
    target.loadLayout = null;
  }
}
