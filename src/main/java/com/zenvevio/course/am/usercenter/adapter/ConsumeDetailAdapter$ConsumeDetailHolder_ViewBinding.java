/*
 * Looks up the four text views of a consume-detail row by id in the row's view and stores them in
 * the holder's fields; unbind sets them back to null. The holder's constructor calls
 * ButterKnife.bind, which leads to this constructor, and unbind works only once because the first
 * call clears target.
 */
package com.zenvevio.course.am.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class ConsumeDetailAdapter$ConsumeDetailHolder_ViewBinding implements Unbinder {
  private ConsumeDetailAdapter.ConsumeDetailHolder target;

  @UiThread
  public ConsumeDetailAdapter$ConsumeDetailHolder_ViewBinding(ConsumeDetailAdapter.ConsumeDetailHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent from the row
    // view or the view found is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeDetailAdapter.ConsumeDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvContent = null;
    target.tvType = null;
  }
}
