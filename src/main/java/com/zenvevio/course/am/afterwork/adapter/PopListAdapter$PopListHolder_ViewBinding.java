/*
 * Fills a PopListAdapter row holder's label TextView and tick ImageView from its item view and
 * releases both in unbind. A missing id or a view of another type fails in the constructor, and
 * calling unbind twice throws IllegalStateException because target is already null.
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

public class PopListAdapter$PopListHolder_ViewBinding implements Unbinder {
  private PopListAdapter.PopListHolder target;

  @UiThread
  public PopListAdapter$PopListHolder_ViewBinding(PopListAdapter.PopListHolder target, View source) {
    this.target = target;

    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.imgTick = Utils.findRequiredViewAsType(source, R.id.img_tick, "field 'imgTick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopListAdapter.PopListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClass = null;
    target.imgTick = null;
  }
}
