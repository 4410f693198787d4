/*
 * Binds the welcome screen's image view and skip text into the activity's fields and sends clicks
 * on both to its one onViewClicked handler. The one-argument constructor searches the window's
 * decor view, so the activity's layout must already be set. unbind clears the fields, detaches
 * both listeners and may run only once.
 */
package com.zenvevio.course.am.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Keeps the image view so unbind can still remove its click listener after the activity's field
   * has been set to null.
   */
  private View view2131755445;

  private View view2131755318;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_wel, "field 'imgWel' and method 'onViewClicked'");
    target.imgWel = Utils.castView(view, R.id.img_wel, "field 'imgWel'", ImageView.class);
    view2131755445 = view;
    // Both views pass the clicked view itself, so the shared onViewClicked handler can tell the
    // image from the skip text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    view2131755318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // target is nulled just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgWel = null;
    target.tvSkip = null;

    // The saved view references are used because the activity fields were cleared above.
    view2131755445.setOnClickListener(null);
    view2131755445 = null;
    view2131755318.setOnClickListener(null);
    view2131755318 = null;
  }
}
