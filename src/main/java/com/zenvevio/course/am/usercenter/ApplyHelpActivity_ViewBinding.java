/*
 * Binds the help screen's toolbar, WebView, retry button and error layout into ApplyHelpActivity
 * with ButterKnife, and releases them in unbind. The single-argument constructor searches the
 * activity's decor view. unbind clears the four fields and the target, and a second call throws.
 */
package com.zenvevio.course.am.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class ApplyHelpActivity_ViewBinding implements Unbinder {
  private ApplyHelpActivity target;

  @UiThread
  public ApplyHelpActivity_ViewBinding(ApplyHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyHelpActivity_ViewBinding(ApplyHelpActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This is a type-checked lookup: the id must exist and be a WebView, or binding fails with an
    // error naming the field.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.apply_help_webview, "field 'mWebview'", WebView.class);
    target.mLoadingAgain = Utils.findRequiredViewAsType(source, R.id.loading_again, "field 'mLoadingAgain'", Button.class);
    target.mNetLayout = Utils.findRequiredViewAsType(source, R.id.Rl_net_state, "field 'mNetLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyHelpActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mWebview = null;
    target.mLoadingAgain = null;
    target.mNetLayout = null;
  }
}
