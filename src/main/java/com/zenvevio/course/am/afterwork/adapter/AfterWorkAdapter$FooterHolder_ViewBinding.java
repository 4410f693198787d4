/*
 * Fills a FooterHolder's single message TextView from its item view and clears it on unbind. A
 * missing id fails in the constructor, and a second unbind throws IllegalStateException.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class AfterWorkAdapter$FooterHolder_ViewBinding implements Unbinder {
  private AfterWorkAdapter.FooterHolder target;

  @UiThread
  public AfterWorkAdapter$FooterHolder_ViewBinding(AfterWorkAdapter.FooterHolder target, View source) {
    this.target = target;

    // FooterHolder sets this view's text right after ButterKnife.bind returns, so the field must
    // already be filled at that point.
    target.moreDataMsg = Utils.findRequiredViewAsType(source, R.id.more_data_msg, "field 'moreDataMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterWorkAdapter.FooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreDataMsg = null;
  }
}
