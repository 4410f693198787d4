/*
 * Assigns PackageHolder's seven view fields from the item view passed in. Each id is looked up and
 * cast to TextView, or to LinearLayout for extra. unbind clears the fields again. PackageHolder's
 * constructor reaches this class through ButterKnife.bind(this, itemView), so every field is set
 * before the adapter's onBind uses it.
 */
package com.zenvevio.course.am.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class SetMealPackageAdapter$PackageHolder_ViewBinding implements Unbinder {
  private SetMealPackageAdapter.PackageHolder target;

  @UiThread
  public SetMealPackageAdapter$PackageHolder_ViewBinding(SetMealPackageAdapter.PackageHolder target,
      View source) {
    this.target = target;

    target.price = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'price'", TextView.class);
    target.agioText = Utils.findRequiredViewAsType(source, R.id.agio_textview, "field 'agioText'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour_text, "field 'hour'", TextView.class);
    target.originalCost = Utils.findRequiredViewAsType(source, R.id.cost_price_text, "field 'originalCost'", TextView.class);
    // extra is the only LinearLayout here; the adapter shows or hides it as a whole while writing
    // text into extra1 and extra2.
    target.extra = Utils.findRequiredViewAsType(source, R.id.extra, "field 'extra'", LinearLayout.class);
    target.extra1 = Utils.findRequiredViewAsType(source, R.id.extra1, "field 'extra1'", TextView.class);
    target.extra2 = Utils.findRequiredViewAsType(source, R.id.extra2, "field 'extra2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMealPackageAdapter.PackageHolder target = this.target;
    // target is cleared before the fields are nulled, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.agioText = null;
    target.hour = null;
    target.originalCost = null;
    target.extra = null;
    target.extra1 = null;
    target.extra2 = null;
  }
}
