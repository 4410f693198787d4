/*
 * Fills a PopTimeAdapter row holder's label TextView and tick ImageView from its item view and
 * clears both in unbind. Each lookup is required and typed, so a missing or mistyped view fails at
 * construction; a second unbind throws IllegalStateException since target is already null.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class PopTimeAdapter$PopListHolder_ViewBinding implements Unbinder {
  private PopTimeAdapter.PopListHolder target;

  @UiThread
  public PopTimeAdapter$PopListHolder_ViewBinding(PopTimeAdapter.PopListHolder target,
      View source) {
    this.target = target;

    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.imgTick = Utils.findRequiredViewAsType(source, R.id.img_tick, "field 'imgTick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopTimeAdapter.PopListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClass = null;
    target.imgTick = null;
  }
}
