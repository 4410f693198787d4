/*
 * Connects the six view fields of HomePublicAdapter.HomePublicHolder to views found by id in an
 * inflated row, and releases them on request. The constructor assigns every field from source.
 * unbind nulls both the target reference and each field. Binding happens once per holder, and
 * unbinding happens at most once afterwards.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class HomePublicAdapter$HomePublicHolder_ViewBinding implements Unbinder {
  private HomePublicAdapter.HomePublicHolder target;

  @UiThread
  public HomePublicAdapter$HomePublicHolder_ViewBinding(HomePublicAdapter.HomePublicHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of an unexpected class makes the lookup throw. The message names the
    // field, for example 'imgItem'.
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'imgItem'", ImageView.class);
    target.tvDownTime = Utils.findRequiredViewAsType(source, R.id.tv_down_time, "field 'tvDownTime'", TextView.class);
    target.flEnter = Utils.findRequiredViewAsType(source, R.id.fl_enter, "field 'flEnter'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePublicAdapter.HomePublicHolder target = this.target;
    // The target is read into a local variable first, so this check can detect an earlier unbind.
    // The reference is then cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgItem = null;
    target.tvDownTime = null;
    target.flEnter = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvTeacher = null;
  }
}
