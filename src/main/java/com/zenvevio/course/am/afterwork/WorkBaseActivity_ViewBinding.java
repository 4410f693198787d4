/*
 * Fills a WorkBaseActivity's progress bar, retry layout and web view fields from its root view on
 * construction, and nulls them on unbind. Each lookup uses findRequiredViewAsType, so a missing id
 * or a wrong widget type fails construction instead of leaving a null field.
 */
package com.zenvevio.course.am.afterwork;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.zml.BridgeWebView;

/**
 * Binds the views every bridged homework page has (progress bar, retry layout, web view); the three
 * Work*Activity_ViewBinding classes extend it.
 */
public class WorkBaseActivity_ViewBinding implements Unbinder {
  private WorkBaseActivity target;

  @UiThread
  public WorkBaseActivity_ViewBinding(WorkBaseActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.netStateLayout = Utils.findRequiredViewAsType(source, R.id.Rl_net_state, "field 'netStateLayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkBaseActivity target = this.target;
    // unbind works once only: the target reference is cleared before the fields, so a second call
    // throws instead of touching stale views, and subclasses overriding it must call it
    // (CallSuper).
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.netStateLayout = null;
    target.webView = null;
  }
}
