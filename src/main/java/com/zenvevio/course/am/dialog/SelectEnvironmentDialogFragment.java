/*
 * Presents three choices and reports the chosen one to a listener as an int code: test sends 3,
 * uat sends 2 and release sends 1. The dialog then dismisses. Clicks arrive through the generated
 * _ViewBinding, and onStart disables outside taps and consumes back, so only a choice or code
 * closes the dialog.
 */
package com.zenvevio.course.am.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvevio.course.am.R;

/**
 * The lint warning is suppressed because of the listener-taking constructor. When the framework
 * re-creates the fragment it uses the empty constructor, leaving listener null, so choices then
 * only dismiss.
 */
@SuppressLint("ValidFragment")
public class SelectEnvironmentDialogFragment extends DialogFragment {

    private OnSelectEnvironmentListener listener;

    /**
     * The framework needs this public no-arg constructor to re-create the fragment.
     */
    public SelectEnvironmentDialogFragment() {
    }

    public SelectEnvironmentDialogFragment(OnSelectEnvironmentListener listener) {
        this.listener = listener;
    }

    public interface OnSelectEnvironmentListener {
        /**
         * Receives 3, 2 or 1, as mapped in onViewClicked.
         */
        void setOnSelectEnvironment(int SelectEnvironment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before inflating, so the dialog window has no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_select_environment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null when the fragment is not shown as a dialog, hence the check.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consuming back together with setCanceledOnTouchOutside(false) leaves the
                    // three choices as the user's only exit.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.test, R.id.uat, R.id.release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.test:
                // Each case null-checks listener because the no-arg constructor leaves it unset.
                if (listener != null) {
                    listener.setOnSelectEnvironment(3);
                }
                break;
            case R.id.uat:
                if (listener != null) {
                    listener.setOnSelectEnvironment(2);
                }
                break;
            case R.id.release:
                if (listener != null) {
                    listener.setOnSelectEnvironment(1);
                }
                break;
        }
        // Runs after every click, whether or not a listener was notified.
        dismiss();
    }
}
