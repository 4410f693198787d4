/*
 * Connects WorkSheetDialogFragment's ten view fields to views found by id in the inflated layout.
 * It routes the back and submit views to onViewClicked through debouncing click listeners. The two
 * clickable views are kept in their own fields so unbind can detach their listeners after clearing
 * the fragment's fields, and unbind may run only once.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class WorkSheetDialogFragment_ViewBinding implements Unbinder {
  private WorkSheetDialogFragment target;

  /**
   * Kept only so unbind can remove the click listeners. iv_back has no field on the fragment, so
   * ivBackView is its only reference.
   */
  private View tvSubmitView;

  private View ivBackView;

  @UiThread
  public WorkSheetDialogFragment_ViewBinding(final WorkSheetDialogFragment target, View source) {
    this.target = target;

    target.rvChooseList = Utils.findRequiredViewAsType(source, R.id.rv_choose_list, "field 'rvChooseList'", RecyclerView.class);
    target.rvOtherList = Utils.findRequiredViewAsType(source, R.id.rv_other_list, "field 'rvOtherList'", RecyclerView.class);
    target.tvChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'tvChooseNum'", TextView.class);
    target.tvOtherNum = Utils.findRequiredViewAsType(source, R.id.tv_other_num, "field 'tvOtherNum'", TextView.class);
    target.llChooseWrap = Utils.findRequiredViewAsType(source, R.id.ll_choose_wrap, "field 'llChooseWrap'", LinearLayout.class);
    target.llOtherWrap = Utils.findRequiredViewAsType(source, R.id.ll_other_wrap, "field 'llOtherWrap'", LinearLayout.class);
    target.tvSubjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_subject_title, "field 'tvSubjectTitle'", TextView.class);
    target.viewChoose = Utils.findRequiredView(source, R.id.view_choose, "field 'viewChoose'");
    target.viewOther = Utils.findRequiredView(source, R.id.view_other, "field 'viewOther'");
    View view;
    // tv_submit is both a field and a click target, so it is looked up once, cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    WorkSheetDialogFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChooseList = null;
    target.rvOtherList = null;
    target.tvChooseNum = null;
    target.tvOtherNum = null;
    target.llChooseWrap = null;
    target.llOtherWrap = null;
    target.tvSubjectTitle = null;
    target.viewChoose = null;
    target.viewOther = null;
    target.tvSubmit = null;

    // The listeners are removed so the views no longer call back into the fragment.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
