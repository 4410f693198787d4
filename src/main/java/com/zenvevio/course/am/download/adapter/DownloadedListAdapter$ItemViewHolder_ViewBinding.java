/*
 * Finds the eight views of a downloaded-lesson row in the given view and stores them on the
 * holder's fields, then nulls every one of them on unbind. Construction binds and unbind releases
 * the views. A second unbind throws because the target reference is already cleared.
 */
package com.zenvevio.course.am.download.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.CustomTextView;

public class DownloadedListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DownloadedListAdapter.ItemViewHolder target;

  @UiThread
  public DownloadedListAdapter$ItemViewHolder_ViewBinding(DownloadedListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view has no child with that id or if the child is of a different
    // class. The item layout must therefore contain all eight ids with these view types.
    target.ivLesson = Utils.findRequiredViewAsType(source, R.id.iv_lesson, "field 'ivLesson'", ImageView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", CustomTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    // rlKj and rlVideo are the tap areas that DownloadedListAdapter.onBind attaches its click
    // listeners to.
    target.rlKj = Utils.findRequiredViewAsType(source, R.id.rl_kj, "field 'rlKj'", RelativeLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated call fail at the check above before any field is
    // touched.
    this.target = null;

    target.ivLesson = null;
    target.tvTotal = null;
    target.tvFlag = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ivChoose = null;
    target.rlKj = null;
    target.rlVideo = null;
  }
}
