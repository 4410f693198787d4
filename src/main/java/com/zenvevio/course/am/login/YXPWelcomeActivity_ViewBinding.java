/*
 * Binds the web welcome screen's WebView, network-state text, retry button and error panel into
 * the activity's fields by id. Binding throws if any id is missing or holds a view of another
 * type. No listeners are attached here, because the activity sets up its own clicks.
 */
package com.zenvevio.course.am.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class YXPWelcomeActivity_ViewBinding implements Unbinder {
  private YXPWelcomeActivity target;

  @UiThread
  public YXPWelcomeActivity_ViewBinding(YXPWelcomeActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YXPWelcomeActivity_ViewBinding(YXPWelcomeActivity target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.yxp_welcome_webview, "field 'mWebview'", WebView.class);
    target.net_state_text = Utils.findRequiredViewAsType(source, R.id.net_state_text, "field 'net_state_text'", TextView.class);
    target.loading_again = Utils.findRequiredViewAsType(source, R.id.loading_again, "field 'loading_again'", Button.class);
    target.Rl_net_state = Utils.findRequiredViewAsType(source, R.id.Rl_net_state, "field 'Rl_net_state'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YXPWelcomeActivity target = this.target;
    // target is cleared just below, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later access to them fails.
    target.mWebview = null;
    target.net_state_text = null;
    target.loading_again = null;
    target.Rl_net_state = null;
  }
}
