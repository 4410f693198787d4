/*
 * Finds the number text view of an answer cell by id and assigns it to the holder's tvNumber;
 * unbind clears that field and the holder reference, and calling unbind twice throws
 * IllegalStateException.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class WorkAnswerAdapter$AnswerViewHolder_ViewBinding implements Unbinder {
  private WorkAnswerAdapter.AnswerViewHolder target;

  @UiThread
  public WorkAnswerAdapter$AnswerViewHolder_ViewBinding(WorkAnswerAdapter.AnswerViewHolder target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAnswerAdapter.AnswerViewHolder target = this.target;
    // A null target marks the binding as already spent, which is how a repeated unbind is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
  }
}
