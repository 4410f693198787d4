/*
 * Connects StudyCodeActivity's toolbar, study-code input and clean image fields to views found
 * under a root view, and clears them again on unbind. The one-argument constructor searches the
 * activity window's decor view.
 */
package com.zenvevio.course.am.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class StudyCodeActivity_ViewBinding implements Unbinder {
  private StudyCodeActivity target;

  @UiThread
  public StudyCodeActivity_ViewBinding(StudyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyCodeActivity_ViewBinding(StudyCodeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mEtStudyCode = Utils.findRequiredViewAsType(source, R.id.et_study_code, "field 'mEtStudyCode'", EditText.class);
    target.mImgClean = Utils.findRequiredViewAsType(source, R.id.img_clean, "field 'mImgClean'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyCodeActivity target = this.target;
    // A second unbind() finds target already null and throws, so the binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mEtStudyCode = null;
    target.mImgClean = null;
  }
}
