/*
 * Binds the six views that AddScoreStep2Activity uses (toolbar, four number fields and the next
 * button) to its fields, and clears them again in unbind. The one-argument constructor searches
 * the activity's whole window, and the two-argument one searches any view the caller passes.
 * unbind may run only once for each binding.
 */
package com.zenvevio.course.am.studyrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class AddScoreStep2Activity_ViewBinding implements Unbinder {
  private AddScoreStep2Activity target;

  @UiThread
  public AddScoreStep2Activity_ViewBinding(AddScoreStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddScoreStep2Activity_ViewBinding(AddScoreStep2Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or names a view of another type, so
    // a layout change shows up here and not later as a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etScore = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'etScore'", EditText.class);
    target.etFullMark = Utils.findRequiredViewAsType(source, R.id.et_full_mark, "field 'etFullMark'", EditText.class);
    target.etClassRanking = Utils.findRequiredViewAsType(source, R.id.et_class_ranking, "field 'etClassRanking'", EditText.class);
    target.etSchoolRanking = Utils.findRequiredViewAsType(source, R.id.et_school_ranking, "field 'etSchoolRanking'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddScoreStep2Activity target = this.target;
    // A second unbind fails here, because the first one has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so the check above stays the single gate.
    this.target = null;

    target.toolbar = null;
    target.etScore = null;
    target.etFullMark = null;
    target.etClassRanking = null;
    target.etSchoolRanking = null;
    target.btnNext = null;
  }
}
