/*
 * Connects ProtocolActivity's toolbar, WebView, retry button and network-error layout to views
 * found by id, and nulls them on unbind. The one-argument constructor looks them up in the
 * activity window's decor view, and the other looks in the root view it is given. A missing id or
 * a view of another type makes the lookup fail.
 */
package com.zenvevio.course.am.order;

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

public class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.protocol_webview, "field 'mWebview'", WebView.class);
    target.mLoadingAgain = Utils.findRequiredViewAsType(source, R.id.loading_again, "field 'mLoadingAgain'", Button.class);
    target.mNetLayout = Utils.findRequiredViewAsType(source, R.id.Rl_net_state, "field 'mNetLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolActivity target = this.target;
    // target is nulled on the first call, so clearing a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    // onDestroy also nulls mWebview after destroying it; unbind sets it to null either way.
    target.mWebview = null;
    target.mLoadingAgain = null;
    target.mNetLayout = null;
  }
}
