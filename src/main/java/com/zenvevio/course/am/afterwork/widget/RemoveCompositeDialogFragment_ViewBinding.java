/*
 * Binds the remove-composite dialog's single acknowledge view for ButterKnife and sends its
 * debounced click to onViewClicked. unbind detaches the listener, clears the target and throws
 * IllegalStateException if it is called again.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class RemoveCompositeDialogFragment_ViewBinding implements Unbinder {
  private RemoveCompositeDialogFragment target;

  private View tvKnow;

  @UiThread
  public RemoveCompositeDialogFragment_ViewBinding(final RemoveCompositeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
    tvKnow = view;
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
    RemoveCompositeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvKnow.setOnClickListener(null);
    tvKnow = null;
  }
}
