/*
 * ButterKnife binding that attaches a debounced click listener to each of the test, uat and
 * release views, all routing to onViewClicked on the fragment. It binds no fields and keeps the
 * three views only so unbind() can detach their listeners. unbind() may run once; because target
 * is then cleared, a second call throws.
 */
package com.zenvevio.course.am.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class SelectEnvironmentDialogFragment_ViewBinding implements Unbinder {
    private SelectEnvironmentDialogFragment target;

    private View viewTest;
    private View viewUat;
    private View viewRelease;

    @UiThread
    public SelectEnvironmentDialogFragment_ViewBinding(final SelectEnvironmentDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the inflated layout, naming the bound
        // method in its message.
        view = Utils.findRequiredView(source, R.id.test, "method 'onViewClicked'");
        viewTest = view;
        // Debouncing keeps a rapid double tap from calling onViewClicked, and so dismiss, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.uat, "method 'onViewClicked'");
        viewUat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.release, "method 'onViewClicked'");
        viewRelease = view;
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
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops the views from holding on to the fragment.
        viewTest.setOnClickListener(null);
        viewTest = null;
        viewUat.setOnClickListener(null);
        viewUat = null;
        viewRelease.setOnClickListener(null);
        viewRelease = null;
    }
}
