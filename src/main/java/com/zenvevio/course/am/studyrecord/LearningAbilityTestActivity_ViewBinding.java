/*
 * Connects the test activity's annotated pager, toolbar, divider and page-label fields to views in
 * its layout, and clears them on unbind.
 */
package com.zenvevio.course.am.studyrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.viewpage.CustomViewPager;

public class LearningAbilityTestActivity_ViewBinding implements Unbinder {
  private LearningAbilityTestActivity target;

  @UiThread
  public LearningAbilityTestActivity_ViewBinding(LearningAbilityTestActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningAbilityTestActivity_ViewBinding(LearningAbilityTestActivity target, View source) {
    this.target = target;

    // Throws if the viewPager id is missing or is not a CustomViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.barLine = Utils.findRequiredView(source, R.id.bar_line, "field 'barLine'");
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningAbilityTestActivity target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.toolbar = null;
    target.barLine = null;
    target.tvPage = null;
  }
}
