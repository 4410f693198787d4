/*
 * Binds DownloadedListFragment's load_layout and superrecycler_view fields from the source view,
 * and fails at once if either is missing or of the wrong type. unbind nulls both fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.zenvevio.course.am.download.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class DownloadedListFragment_ViewBinding implements Unbinder {
  private DownloadedListFragment target;

  @UiThread
  public DownloadedListFragment_ViewBinding(DownloadedListFragment target, View source) {
    this.target = target;

    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    target.superrecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'superrecyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as released, so a later unbind fails the check
    // above.
    this.target = null;

    target.loadLayout = null;
    target.superrecyclerView = null;
  }
}
