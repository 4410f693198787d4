/*
 * Binds GuidePageActivity's custom pager, skip and start labels, and circle indicator to views
 * looked up by id, and nulls them in unbind. The one-argument constructor searches the activity's
 * decor view. Each lookup throws if the id is missing or the view is not of the expected type, and
 * the message names the field.
 */
package com.zenvevio.course.am.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.login.view.MyViewPager;
import com.zenvevio.lib.common.customview.viewpage.CircleIndicator;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  @UiThread
  public GuidePageActivity_ViewBinding(GuidePageActivity target) {
    // Uses the window's root view, so all four ids must be in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
    this.target = target;

    // The pager must be a MyViewPager, since the activity calls its transition and
    // position-registration methods.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", MyViewPager.class);
    target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePageActivity target = this.target;
    // The first unbind nulls target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's listeners that reference these fields would see null.
    target.mViewPager = null;
    target.tv_skip = null;
    target.tv_start = null;
    target.pageIndicatorView = null;
  }
}
