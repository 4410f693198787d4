/*
 * Looks up the seven views of a recharge-detail row by id (five text views, the recharge button
 * and the nested sub-deposit list) and stores them in the holder's fields. unbind sets all seven
 * back to null.
 */
package com.zenvevio.course.am.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.NestListView;

public class RechargeDetailAdapter$RechargeDetailHolder_ViewBinding implements Unbinder {
  private RechargeDetailAdapter.RechargeDetailHolder target;

  @UiThread
  public RechargeDetailAdapter$RechargeDetailHolder_ViewBinding(
      RechargeDetailAdapter.RechargeDetailHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the row view lacks the id or the view found
    // is not of the class passed in, which is also the type it is cast to.
    target.mBuySubjectTime = Utils.findRequiredViewAsType(source, R.id.buy_subject_time_text, "field 'mBuySubjectTime'", TextView.class);
    target.mBuyStatus = Utils.findRequiredViewAsType(source, R.id.buy_status_text, "field 'mBuyStatus'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'mPrice'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDate'", TextView.class);
    target.mProtocolText = Utils.findRequiredViewAsType(source, R.id.recharge_protocol_text, "field 'mProtocolText'", TextView.class);
    target.mClickRecharge = Utils.findRequiredViewAsType(source, R.id.click_recharge_button, "field 'mClickRecharge'", Button.class);
    // The view at recharge_details_nestlistview must be a NestListView, not a plain ListView, or
    // this lookup throws.
    target.nestListView = Utils.findRequiredViewAsType(source, R.id.recharge_details_nestlistview, "field 'nestListView'", NestListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailAdapter.RechargeDetailHolder target = this.target;
    // unbind works once: the first call sets target to null, so any later call fails here before
    // touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuySubjectTime = null;
    target.mBuyStatus = null;
    target.mPrice = null;
    target.mDate = null;
    target.mProtocolText = null;
    target.mClickRecharge = null;
    target.nestListView = null;
  }
}
