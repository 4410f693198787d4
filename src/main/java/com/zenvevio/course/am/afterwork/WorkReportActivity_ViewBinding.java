/*
 * Wires a WorkReportActivity to its layout: the constructor looks up each required view by id,
 * casts it and stores it in the activity's fields, then hooks a debounced click listener on the
 * see-detail view that forwards to the activity's onViewClicked. unbind clears the same fields and
 * detaches that listener. It can run only once, because it nulls its own target reference before
 * clearing anything.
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

import com.zhy.view.flowlayout.TagFlowLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class WorkReportActivity_ViewBinding implements Unbinder {
  private WorkReportActivity target;

  /**
   * Kept so unbind can remove the click listener that the constructor set on the see-detail view.
   */
  private View view2131755284;

  @UiThread
  public WorkReportActivity_ViewBinding(WorkReportActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkReportActivity_ViewBinding(final WorkReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the source tree
    // or the view has another type, so removing one of these ids from the layout breaks the
    // activity when the binding is created.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWorkNum = Utils.findRequiredViewAsType(source, R.id.tv_work_num, "field 'tvWorkNum'", TextView.class);
    target.tvSituation = Utils.findRequiredViewAsType(source, R.id.tv_situation, "field 'tvSituation'", TextView.class);
    target.rvAnswerList = Utils.findRequiredViewAsType(source, R.id.rv_answer_list, "field 'rvAnswerList'", RecyclerView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
    target.tvTeacherRemark = Utils.findRequiredViewAsType(source, R.id.tv_teacher_remark, "field 'tvTeacherRemark'", TextView.class);
    target.llTagWrap = Utils.findRequiredViewAsType(source, R.id.ll_tag_wrap, "field 'llTagWrap'", LinearLayout.class);
    target.llRemarkWrap = Utils.findRequiredViewAsType(source, R.id.ll_remark_wrap, "field 'llRemarkWrap'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_see_detail, "method 'onViewClicked'");
    view2131755284 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a rapid double tap reaches onViewClicked once.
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
    WorkReportActivity target = this.target;
    // A second call to unbind fails here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loadLayout = null;
    target.tvSubject = null;
    target.tvTitle = null;
    target.tvScore = null;
    target.tvTotal = null;
    target.tvTime = null;
    target.tvWorkNum = null;
    target.tvSituation = null;
    target.rvAnswerList = null;
    target.tagLayout = null;
    target.tvTeacherRemark = null;
    target.llTagWrap = null;
    target.llRemarkWrap = null;

    // Removing the listener drops the anonymous class's reference to the activity along with the
    // view reference.
    view2131755284.setOnClickListener(null);
    view2131755284 = null;
  }
}
