/*
 * Binds the seven views of UploadImgAdapter.DownloadHolder to their ids in the item layout, and
 * clears them again on unbind. The constructor looks up each view with
 * Utils.findRequiredViewAsType, which throws if an id is missing or the view has another type,
 * naming the field in the message. unbind first nulls the stored target and then every bound
 * field, so the holder no longer references its views.
 */
package com.zenvevio.course.am.uploadpic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.CustomTextView;

public class UploadImgAdapter$DownloadHolder_ViewBinding implements Unbinder {
  /**
   * The target becomes null after unbind, which is how a second unbind call is detected and
   * rejected.
   */
  private UploadImgAdapter.DownloadHolder target;

  @UiThread
  public UploadImgAdapter$DownloadHolder_ViewBinding(UploadImgAdapter.DownloadHolder target, View source) {
    this.target = target;

    // These ids match the UploadHolder binding, because both holders are created from the same
    // upload_img_item layout.
    target.imgUpload = Utils.findRequiredViewAsType(source, R.id.img_upload, "field 'imgUpload'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", CustomTextView.class);
    target.flRetry = Utils.findRequiredViewAsType(source, R.id.fl_retry, "field 'flRetry'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadImgAdapter.DownloadHolder target = this.target;
    // Calling unbind twice throws here instead of silently clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUpload = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.rlProgress = null;
    target.ivDelete = null;
    target.tvRetry = null;
    target.flRetry = null;
  }
}
