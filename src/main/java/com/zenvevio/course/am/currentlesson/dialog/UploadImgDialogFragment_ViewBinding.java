/*
 * Connects the fragment's views to its fields and click handler: it finds tv_camera, rv_upload,
 * tv_upload and iv_cancel under the given root, fills tvCamera and rvUpload, and sends clicks on
 * the three clickable views to onViewClicked through debouncing listeners. unbind undoes all of
 * this.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.CustomTextView;

public class UploadImgDialogFragment_ViewBinding implements Unbinder {
  private UploadImgDialogFragment target;

  private View tvCameraView;
  private View tvUploadView;
  private View ivCancelView;

  @UiThread
  public UploadImgDialogFragment_ViewBinding(final UploadImgDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under the root; the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'onViewClicked'");
    target.tvCamera = Utils.castView(view, R.id.tv_camera, "field 'tvCamera'", CustomTextView.class);
    tvCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvUpload = Utils.findRequiredViewAsType(source, R.id.rv_upload, "field 'rvUpload'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'onViewClicked'");
    tvUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadImgDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the fragment reference first, then its fields, then each listener and stored view.
    this.target = null;

    target.tvCamera = null;
    target.rvUpload = null;

    tvCameraView.setOnClickListener(null);
    tvCameraView = null;
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
