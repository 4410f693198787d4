/*
 * Finds the header holder's number TextView in the given view, stores it on the holder, and clears
 * it again on unbind.
 */
package com.zenvevio.course.am.download.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class BatchListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private BatchListAdapter.HeaderViewHolder target;

  @UiThread
  public BatchListAdapter$HeaderViewHolder_ViewBinding(BatchListAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the view has no tv_number child or that child is not a TextView.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchListAdapter.HeaderViewHolder target = this.target;
    // unbind nulls target on its first call, so calling it a second time fails here instead of
    // clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
  }
}
