/*
 * Shows a centred, untitled confirmation dialog from dialog_continue_photo and forwards the tapped
 * choice to onChooseClickListener. onCreateView inflates the layout and binds the two click
 * targets, onStart sizes and places the window, and onViewClicked routes the tap and then closes
 * the dialog.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvevio.course.am.R;

/**
 * Asks before the homework page takes a photo as an answer: continue (onOk) or cancel (onCancel).
 */
public class ContinuePhotoDialogFragment extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_continue_photo, container, false);
        // Requested here, before the fragment's view is set into the dialog, while the title
        // feature can still be removed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A transparent window background lets the layout's own shape show without the default
            // frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Only outside taps are blocked; this does not stop the back key from cancelling.
            dialog.setCanceledOnTouchOutside(false);
            // The window size is set in onStart, once the dialog's window exists, to wrap the
            // content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
    }

    @OnClick({R.id.tv_continue, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // With no listener set, a tap still closes the dialog.
        if (onChooseClickListener != null) {
            if (view.getId() == R.id.tv_continue) {
                onChooseClickListener.onOk();
            } else {
                onChooseClickListener.onCancel();
            }
        }
        dismiss();
    }
}
