/*
 * Looks up eight views of a remaining-hours list item by id and stores them in a
 * SubjectTimeHolder's fields, then clears those fields on unbind. The constructor runs on the UI
 * thread with the item's inflated view. If an id is missing or its view has the wrong type, the
 * lookup throws, and the quoted field name appears in the message. unbind works only once, because
 * the target reference is cleared before any field is nulled.
 */
package com.zenvevio.course.am.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class SurplusSubjectTimeAdapter$SubjectTimeHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private SurplusSubjectTimeAdapter.SubjectTimeHolder target;

  @UiThread
  public SurplusSubjectTimeAdapter$SubjectTimeHolder_ViewBinding(
      SurplusSubjectTimeAdapter.SubjectTimeHolder target, View source) {
    this.target = target;

    // Each typed lookup checks the view's class as well as its presence, so changing a view's type
    // in the layout without changing the field breaks here at bind time.
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    // frame is bound as a plain View, so any view type with this id is accepted.
    target.frame = Utils.findRequiredView(source, R.id.frame, "field 'frame'");
    target.tvHeadName = Utils.findRequiredViewAsType(source, R.id.tv_head_name, "field 'tvHeadName'", TextView.class);
    target.tvHeadTime = Utils.findRequiredViewAsType(source, R.id.tv_head_time, "field 'tvHeadTime'", TextView.class);
    target.tvCurrencyName = Utils.findRequiredViewAsType(source, R.id.tv_currency_name, "field 'tvCurrencyName'", TextView.class);
    target.tvCurrencyTime = Utils.findRequiredViewAsType(source, R.id.tv_currency_time, "field 'tvCurrencyTime'", TextView.class);
    target.tvLargessName = Utils.findRequiredViewAsType(source, R.id.tv_largess_name, "field 'tvLargessName'", TextView.class);
    target.tvLargessTime = Utils.findRequiredViewAsType(source, R.id.tv_largess_time, "field 'tvLargessTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurplusSubjectTimeAdapter.SubjectTimeHolder target = this.target;
    // A second unbind call fails fast here instead of quietly nulling fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHead = null;
    target.frame = null;
    target.tvHeadName = null;
    target.tvHeadTime = null;
    target.tvCurrencyName = null;
    target.tvCurrencyTime = null;
    target.tvLargessName = null;
    target.tvLargessTime = null;
  }
}
