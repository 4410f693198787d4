/*
 * Connects the result activity's annotated view fields to the matching views in its layout, and
 * clears those fields again on unbind.
 */
package com.zenvevio.course.am.studyrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class LearningAbilityResultActivity_ViewBinding implements Unbinder {
  private LearningAbilityResultActivity target;

  @UiThread
  public LearningAbilityResultActivity_ViewBinding(LearningAbilityResultActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningAbilityResultActivity_ViewBinding(LearningAbilityResultActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", Button.class);
    target.btnNew = Utils.findRequiredViewAsType(source, R.id.btn_new, "field 'btnNew'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // barLine is kept as a plain View, so no type check is made.
    target.barLine = Utils.findRequiredView(source, R.id.bar_line, "field 'barLine'");
    target.ratingBarHots = Utils.findRequiredViewAsType(source, R.id.ratingBar_hots, "field 'ratingBarHots'", AppCompatRatingBar.class);
    target.resultSum = Utils.findRequiredViewAsType(source, R.id.result_sum, "field 'resultSum'", TextView.class);
    target.resultAdvice = Utils.findRequiredViewAsType(source, R.id.result_advice, "field 'resultAdvice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningAbilityResultActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.btnOrder = null;
    target.btnNew = null;
    target.toolbar = null;
    target.barLine = null;
    target.ratingBarHots = null;
    target.resultSum = null;
    target.resultAdvice = null;
  }
}
