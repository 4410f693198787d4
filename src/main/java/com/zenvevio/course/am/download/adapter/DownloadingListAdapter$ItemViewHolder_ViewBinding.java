/*
 * Wires the eight view fields of a downloading-list row holder to views found under that row's
 * root view, and clears them again on unbind. The constructor looks up each view by resource id
 * and assigns it to the holder. unbind drops the holder reference before nulling the fields, so a
 * second call fails instead of clearing twice.
 */
package com.zenvevio.course.am.download.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.CustomTextView;

public class DownloadingListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DownloadingListAdapter.ItemViewHolder target;

  @UiThread
  public DownloadingListAdapter$ItemViewHolder_ViewBinding(DownloadingListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", CustomTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Looked up as an ImageView, matching the holder's declared field type.
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a repeated unbind hits the check above and
    // throws.
    this.target = null;

    target.tvFlag = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.progressBar = null;
    target.tvSpeed = null;
    target.tvSize = null;
    target.tvStatus = null;
    target.tvChoose = null;
  }
}
