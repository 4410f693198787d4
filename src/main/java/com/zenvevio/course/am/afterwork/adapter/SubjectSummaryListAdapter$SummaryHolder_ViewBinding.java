/*
 * Looks up the title and difficulty text views of a summary row by id and stores them in the
 * holder's tvTitle and tvDifficulty fields; unbind nulls both fields and drops the holder
 * reference, and a second unbind throws IllegalStateException.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class SubjectSummaryListAdapter$SummaryHolder_ViewBinding implements Unbinder {
  private SubjectSummaryListAdapter.SummaryHolder target;

  @UiThread
  public SubjectSummaryListAdapter$SummaryHolder_ViewBinding(SubjectSummaryListAdapter.SummaryHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or names a view of another type, so
    // the summary row layout must contain both text views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDifficulty = Utils.findRequiredViewAsType(source, R.id.tv_difficulty, "field 'tvDifficulty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectSummaryListAdapter.SummaryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDifficulty = null;
  }
}
