/*
 * Looks up the six views by id and assigns them to AddScoreStep3Activity's fields; by default it
 * searches the window's decor view. Every lookup is required, so a missing id or a view of the
 * wrong type fails during binding, and the error message names the field. unbind sets the same
 * fields back to null and clears the target.
 */
package com.zenvevio.course.am.studyrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class AddScoreStep3Activity_ViewBinding implements Unbinder {
  private AddScoreStep3Activity target;

  @UiThread
  public AddScoreStep3Activity_ViewBinding(AddScoreStep3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddScoreStep3Activity_ViewBinding(AddScoreStep3Activity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.material = Utils.findRequiredViewAsType(source, R.id.material, "field 'material'", TextView.class);
    target.book = Utils.findRequiredViewAsType(source, R.id.book, "field 'book'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    target.rlBool = Utils.findRequiredViewAsType(source, R.id.rl_bool, "field 'rlBool'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddScoreStep3Activity target = this.target;
    // A second unbind finds the target already cleared and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.material = null;
    target.book = null;
    target.recyclerView = null;
    target.rlVersion = null;
    target.rlBool = null;
  }
}
