/*
 * Binds the quit-save dialog's cancel and save views for ButterKnife, routing both debounced
 * clicks to onViewClicked, which tells them apart by view id. Both views are kept only so unbind
 * can clear their listeners. unbind nulls the target first and throws IllegalStateException if
 * called a second time.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class QuitSaveDialogFragment_ViewBinding implements Unbinder {
  private QuitSaveDialogFragment target;

  private View tvCancel;
  private View tvSave;

  @UiThread
  public QuitSaveDialogFragment_ViewBinding(final QuitSaveDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSave = view;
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
    QuitSaveDialogFragment target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvSave.setOnClickListener(null);
    tvSave = null;
  }
}
