/*
 * Finds the help text view in a help row's item view, stores it on the holder, and clears it in
 * unbind. Because the holder reference is nulled first, a second unbind call throws.
 */
package com.zenvevio.course.am.currentlesson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.CustomTextView;

public class OnLineHelpAdapter$HelpHolder_ViewBinding implements Unbinder {
    private OnLineHelpAdapter.HelpHolder target;

    @UiThread
    public OnLineHelpAdapter$HelpHolder_ViewBinding(OnLineHelpAdapter.HelpHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if tv_text is absent from the row layout or is not a
        // CustomTextView.
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnLineHelpAdapter.HelpHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText = null;
    }
}
