/*
 * Connects AnalysisScoreActivity's five view fields to its layout and releases them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument
 * constructor looks up each id inside the given view. Each lookup fails with an exception when a
 * view is missing or has the wrong type. unbind nulls the fields so the views are no longer held.
 */
package com.zenvevio.course.am.studyrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class AnalysisScoreActivity_ViewBinding implements Unbinder {
  private AnalysisScoreActivity target;

  @UiThread
  public AnalysisScoreActivity_ViewBinding(AnalysisScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisScoreActivity_ViewBinding(AnalysisScoreActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.barLine = Utils.findRequiredView(source, R.id.bar_line, "field 'barLine'");
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisScoreActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.barLine = null;
    target.username = null;
    target.content = null;
    target.btnOrder = null;
  }
}
