/*
 * Dialog fragment base that holds one optional ok/cancel listener in a protected field; subclasses
 * read it and call it from their own click handlers, checking for null first.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.support.v4.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment{
    protected OnChooseClickListener onChooseClickListener;

    public interface OnChooseClickListener {
        void onOk();

        void onCancel();
    }

    public void setOnChooseClickListener(OnChooseClickListener onChooseClickListener) {
        this.onChooseClickListener = onChooseClickListener;
    }
}
