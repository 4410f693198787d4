/*
 * Binds CallDialog's two text views by id and routes clicks on its cancel and call views to
 * onViewClicked. It keeps references to those clickable views so that unbind can remove their
 * listeners, not just null the dialog's fields. unbind throws if it is called after the bindings
 * are cleared.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class CallDialog_ViewBinding implements Unbinder {
  private CallDialog target;

  /**
   * Kept only so unbind can detach its listener; the dialog has no field for this view.
   */
  private View tvCancelView;

  private View tvCallView;

  @UiThread
  public CallDialog_ViewBinding(final CallDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvmobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvmobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    // The debouncing listener lets the first of two rapid clicks through to doClick and drops the
    // second, so one tap cannot trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvmobile = null;

    // Listeners are removed as well as references, so a view that outlives the binding no longer
    // calls into the dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
  }
}
