/*
 * Binds RegisterActivity's @BindView fields to views. The constructor looks up each field's view
 * by id under a root view and assigns it, and unbind sets the fields back to null. Binding fails
 * at once if a view is missing or has the wrong type, not later on first use.
 */
package com.zenvevio.course.am.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no root given, the activity's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // The quoted field name is what appears in the error if the view cannot be found or cast.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etChecknum = Utils.findRequiredViewAsType(source, R.id.et_checknum, "field 'etChecknum'", EditText.class);
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", TextView.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.userItem = Utils.findRequiredViewAsType(source, R.id.user_item, "field 'userItem'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvCheckcode = Utils.findRequiredViewAsType(source, R.id.tv_checkcode, "field 'tvCheckcode'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.llyCheckCode = Utils.findRequiredViewAsType(source, R.id.ly_checkcode, "field 'llyCheckCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and RegisterActivity's focus and timer
    // callbacks check for that before use.
    target.toolbar = null;
    target.etMobile = null;
    target.etChecknum = null;
    target.btnCheck = null;
    target.btnRegister = null;
    target.btnLogin = null;
    target.userItem = null;
    target.tvMobile = null;
    target.tvCheckcode = null;
    target.tvGrade = null;
    target.llyCheckCode = null;
  }
}
