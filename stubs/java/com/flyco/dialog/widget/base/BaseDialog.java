// Stand-in for FlycoDialog's com.flyco.dialog.widget.base.BaseDialog (not served by any registry).
// Only the members the app's dialogs use: a Dialog whose content is the subclass's onCreateView() (built once, on
// first show), with setUiBeforShow() called on every show; widthScale(..) sets the window width as a share of the
// screen; showAnim(..)/dismissAnim(..) play on the content view, the dialog closing once the exit animation ends.
package com.flyco.dialog.widget.base;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    protected View mContentView;
    protected int gravity = Gravity.CENTER;
    private float widthScale = 1f;
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private boolean dismissing;

    public BaseDialog(Context context) {
        this(context, false);
    }

    /** isPopupStyle is taken and has no effect here. */
    public BaseDialog(Context context, boolean isPopupStyle) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = onCreateView();
        setContentView(mContentView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        Window window = getWindow();
        window.setGravity(gravity);
        window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dismissing = false;
        if (showAnim != null) {
            showAnim.playOn(mContentView);
        }
    }

    @Override
    public void dismiss() {
        if (dismissAnim == null || dismissing || !isShowing()) {
            super.dismiss();
            return;
        }
        dismissing = true;
        AnimatorSet exit = dismissAnim.playOn(mContentView);
        exit.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                BaseDialog.super.dismiss();
                mContentView.setTranslationY(0);
                mContentView.setAlpha(1);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        this.widthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        this.showAnim = showAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        this.dismissAnim = dismissAnim;
        return (T) this;
    }
}
