/*
 * Binds the seven view fields of an AuditionReportHolder to child views of its row layout, and
 * clears them again on unbind. The constructor looks each id up under the source view. unbind may
 * run only once: a second call finds target already null and throws.
 */
package com.zenvevio.course.am.studyrecord.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class AuditionReportAdapter$AuditionReportHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private AuditionReportAdapter.AuditionReportHolder target;

  @UiThread
  public AuditionReportAdapter$AuditionReportHolder_ViewBinding(AuditionReportAdapter.AuditionReportHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws when the id is absent under source and names the field in the
    // message, so a layout missing any of these ids fails here at bind time rather than later on a
    // null view.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.division = Utils.findRequiredView(source, R.id.division, "field 'division'");
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rlTotal'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditionReportAdapter.AuditionReportHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind stops at the check above instead of running
    // twice.
    this.target = null;

    target.viewTop = null;
    target.tvSubject = null;
    target.division = null;
    target.teacher = null;
    target.time = null;
    target.rlContent = null;
    target.rlTotal = null;
  }
}
