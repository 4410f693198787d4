/*
 * Binds RevisePasswordVcodeActivity's toolbar, phone label, code input and two buttons from the
 * source view into the activity's fields through ButterKnife. Clicks on the send-code and Next
 * views are routed to onViewClicked. The two clickable views are kept so unbind can remove their
 * listeners. unbind nulls every bound field and throws if called a second time.
 */
package com.zenvevio.course.am.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class RevisePasswordVcodeActivity_ViewBinding implements Unbinder {
  private RevisePasswordVcodeActivity target;

  private View clickedVcode;
  private View clickedNext;

  @UiThread
  public RevisePasswordVcodeActivity_ViewBinding(RevisePasswordVcodeActivity target) {
    // Searches from the window decor view, so the content layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevisePasswordVcodeActivity_ViewBinding(final RevisePasswordVcodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Fetched as a plain View so one instance serves both the cast field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_vcode, "field 'tvVcode' and method 'onViewClicked'");
    target.tvVcode = Utils.castView(view, R.id.tv_vcode, "field 'tvVcode'", TextView.class);
    clickedVcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    clickedNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RevisePasswordVcodeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.tvPhone = null;
    target.tvVcode = null;
    target.etVcode = null;
    target.tvNext = null;

    // The kept references are used here because the activity's own fields were cleared just above.
    clickedVcode.setOnClickListener(null);
    clickedVcode = null;
    clickedNext.setOnClickListener(null);
    clickedNext = null;
  }
}
