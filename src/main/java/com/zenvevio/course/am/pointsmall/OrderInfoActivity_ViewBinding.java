/*
 * Connects OrderInfoActivity's view fields and its copy click to the views of a layout, and
 * disconnects them again. The constructors look up each id in the source view, cast it to the
 * field's type and assign it into the activity's package-private fields, then attach a click
 * listener to the copy view. unbind reverses all of this and may be called only once per binding.
 */
package com.zenvevio.course.am.pointsmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; it is set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private OrderInfoActivity target;

  /**
   * Kept so that unbind can remove the listener set on the copy view.
   */
  private View view2131755375;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Without an explicit source the window's decor view is searched, so the activity's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or of the wrong type,
    // so the layout must contain every id listed here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'imgAddress'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.imgOrder = Utils.findRequiredViewAsType(source, R.id.img_order, "field 'imgOrder'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotalIntegral = Utils.findRequiredViewAsType(source, R.id.tv_total_integral, "field 'tvTotalIntegral'", TextView.class);
    target.llFictitious = Utils.findRequiredViewAsType(source, R.id.ll_fictitious, "field 'llFictitious'", LinearLayout.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvExchangeDate = Utils.findRequiredViewAsType(source, R.id.tv_exchange_date, "field 'tvExchangeDate'", TextView.class);
    target.tvSendDate = Utils.findRequiredViewAsType(source, R.id.tv_send_date, "field 'tvSendDate'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvExpressNumber = Utils.findRequiredViewAsType(source, R.id.tv_express_number, "field 'tvExpressNumber'", TextView.class);
    // The copy view is fetched untyped first because it serves both as the tvCopyNumber field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.tv_copy_number, "field 'tvCopyNumber' and method 'onViewClicked'");
    target.tvCopyNumber = Utils.castView(view, R.id.tv_copy_number, "field 'tvCopyNumber'", TextView.class);
    view2131755375 = view;
    // The debouncing listener ignores repeated clicks arriving in quick succession and forwards
    // the rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.flExpressNumber = Utils.findRequiredViewAsType(source, R.id.fl_express_number, "field 'flExpressNumber'", RelativeLayout.class);
  }

  /**
   * Overrides must call this; it clears the target first so that a repeated call throws
   * IllegalStateException, then nulls every view field and detaches the click listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvStatus = null;
    target.imgStatus = null;
    target.imgAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddressInfo = null;
    target.rlAddress = null;
    target.imgOrder = null;
    target.tvShopName = null;
    target.tvIntegral = null;
    target.tvCount = null;
    target.tvTotalIntegral = null;
    target.llFictitious = null;
    target.tvOrderNumber = null;
    target.tvExchangeDate = null;
    target.tvSendDate = null;
    target.tvCompany = null;
    target.tvExpressNumber = null;
    target.tvCopyNumber = null;
    target.flExpressNumber = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131755375.setOnClickListener(null);
    view2131755375 = null;
  }
}
