/*
 * Connects AddScoreActivity's annotated view fields to the views with matching ids, and clears
 * those fields again on unbind. Each lookup is required: a missing id or a view of another type
 * throws, naming the quoted field.
 */
package com.zenvevio.course.am.studyrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.zenvevio.course.am.R;

public class AddScoreActivity_ViewBinding implements Unbinder {
  private AddScoreActivity target;

  @UiThread
  public AddScoreActivity_ViewBinding(AddScoreActivity target) {
    // Looks views up in the activity's decor view, so it needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddScoreActivity_ViewBinding(AddScoreActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adddate = Utils.findRequiredViewAsType(source, R.id.date, "field 'adddate'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_type, "field 'mFlowLayout'", TagFlowLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.subjectFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_subject, "field 'subjectFlowlayout'", TagFlowLayout.class);
    target.rlDate = Utils.findRequiredViewAsType(source, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    target.titleDate = Utils.findRequiredViewAsType(source, R.id.title_date, "field 'titleDate'", TextView.class);
    target.titleType = Utils.findRequiredViewAsType(source, R.id.title_type, "field 'titleType'", TextView.class);
    target.titleSubject = Utils.findRequiredViewAsType(source, R.id.title_subject, "field 'titleSubject'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddScoreActivity target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the activity holding no view references after unbinding.
    target.toolbar = null;
    target.adddate = null;
    target.mFlowLayout = null;
    target.btnSubmit = null;
    target.subjectFlowlayout = null;
    target.rlDate = null;
    target.titleDate = null;
    target.titleType = null;
    target.titleSubject = null;
  }
}
