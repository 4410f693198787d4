/*
 * Binds ForgetPasswordActivity's toolbar, four input fields and send-code label to views looked up
 * by id, and nulls them in unbind. The one-argument constructor searches the activity's decor
 * view. Each lookup throws if the id is missing or the view has another type, and the message
 * names the field. After unbind, the null checks in TimeCount skip label updates instead of
 * touching a cleared field.
 */
package com.zenvevio.course.am.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches the whole window hierarchy, so every bound id must be in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mVerificationEdit = Utils.findRequiredViewAsType(source, R.id.verification_edit, "field 'mVerificationEdit'", EditText.class);
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mInputPassword'", EditText.class);
    target.mAginInputPassword = Utils.findRequiredViewAsType(source, R.id.agin_input_password, "field 'mAginInputPassword'", EditText.class);
    // The send-code label is the same view that TimeCount disables and relabels while counting
    // down.
    target.mSendVerificitionCode = Utils.findRequiredViewAsType(source, R.id.send_verification_code, "field 'mSendVerificitionCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mPhoneEdit = null;
    target.mVerificationEdit = null;
    target.mInputPassword = null;
    target.mAginInputPassword = null;
    // Clearing this field makes TimeCount's onTick and onFinish skip their updates.
    target.mSendVerificitionCode = null;
  }
}
