/*
 * Connects CurrentLessonGuideFragment to its layout. It finds the ViewFlipper and the twelve next
 * and skip image buttons, and routes each button's click to target.onViewClicked. unbind removes
 * those listeners and drops every reference. The constructor needs the inflated root as source and
 * must run on the UI thread. unbind may be called only once; a second call throws.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class CurrentLessonGuideFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment being bound. unbind sets this to null, which is how a repeated unbind is
     * detected.
     */
    private CurrentLessonGuideFragment target;

    /**
     * Each of the twelve view fields keeps one bound button so unbind can remove its listener. The
     * constructor fills them in the same order as the click IDs.
     */
    private View view2131755687;

    private View view2131755688;

    private View view2131755689;

    private View view2131755690;

    private View view2131755691;

    private View view2131755692;

    private View view2131755693;

    private View view2131755694;

    private View view2131755695;

    private View view2131755696;

    private View view2131755697;

    private View view2131755698;

    @UiThread
    public CurrentLessonGuideFragment_ViewBinding(final CurrentLessonGuideFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if view_flipper is missing or is not a ViewFlipper, and its
        // message names the field.
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
        // findRequiredView fails on a missing ID; the description names onViewClicked so the error
        // shows which binding needed the view.
        view = Utils.findRequiredView(source, R.id.img_next1, "method 'onViewClicked'");
        view2131755687 = view;
        // DebouncingOnClickListener ignores further clicks on the bound views until a runnable it
        // posts re-enables them, so a very fast double tap counts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view along so onViewClicked can tell the buttons apart by ID.
                target.onViewClicked(clicked);
            }
        });
        // The same lookup, store and listener steps repeat for each remaining button, alternating
        // next and skip for pages one to six.
        view = Utils.findRequiredView(source, R.id.img_skip1, "method 'onViewClicked'");
        view2131755688 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_next2, "method 'onViewClicked'");
        view2131755689 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_skip2, "method 'onViewClicked'");
        view2131755690 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_next3, "method 'onViewClicked'");
        view2131755691 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_skip3, "method 'onViewClicked'");
        view2131755692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_next4, "method 'onViewClicked'");
        view2131755693 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_skip4, "method 'onViewClicked'");
        view2131755694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_next5, "method 'onViewClicked'");
        view2131755695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_skip5, "method 'onViewClicked'");
        view2131755696 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_next6, "method 'onViewClicked'");
        view2131755697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_skip6, "method 'onViewClicked'");
        view2131755698 = view;
        // This is the last of the twelve listeners; after it, every ID listed in onViewClicked's
        // annotation is wired.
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
        // Copies target to a local before clearing the field, so the rest of the method can still
        // reach the fragment.
        CurrentLessonGuideFragment target = this.target;
        // A second unbind finds target null and throws, instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's ViewFlipper stops the fragment from holding on to the old view
        // tree.
        target.viewFlipper = null;

        // Each listener captured target, so it is removed before the field is nulled; otherwise a
        // button could still keep the fragment reachable.
        view2131755687.setOnClickListener(null);
        view2131755687 = null;
        view2131755688.setOnClickListener(null);
        view2131755688 = null;
        view2131755689.setOnClickListener(null);
        view2131755689 = null;
        view2131755690.setOnClickListener(null);
        view2131755690 = null;
        view2131755691.setOnClickListener(null);
        view2131755691 = null;
        view2131755692.setOnClickListener(null);
        view2131755692 = null;
        view2131755693.setOnClickListener(null);
        view2131755693 = null;
        view2131755694.setOnClickListener(null);
        view2131755694 = null;
        view2131755695.setOnClickListener(null);
        view2131755695 = null;
        view2131755696.setOnClickListener(null);
        view2131755696 = null;
        view2131755697.setOnClickListener(null);
        view2131755697 = null;
        // This releases the last button, so after this line the binding holds no views and no
        // fragment.
        view2131755698.setOnClickListener(null);
        view2131755698 = null;
    }
}
