/*
 * Links WorkAnswerOverviewActivity's annotated fields to views looked up by id and hooks the
 * detail link's click to onViewClicked. The constructor assigns each field, and lookup fails with
 * the quoted field description if a view is missing or of the wrong type. unbind reverses the work
 * by nulling every field and removing the click listener, and it may run only once per binding.
 */
package com.zenvevio.course.am.afterwork;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class WorkAnswerOverviewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private WorkAnswerOverviewActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the detail link.
   */
  private View view2131755284;

  @UiThread
  public WorkAnswerOverviewActivity_ViewBinding(WorkAnswerOverviewActivity target) {
    // Searches the window's whole decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkAnswerOverviewActivity_ViewBinding(final WorkAnswerOverviewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvChooseList = Utils.findRequiredViewAsType(source, R.id.rv_choose_list, "field 'rvChooseList'", RecyclerView.class);
    target.rvOtherList = Utils.findRequiredViewAsType(source, R.id.rv_other_list, "field 'rvOtherList'", RecyclerView.class);
    target.tvChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'tvChooseNum'", TextView.class);
    target.tvOtherNum = Utils.findRequiredViewAsType(source, R.id.tv_other_num, "field 'tvOtherNum'", TextView.class);
    target.llChooseWrap = Utils.findRequiredViewAsType(source, R.id.ll_choose_wrap, "field 'llChooseWrap'", LinearLayout.class);
    target.llOtherWrap = Utils.findRequiredViewAsType(source, R.id.ll_other_wrap, "field 'llOtherWrap'", LinearLayout.class);
    target.tvSubjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_subject_title, "field 'tvSubjectTitle'", TextView.class);
    // This one view is both a field and a click target, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_see_detail, "field 'tvSeeDetail' and method 'onViewClicked'");
    target.tvSeeDetail = Utils.castView(view, R.id.tv_see_detail, "field 'tvSeeDetail'", TextView.class);
    view2131755284 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewChoose = Utils.findRequiredView(source, R.id.view_choose, "field 'viewChoose'");
    target.viewOther = Utils.findRequiredView(source, R.id.view_other, "field 'viewOther'");
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAnswerOverviewActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvChooseList = null;
    target.rvOtherList = null;
    target.tvChooseNum = null;
    target.tvOtherNum = null;
    target.llChooseWrap = null;
    target.llOtherWrap = null;
    target.tvSubjectTitle = null;
    target.tvSeeDetail = null;
    target.viewChoose = null;
    target.viewOther = null;
    target.loadLayout = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    view2131755284.setOnClickListener(null);
    view2131755284 = null;
  }
}
