/*
 * Builds three state views in code and adds them hidden over the content: a centred spinner, a
 * centred empty text, and a failure text with a reload button. setStatus tells content from state
 * views by identity rather than by position. Every other child is visible only for success, and
 * each state view only for its own status. setLoadingConfig can swap in an inflated empty view and
 * then reapplies the stored status, so the new view gets the right visibility.
 */
package com.zenvevio.lib.common.customview.loadview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvevio.lib.common.R;

/**
 * Wraps a screen's content (its children in the layout) and shows one state at a time:
 * {@link #STATUS_ERROR} a failure text with a reload button, {@link #STATUS_LOADING} a spinner,
 * {@link #STATUS_EMPTY} the empty view, {@link #STATUS_SUCCESS} the content. Until setStatus is
 * called the content shows.
 */
public class LoadingLayout extends FrameLayout {
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_SUCCESS = 2;

    public interface onReloadListener {
        void onReload();
    }

    private View loadingView;
    private View emptyView;
    private View errorView;
    private onReloadListener reloadListener;
    /**
     * The last status passed to setStatus; setLoadingConfig reuses it.
     */
    private int status = STATUS_SUCCESS;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ProgressBar progressBar = new ProgressBar(context);
        loadingView = centered(progressBar);
        TextView emptyText = text("暂无数据");
        // Gives the built-in empty text a known id, so it can be found inside getEmptyView().
        emptyText.setId(R.id.textView);
        emptyView = centered(emptyText);
        Button reload = new Button(context);
        reload.setText("重新加载");
        // The button reads reloadListener only when clicked, so a listener set after construction
        // still takes effect.
        reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadListener != null) {
                    reloadListener.onReload();
                }
            }
        });
        errorView = centered(text("加载失败，请检查网络"), reload);
        addStateView(loadingView);
        addStateView(emptyView);
        addStateView(errorView);
    }

    private TextView text(String s) {
        TextView textView = new TextView(getContext());
        textView.setText(s);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private View centered(View... children) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // Makes each state box take the touches that land on it, so they stop there.
        box.setClickable(true);
        for (View child : children) {
            box.addView(child, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        return box;
    }

    private void addStateView(View view) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private boolean isStateView(View view) {
        return view == loadingView || view == emptyView || view == errorView;
    }

    public void setLoadingConfig(LoadingConfig config) {
        // A null config or a layout id of 0 keeps the built-in empty view.
        if (config == null || config.getEmptyViewId() == 0) return;
        // Passes this as the parent only so the layout's root attributes can be resolved; the view
        // is not attached here, and addStateView then adds it with match-parent params.
        View custom = LayoutInflater.from(getContext()).inflate(config.getEmptyViewId(), this, false);
        removeView(emptyView);
        // Must be reassigned before setStatus runs, or isStateView would treat the inflated view
        // as content.
        emptyView = custom;
        addStateView(emptyView);
        setStatus(status);
    }

    public void setOnReloadListener(onReloadListener listener) {
        this.reloadListener = listener;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setStatus(int status) {
        this.status = status;
        // Any child that is not a state view counts as content, including children added from
        // layout XML after construction.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isStateView(child)) {
                child.setVisibility(status == STATUS_SUCCESS ? VISIBLE : GONE);
            }
        }
        // A status outside the four constants hides all three state views and the content.
        loadingView.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        emptyView.setVisibility(status == STATUS_EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(status == STATUS_ERROR ? VISIBLE : GONE);
    }
}
