/*
 * Subclasses supply only a layout id. onCreateView inflates it and binds the ButterKnife fields,
 * and onDestroyView releases the binding. The tracker observer is added in the constructor. The
 * two dialog helpers create a progress dialog that the caller must show, and dismiss it only if it
 * is showing.
 */
package com.zenvevio.course.am.framework;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvozo.tracker2.am.base.ZMTrackerFragmentObserver;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds its views (ButterKnife), reports the
 * page to the tracker and makes progress dialogs.
 */
public abstract class BaseButterKnifeFragment extends Fragment {

    /**
     * Uses the runtime subclass's simple name, so each fragment tags its output under its own
     * name.
     */
    protected final String TAG = getClass().getSimpleName();

    private Unbinder mUnbinder;

    /**
     * Registered in the constructor so the observer sees every lifecycle event from the start.
     */
    public BaseButterKnifeFragment() {
        getLifecycle().addObserver(new ZMTrackerFragmentObserver(this));
    }

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so the bound view fields can be released when the view is
        // destroyed.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is released here, and nulling it makes
        // a repeated call a no-op.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * A progress dialog with message; the caller shows it and dismisses it (dismissDialog).
     */
    public ProgressDialog showProgressDialog(Activity activity, String message) {
        // Only creates the dialog; nothing here shows it.
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void dismissDialog(ProgressDialog dialog) {
        // Accepts null and dialogs that are not showing, so it can be called unconditionally.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
