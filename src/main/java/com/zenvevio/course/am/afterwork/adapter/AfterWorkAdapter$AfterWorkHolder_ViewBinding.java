/*
 * Looks up the nine TextViews of one homework card in a given view, stores them in the holder's
 * fields, and clears them again in unbind. Each lookup is required, so a layout missing any of
 * these ids fails in the constructor instead of leaving a null field for onBind to hit later.
 * unbind may run only once: the second call finds target already null and throws.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class AfterWorkAdapter$AfterWorkHolder_ViewBinding implements Unbinder {
  private AfterWorkAdapter.AfterWorkHolder target;

  @UiThread
  public AfterWorkAdapter$AfterWorkHolder_ViewBinding(AfterWorkAdapter.AfterWorkHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType both checks that the id exists and casts the view to TextView; the
    // quoted field name only appears in the failure message.
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatusContent = Utils.findRequiredViewAsType(source, R.id.tv_status_content, "field 'tvStatusContent'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTeacherComments = Utils.findRequiredViewAsType(source, R.id.tv_teacher_comments, "field 'tvTeacherComments'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
    target.tvFix = Utils.findRequiredViewAsType(source, R.id.tv_fix, "field 'tvFix'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterWorkAdapter.AfterWorkHolder target = this.target;
    // Copying target to a local and nulling the field before clearing the views makes any later
    // unbind throw rather than touch a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubject = null;
    target.tvTitle = null;
    target.tvStatusContent = null;
    target.tvStatus = null;
    target.tvTeacherComments = null;
    target.tvDate = null;
    target.tvTeacher = null;
    target.tvLook = null;
    target.tvFix = null;
  }
}
