/*
 * Wires the confirm dialog's views for ButterKnife. It looks up tvRemind and attaches debounced
 * click listeners to cancel and submit, and both route to onViewClicked, which tells them apart by
 * view id. The two views are kept so unbind can detach their listeners. unbind clears the target
 * and the bound field and may run once; a second call throws IllegalStateException.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class ConfirmSubmitDialogFragment_ViewBinding implements Unbinder {
  private ConfirmSubmitDialogFragment target;

  private View tvCancel;
  private View tvSubmit;

  @UiThread
  public ConfirmSubmitDialogFragment_ViewBinding(final ConfirmSubmitDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the layout lacks the id or the
    // view is not a TextView.
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmit = view;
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
    ConfirmSubmitDialogFragment target = this.target;
    // target doubles as the bound flag: it becomes null on the first unbind, so repeated unbinding
    // is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemind = null;

    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvSubmit.setOnClickListener(null);
    tvSubmit = null;
  }
}
