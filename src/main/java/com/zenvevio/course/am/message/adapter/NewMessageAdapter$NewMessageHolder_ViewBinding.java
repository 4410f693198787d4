/*
 * Fills the four TextView fields of NewMessageAdapter.NewMessageHolder from an inflated item view
 * and later clears them; ButterKnife.bind in that holder's constructor finds this class by name
 * and calls its constructor.
 */
package com.zenvevio.course.am.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class NewMessageAdapter$NewMessageHolder_ViewBinding implements Unbinder {
  private NewMessageAdapter.NewMessageHolder target;

  @UiThread
  public NewMessageAdapter$NewMessageHolder_ViewBinding(NewMessageAdapter.NewMessageHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so ButterKnife throws if the id is missing from the layout or the
    // view is not a TextView.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageAdapter.NewMessageHolder target = this.target;
    // unbind may run only once; the target reference is cleared next, so a second call fails at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvDetail = null;
  }
}
