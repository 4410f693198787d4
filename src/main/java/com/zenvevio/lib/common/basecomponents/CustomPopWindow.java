/*
 * Wraps a platform PopupWindow configured through a builder that writes straight into a private
 * instance, then creates the window in build. The show methods first optionally dim the host
 * activity's window and remember it. The dismiss callback from the PopupWindow then restores that
 * window and forwards to the caller's callback. create must be called before any show or dismiss,
 * since the PopupWindow exists only after build.
 */
package com.zenvevio.lib.common.basecomponents;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built with {@link PopupWindowBuilder}: a content view of a given size, optional
 * background, animation, outside-touch dismissal and dimming of the host activity while shown.
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {

    private final Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mBackgroundRes;
    /**
     * -1 means no style was given, so the platform's default animation is kept.
     */
    private int mAnimationStyle = -1;
    private boolean mOutsideTouchable = true;
    private boolean mBackgroundDark;
    /**
     * Alpha of the whole activity window while dimmed; 1 is fully opaque.
     */
    private float mBgDarkAlpha = 0.7f;
    private DismissCallBack mDismissCallBack;
    private PopupWindow mPopupWindow;
    /**
     * Set only while a dimmed popup is showing, so onDismiss knows whether there is anything to
     * restore.
     */
    private Window mDarkWindow;

    public interface DismissCallBack {
        void onDismiss(CustomPopWindow popWindow);
    }

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    private CustomPopWindow build() {
        // Content view, width and height are read only here; builder calls made after create have
        // no effect on this window.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        if (mBackgroundRes != 0) {
            // A resource id of 0 means none was given, and no background is set.
            mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(mContext, mBackgroundRes));
        }
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        // Focus and outside-touch dismissal follow the same flag, so turning one off turns off
        // both.
        mPopupWindow.setFocusable(mOutsideTouchable);
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        // This object is the dismiss listener, so the dim is undone however the window is closed:
        // by dismiss, outside touch or back key.
        mPopupWindow.setOnDismissListener(this);
        return this;
    }

    public void showAsDropDown(View anchor) {
        darken();
        mPopupWindow.showAsDropDown(anchor);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        darken();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        // Does nothing when the window is not showing, so it may be called more than once.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void darken() {
        // Dimming needs an Activity window; with another Context the flag is ignored and nothing
        // is dimmed.
        if (mBackgroundDark && mContext instanceof Activity) {
            mDarkWindow = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = mDarkWindow.getAttributes();
            params.alpha = mBgDarkAlpha;
            mDarkWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mDarkWindow.setAttributes(params);
        }
    }

    @Override
    public void onDismiss() {
        if (mDarkWindow != null) {
            WindowManager.LayoutParams params = mDarkWindow.getAttributes();
            params.alpha = 1.0f;
            mDarkWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mDarkWindow.setAttributes(params);
            // Cleared so a second dismiss does not touch the window again, and the next show
            // records it afresh.
            mDarkWindow = null;
        }
        if (mDismissCallBack != null) {
            mDismissCallBack.onDismiss(this);
        }
    }

    public static class PopupWindowBuilder {
        /**
         * The builder owns the instance from the start and fills its private fields directly.
         */
        private final CustomPopWindow window;

        public PopupWindowBuilder(Context context) {
            window = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            window.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            window.mWidth = width;
            window.mHeight = height;
            return this;
        }

        /** A colour or drawable resource for the window background. */
        public PopupWindowBuilder setBackgroundColor(int resId) {
            window.mBackgroundRes = resId;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int style) {
            window.mAnimationStyle = style;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            window.mOutsideTouchable = dismiss;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            window.mBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            window.mBgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setOnDismissListener(DismissCallBack callBack) {
            window.mDismissCallBack = callBack;
            return this;
        }

        public CustomPopWindow create() {
            // Each call runs build again and replaces the PopupWindow held by the same instance.
            return window.build();
        }
    }
}
