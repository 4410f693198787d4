/*
 * Looks up the single problem-title TextView of a feedback row by id and stores it in the holder,
 * clearing it on unbind. A second unbind throws, since the first one already set target to null.
 */
package com.zenvevio.course.am.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class CustomerFeedbackAdapter$ProblemViewHolder_ViewBinding implements Unbinder {
  private CustomerFeedbackAdapter.ProblemViewHolder target;

  @UiThread
  public CustomerFeedbackAdapter$ProblemViewHolder_ViewBinding(CustomerFeedbackAdapter.ProblemViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming tvProblem, if the row view lacks tv_problem or that view is not a TextView.
    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProblem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFeedbackAdapter.ProblemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProblem = null;
  }
}
