/*
 * Shows a centred, untitled save-or-stay dialog from dialog_quit_save and reports the choice to
 * onChooseClickListener. The view is inflated and bound in onCreateView, the window is made
 * transparent, wrap-sized and centred in onStart, and onViewClicked calls onOk for tv_save or
 * onCancel for the other button before dismissing.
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
 * Asks whether to save the unfinished answers before leaving the homework page: save (onOk) or stay (onCancel).
 */
public class QuitSaveDialogFragment extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_quit_save, container, false);
        // Must run before the view is placed in the dialog, which happens after onCreateView
        // returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // ColorDrawable(0) is fully transparent, so only the inflated layout is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Touches outside are ignored, so the user must pick one of the two buttons or press
            // back.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
    }

    @OnClick({R.id.tv_save, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // The dialog is dismissed whether or not a listener was given.
        if (onChooseClickListener != null) {
            if (view.getId() == R.id.tv_save) {
                onChooseClickListener.onOk();
            } else {
                onChooseClickListener.onCancel();
            }
        }
        // Closes the dialog after the callback has run.
        dismiss();
    }
}
