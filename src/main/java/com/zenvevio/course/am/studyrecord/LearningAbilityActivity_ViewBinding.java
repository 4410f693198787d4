/*
 * Connects LearningAbilityActivity's twelve view fields to its layout and releases them again. The
 * fields cover both result panels, the rating, the texts and the three buttons. Each view is
 * looked up by id inside the source view, which defaults to the window's decor view. A view that
 * is missing, or not of the field's declared type, makes the lookup throw. The activity's onCreate
 * then uses these fields directly. unbind nulls all twelve fields so the views are no longer held.
 */
package com.zenvevio.course.am.studyrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class LearningAbilityActivity_ViewBinding implements Unbinder {
  private LearningAbilityActivity target;

  @UiThread
  public LearningAbilityActivity_ViewBinding(LearningAbilityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningAbilityActivity_ViewBinding(LearningAbilityActivity target, View source) {
    this.target = target;

    // Fields are assigned in a different order from their declaration; since each lookup is
    // independent, the order has no effect.
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.btnBegin = Utils.findRequiredViewAsType(source, R.id.btn_begin, "field 'btnBegin'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // barLine is fetched as a plain View, so no type check applies to it.
    target.barLine = Utils.findRequiredView(source, R.id.bar_line, "field 'barLine'");
    target.rlBegin = Utils.findRequiredViewAsType(source, R.id.rl_begin, "field 'rlBegin'", RelativeLayout.class);
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rlResult'", RelativeLayout.class);
    target.ratingBarHots = Utils.findRequiredViewAsType(source, R.id.ratingBar_hots, "field 'ratingBarHots'", AppCompatRatingBar.class);
    target.resultSum = Utils.findRequiredViewAsType(source, R.id.result_sum, "field 'resultSum'", TextView.class);
    target.resultAdvice = Utils.findRequiredViewAsType(source, R.id.result_advice, "field 'resultAdvice'", TextView.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", Button.class);
    target.btnNew = Utils.findRequiredViewAsType(source, R.id.btn_new, "field 'btnNew'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningAbilityActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.content = null;
    target.btnBegin = null;
    target.toolbar = null;
    target.barLine = null;
    target.rlBegin = null;
    target.rlResult = null;
    target.ratingBarHots = null;
    target.resultSum = null;
    target.resultAdvice = null;
    target.btnOrder = null;
    target.btnNew = null;
  }
}
