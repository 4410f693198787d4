/*
 * Wraps a PopupWindow that covers its parent at full width and height and holds the ring image and
 * value label from the pop_loading_window layout. showAtLocation opens the window first and then
 * starts an endless one-second linear spin on the ring. setCurrentValue only changes the label, so
 * callers can update the progress while the window shows. dismiss only closes the window and
 * leaves the ring's animation set, while cancle clears the animation first and then closes the
 * window.
 */
package com.zenvevio.lib.play.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvevio.lib.common.R;

/**
 * Full-window loading cover with a spinning ring and a progress text (e.g. "45%"). It takes the
 * touches while it shows. cancle() stops the spinner and closes it.
 */
public class PopLoadingWindow {
    private final PopupWindow window;
    private final ImageView ivLoading;
    private final TextView tvValue;

    public PopLoadingWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_loading_window, null);
        // The last argument leaves the popup not focusable, so key events such as Back go to the
        // window beneath it.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        // A ColorDrawable of colour 0 is fully transparent, so only the inflated layout's views
        // are drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
        ivLoading = (ImageView) view.findViewById(R.id.iv_pop_loading);
        tvValue = (TextView) view.findViewById(R.id.tv_pop_loading_value);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
        // The pivot is at the image's centre (0.5 of its own width and height), so the ring turns
        // in place; each turn takes 1000 ms at even speed and repeats forever.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        ivLoading.startAnimation(rotate);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }

    public void setCurrentValue(String value) {
        tvValue.setText(value);
    }

    public void cancle() {
        ivLoading.clearAnimation();
        // Because of this guard, calling cancle on a window that is not showing only stops the
        // spinner.
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
