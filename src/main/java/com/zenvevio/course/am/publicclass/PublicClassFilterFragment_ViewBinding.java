/*
 * Connects the fragment's bound view fields to views in the inflated filter layout, and sends
 * clicks on OK and cancel to onViewClicked; unbind() reverses both steps. Each lookup is required,
 * so a layout that lacks one of these ids fails at bind time.
 */
package com.zenvevio.course.am.publicclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class PublicClassFilterFragment_ViewBinding implements Unbinder {
    private PublicClassFilterFragment target;

    /**
     * These are kept so that unbind() can remove their click listeners.
     */
    private View tvOkView;
    private View llCancelView;

    @UiThread
    public PublicClassFilterFragment_ViewBinding(final PublicClassFilterFragment target, View source) {
        this.target = target;

        target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
        target.tvSubjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_subject_title, "field 'tvSubjectTitle'", TextView.class);
        target.rvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rvGrade'", RecyclerView.class);
        target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
        target.rvPattern = Utils.findRequiredViewAsType(source, R.id.rv_pattern, "field 'rvPattern'", RecyclerView.class);
        target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        tvOkView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first one, so a quick double tap reports only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onViewClicked'");
        llCancelView = view;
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
        PublicClassFilterFragment target = this.target;
        // Because target is nulled on the first call, a second unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lineView = null;
        target.tvSubjectTitle = null;
        target.rvGrade = null;
        target.rvSubject = null;
        target.rvPattern = null;
        target.rlFilter = null;

        // Removing the listeners stops these views from holding the fragment through the click
        // callbacks.
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        llCancelView.setOnClickListener(null);
        llCancelView = null;
    }
}
