/*
 * Connects PreferentialCodeActivity's toolbar and coupon EditText fields to views found by id, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view, and the two-argument one searches the root it is given. Each lookup fails if the id is
 * missing or the view has another type.
 */
package com.zenvevio.course.am.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class PreferentialCodeActivity_ViewBinding implements Unbinder {
  private PreferentialCodeActivity target;

  @UiThread
  public PreferentialCodeActivity_ViewBinding(PreferentialCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreferentialCodeActivity_ViewBinding(PreferentialCodeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPreferentialEdit = Utils.findRequiredViewAsType(source, R.id.preferential_code_edit, "field 'mPreferentialEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferentialCodeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mPreferentialEdit = null;
  }
}
