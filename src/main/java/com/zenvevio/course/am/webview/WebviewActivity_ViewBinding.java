/*
 * Binds the activity's view fields to views found by id in a view tree, and clears them on unbind.
 * The one-argument constructor uses the window's decor view as that tree, so the activity's
 * content view must already be set.
 */
package com.zenvevio.course.am.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    this.target = target;

    // A view missing or of the wrong type throws, with the quoted field name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.barLine = Utils.findRequiredView(source, R.id.bar_line, "field 'barLine'");
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb_1, "field 'pb'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_protocol, "field 'webView'", WebView.class);
    target.loading_again = Utils.findRequiredViewAsType(source, R.id.loading_again, "field 'loading_again'", Button.class);
    target.mNetLayout = Utils.findRequiredViewAsType(source, R.id.Rl_net_state, "field 'mNetLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.barLine = null;
    target.pb = null;
    target.webView = null;
    target.loading_again = null;
    target.mNetLayout = null;
  }
}
