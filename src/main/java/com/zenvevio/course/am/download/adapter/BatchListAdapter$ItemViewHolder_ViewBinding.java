/*
 * Finds the four row views of a batch-list item in the given view and stores them on the holder's
 * fields. unbind later drops those references so the holder no longer points at the views. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.zenvevio.course.am.download.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.CustomTextView;

public class BatchListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private BatchListAdapter.ItemViewHolder target;

  @UiThread
  public BatchListAdapter$ItemViewHolder_ViewBinding(BatchListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", CustomTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The holder field is named tvStatus but is bound as an ImageView, so the view with id
    // tv_status must be an ImageView or the lookup throws.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later call stops at the check above.
    this.target = null;

    target.tvFlag = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvStatus = null;
  }
}
