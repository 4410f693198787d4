/*
 * Connects OrderActivity's annotated view fields to the views in its layout, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor searches a given view and assigns each field by id, cast to the field's type. Each
 * lookup must succeed, so an id missing from the layout fails binding at once and is never left as
 * a null field.
 */
package com.zenvevio.course.am.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mClassHours = Utils.findRequiredViewAsType(source, R.id.class_hours, "field 'mClassHours'", TextView.class);
    target.mOriginPrice = Utils.findRequiredViewAsType(source, R.id.origin_price_text, "field 'mOriginPrice'", TextView.class);
    target.mPayPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'mPayPrice'", TextView.class);
    target.mConfirmOrder = Utils.findRequiredViewAsType(source, R.id.confirm_order, "field 'mConfirmOrder'", Button.class);
    target.mPreferentialLayout = Utils.findRequiredViewAsType(source, R.id.preferential_layout, "field 'mPreferentialLayout'", RelativeLayout.class);
    target.mConpunCode = Utils.findRequiredViewAsType(source, R.id.order_conpun_code, "field 'mConpunCode'", TextView.class);
    target.couponCodeMark = Utils.findRequiredViewAsType(source, R.id.coupon_code_mark, "field 'couponCodeMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields ensures that any later unbind call hits the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.toolbar = null;
    target.mClassHours = null;
    target.mOriginPrice = null;
    target.mPayPrice = null;
    target.mConfirmOrder = null;
    target.mPreferentialLayout = null;
    target.mConpunCode = null;
    target.couponCodeMark = null;
  }
}
