/*
 * Binds the frame activity's fragment container and custom tab layout to its fields by view id,
 * and clears both fields again on unbind. The binding keeps the activity reference so that unbind
 * can detect a second call.
 */
package com.zenvevio.course.am.framework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.view.CustomCommonTabLayout;

public class FrameActivity_ViewBinding implements Unbinder {
  private FrameActivity target;

  /**
   * Uses the window's decor view as the search root, so the views must already be inflated into
   * the activity's window.
   */
  @UiThread
  public FrameActivity_ViewBinding(FrameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrameActivity_ViewBinding(FrameActivity target, View source) {
    this.target = target;

    target.fragment_content = Utils.findRequiredViewAsType(source, R.id.frame_fragment_content, "field 'fragment_content'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.frame_tab, "field 'mTabLayout'", CustomCommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_content = null;
    target.mTabLayout = null;
  }
}
