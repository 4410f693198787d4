/*
 * Fills IntroductionFragment's three view fields by id in the constructor and sends btn_type
 * clicks to onViewClicked through a DebouncingOnClickListener. unbind nulls the fields and
 * detaches the listener. A second unbind throws IllegalStateException, because the first one
 * clears target.
 */
package com.zenvevio.course.am.publicclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class IntroductionFragment_ViewBinding implements Unbinder {
    private IntroductionFragment target;

    /**
     * Kept so unbind can remove the click listener from the same button it was set on.
     */
    private View view2131755702;

    @UiThread
    public IntroductionFragment_ViewBinding(final IntroductionFragment target, View source) {
        this.target = target;

        View view;
        target.flIntroduction = Utils.findRequiredViewAsType(source, R.id.fl_introduction, "field 'flIntroduction'", FrameLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        // Looked up once as a plain View and then cast, so the field and the listener share the
        // same button.
        view = Utils.findRequiredView(source, R.id.btn_type, "field 'btnType' and method 'onViewClicked'");
        target.btnType = Utils.castView(view, R.id.btn_type, "field 'btnType'", Button.class);
        view2131755702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        IntroductionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flIntroduction = null;
        target.tvCount = null;
        target.btnType = null;

        // The listener captures target, so clearing it releases the fragment from the button.
        view2131755702.setOnClickListener(null);
        view2131755702 = null;
    }
}
