package com.zenvevio.course.am.application;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvozo.tracker2.am.base.ZMTrackerActivityObserver;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.basecomponents.BaseAppCompatActivity;

/**
 * Base of the app's screens: sets the layout of getLayoutResId() and binds its views (ButterKnife),
 * sets up the toolbar, makes progress dialogs and reports the page to the tracker. Back goes
 * through onBack(); the toolbar's back arrow through oneselfDeal().
 */
public abstract class BaseActivity extends BaseAppCompatActivity {

    /**
     * Log tag of the screen (its class name).
     */
    protected final String TAG = getClass().getSimpleName();

    private Unbinder mUnbinder;

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screens draw their own Toolbar (setSupportActionBar below), so no window action bar.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResId());
        mUnbinder = ButterKnife.bind(this);
        getLifecycle().addObserver(new ZMTrackerActivityObserver(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Toolbar with a title and no back arrow.
     */
    protected void initToolbar(Toolbar toolbar, String title) {
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        // The screen's title, so that the action bar keeps it (set on the toolbar alone, the app's name replaces it)
        setTitle(title == null ? "" : title);
    }

    /**
     * Toolbar with a title and a back arrow; the arrow calls oneselfDeal() and, unless that
     * handled it, finishes the screen.
     */
    protected void initToolbarBack(Toolbar toolbar, String title) {
        if (toolbar == null) {
            return;
        }
        initToolbar(toolbar, title);
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!oneselfDeal()) {
                    finish();
                }
            }
        });
    }

    protected void initToolbarBack(Toolbar toolbar, @StringRes int title) {
        initToolbarBack(toolbar, getString(title));
    }

    /**
     * As initToolbarBack, in white (for toolbars on a coloured background).
     */
    protected void initToolbarBackWhite(Toolbar toolbar, String title) {
        if (toolbar == null) {
            return;
        }
        initToolbarBack(toolbar, title);
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_white);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    /**
     * The toolbar's back arrow was tapped: return true when the screen handled it itself; false
     * finishes the screen.
     */
    protected boolean oneselfDeal() {
        return false;
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * The back key; by default leaves the screen.
     */
    public void onBack() {
        super.onBackPressed();
    }

    /**
     * A progress dialog with the default message; the caller shows it.
     */
    public ProgressDialog showProgressDialog(Context context) {
        return showProgressDialog(context, getString(R.string.progress_loading));
    }

    /**
     * A progress dialog with message; the caller shows it (show()) and dismisses it (dismissDialog).
     */
    public ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void dismissDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            dialog.dismiss();
        }
    }
}
