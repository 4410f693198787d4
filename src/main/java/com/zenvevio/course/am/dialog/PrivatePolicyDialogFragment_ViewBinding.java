/*
 * ButterKnife binding for PrivatePolicyDialogFragment. The constructor looks up the three
 * TextViews by id and assigns them into the fragment's package-visible fields, then attaches
 * debounced click listeners to tv_no and tv_yes that both call OnViewClicked. unbind() reverses
 * this once, clearing the fields and the listeners.
 */
package com.zenvevio.course.am.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class PrivatePolicyDialogFragment_ViewBinding implements Unbinder {
  private PrivatePolicyDialogFragment target;

  private View viewNo;
  private View viewYes;

  @UiThread
  public PrivatePolicyDialogFragment_ViewBinding(final PrivatePolicyDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the inflated layout or the view is
    // not a TextView, so the layout and these fields must stay in sync.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no, "method 'OnViewClicked'");
    viewNo = view;
    // The debouncing listener stops a rapid double tap from calling OnViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'OnViewClicked'");
    viewYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PrivatePolicyDialogFragment target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvRemind = null;
    target.tvTitle = null;

    // The two views are kept in fields only so their listeners can be removed here.
    viewNo.setOnClickListener(null);
    viewNo = null;
    viewYes.setOnClickListener(null);
    viewYes = null;
  }
}
