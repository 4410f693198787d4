/*
 * Connects the four view fields of `ReviseUserIconActivity` to the views with the matching ids,
 * and clears them again on unbind. The one-argument constructor searches the activity's decor
 * view, so it must be called after the layout has been set. `unbind` drops the target reference
 * before clearing the fields.
 */
package com.zenvevio.course.am.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class ReviseUserIconActivity_ViewBinding implements Unbinder {
  private ReviseUserIconActivity target;

  @UiThread
  public ReviseUserIconActivity_ViewBinding(ReviseUserIconActivity target) {
    // Delegates using the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviseUserIconActivity_ViewBinding(ReviseUserIconActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", ImageView.class);
    target.mReviseIconButton = Utils.findRequiredViewAsType(source, R.id.revise_icon_button, "field 'mReviseIconButton'", Button.class);
    target.mPreserve = Utils.findRequiredViewAsType(source, R.id.preserve_button, "field 'mPreserve'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviseUserIconActivity target = this.target;
    // `target` is set to null on the first call, so a second `unbind` throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mUserIcon = null;
    target.mReviseIconButton = null;
    target.mPreserve = null;
  }
}
