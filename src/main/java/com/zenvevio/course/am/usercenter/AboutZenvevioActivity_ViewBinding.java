/*
 * Binds the about screen's four views into AboutZenvevioActivity's fields with ButterKnife, and
 * clears them again in unbind. The one-argument constructor looks the views up under the window's
 * decor view, while the two-argument one accepts any root view. unbind nulls the fields and the
 * stored target, so it can succeed only once.
 */
package com.zenvevio.course.am.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class AboutZenvevioActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value means the bindings were already
   * released.
   */
  private AboutZenvevioActivity target;

  @UiThread
  public AboutZenvevioActivity_ViewBinding(AboutZenvevioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutZenvevioActivity_ViewBinding(AboutZenvevioActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The
    // description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mCustomerServicPhoneText = Utils.findRequiredViewAsType(source, R.id.customer_service_phone_text, "field 'mCustomerServicPhoneText'", TextView.class);
    target.mCheckUpdateText = Utils.findRequiredViewAsType(source, R.id.check_update_text, "field 'mCheckUpdateText'", TextView.class);
    target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'mAppVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutZenvevioActivity target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mCustomerServicPhoneText = null;
    target.mCheckUpdateText = null;
    target.mAppVersion = null;
  }
}
