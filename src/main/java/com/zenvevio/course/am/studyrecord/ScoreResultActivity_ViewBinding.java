/*
 * Connects ScoreResultActivity's @BindView fields to views found under a root view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. The two-argument constructor looks up each id with findRequiredViewAsType, which checks
 * that the view exists and has the expected class, and names the field in its error. unbind nulls
 * every field and the stored target, so a second call throws.
 */
package com.zenvevio.course.am.studyrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class ScoreResultActivity_ViewBinding implements Unbinder {
  private ScoreResultActivity target;

  @UiThread
  public ScoreResultActivity_ViewBinding(ScoreResultActivity target) {
    // Searching from the decor view covers the whole window, including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreResultActivity_ViewBinding(ScoreResultActivity target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or holds a view of another class, so the layout
    // and these field types must match; buttonAnalysis and buttonAddscore are bound as TextView,
    // not Button.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.buttonAnalysis = Utils.findRequiredViewAsType(source, R.id.button_analysis, "field 'buttonAnalysis'", TextView.class);
    target.buttonAddscore = Utils.findRequiredViewAsType(source, R.id.button_addscore, "field 'buttonAddscore'", TextView.class);
    target.superrecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'superrecyclerView'", SuperRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.rlSubject = Utils.findRequiredViewAsType(source, R.id.rl_subject, "field 'rlSubject'", RelativeLayout.class);
    target.scrollAddscore = Utils.findRequiredViewAsType(source, R.id.scroll_addscore, "field 'scrollAddscore'", ScrollView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", Button.class);
    target.lyDes = Utils.findRequiredViewAsType(source, R.id.ly_des, "field 'lyDes'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreResultActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind is caught here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvSubject = null;
    target.buttonAnalysis = null;
    target.buttonAddscore = null;
    target.superrecyclerView = null;
    target.title = null;
    target.rlSubject = null;
    target.scrollAddscore = null;
    target.username = null;
    target.btnOrder = null;
    target.lyDes = null;
    target.content = null;
  }
}
