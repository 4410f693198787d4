/*
 * Connects PublicClassFragment's fields to views in its inflated layout and sends taps on the
 * filter row and the "my class" text to onViewClicked. The constructor looks each view up by id,
 * and unbind later clears the fields and listeners it set. It implements the ButterKnife Unbinder
 * contract, which allows one unbind per binding.
 */
package com.zenvevio.course.am.publicclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class PublicClassFragment_ViewBinding implements Unbinder {
  private PublicClassFragment target;

  private View rlPublicFilterView;

  private View tvMeClassView;

  @UiThread
  public PublicClassFragment_ViewBinding(final PublicClassFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.tabSubject = Utils.findRequiredViewAsType(source, R.id.tab_subject, "field 'tabSubject'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_public_filter, "field 'rlPublicFilter' and method 'onViewClicked'");
    target.rlPublicFilter = Utils.castView(view, R.id.rl_public_filter, "field 'rlPublicFilter'", RelativeLayout.class);
    // The view is kept so that unbind can remove its click listener.
    rlPublicFilterView = view;
    // The debouncing listener drops a rapid repeat tap, so the filter dialog or activity is not
    // opened twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_class, "field 'tvMeClass' and method 'onViewClicked'");
    target.tvMeClass = Utils.castView(view, R.id.tv_me_class, "field 'tvMeClass'", TextView.class);
    tvMeClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vpSubject = Utils.findRequiredViewAsType(source, R.id.vp_subject, "field 'vpSubject'", ViewPager.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicClassFragment target = this.target;
    // A second unbind fails loudly instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSubject = null;
    target.rlPublicFilter = null;
    target.tvMeClass = null;
    target.vpSubject = null;
    target.loadingLayout = null;

    // Removing the listeners drops the views' hold on the fragment through the anonymous
    // listeners.
    rlPublicFilterView.setOnClickListener(null);
    rlPublicFilterView = null;
    tvMeClassView.setOnClickListener(null);
    tvMeClassView = null;
  }
}
