/*
 * Binds the nine views of one course-directory row into a DirectoryAdapter.DirectoryHolder: index,
 * name, free tag, date, wait label, countdown text, lock, animation view and the live container.
 * The constructor throws if any id is missing or has the wrong type. unbind sets the same nine
 * fields to null and throws on a second call.
 */
package com.zenvevio.course.am.publicclass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvevio.course.am.R;

public class DirectoryAdapter$DirectoryHolder_ViewBinding implements Unbinder {
  private DirectoryAdapter.DirectoryHolder target;

  @UiThread
  public DirectoryAdapter$DirectoryHolder_ViewBinding(DirectoryAdapter.DirectoryHolder target,
      View source) {
    this.target = target;

    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.tvWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tvWaitTime'", TextView.class);
    // Cast to ImageView, so the tv_lock view in directory_item must be an ImageView or binding
    // fails.
    target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", ImageView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.llLiving = Utils.findRequiredViewAsType(source, R.id.ll_living, "field 'llLiving'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectoryAdapter.DirectoryHolder target = this.target;
    // Because this.target is set to null first, a repeated unbind throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvName = null;
    target.tvFree = null;
    target.tvDate = null;
    target.tvWait = null;
    target.tvWaitTime = null;
    target.tvLock = null;
    target.animationView = null;
    target.llLiving = null;
  }
}
