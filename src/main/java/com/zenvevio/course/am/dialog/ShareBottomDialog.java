/*
 * A bottom-anchored share sheet built on FlycoDialog's BottomBaseDialog. onCreateView inflates the
 * layout and caches its five TextViews, and setUiBeforShow then wires them, so it depends on those
 * fields already being set. The four share items report a fixed position to the OnShareListener (0
 * weixin_circle, 1 weixin_friend, 2 qq, 3 weibo) without dismissing; only cancel dismisses.
 */
package com.zenvevio.course.am.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.zenvevio.course.am.R;

public class ShareBottomDialog extends BottomBaseDialog<ShareBottomDialog> {
    /**
     * The constructor's context is kept separately so onCreateView can inflate the layout with it.
     */
    private final Context shareContext;
    private TextView weixinCircle;
    private TextView weixinFriend;
    private TextView qq;
    private TextView weibo;
    private TextView cancel;
    private OnShareListener onShareListener;

    public ShareBottomDialog(Context context) {
        super(context);
        this.shareContext = context;
    }

    @Override
    public View onCreateView() {
        // Inflated with a null root, so the view is created detached and returned for the base
        // dialog to place.
        View view = View.inflate(shareContext, R.layout.share_dialog_layout, null);
        weixinCircle = (TextView) view.findViewById(R.id.weixin_circle);
        weixinFriend = (TextView) view.findViewById(R.id.weixin_friend);
        qq = (TextView) view.findViewById(R.id.qq);
        weibo = (TextView) view.findViewById(R.id.weibo);
        cancel = (TextView) view.findViewById(R.id.cancel);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        weixinCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so setOnShareListener must be called before any share
                // item is tapped.
                onShareListener.onItemClick(0);
            }
        });
        weixinFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareListener.onItemClick(1);
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareListener.onItemClick(2);
            }
        });
        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareListener.onItemClick(3);
            }
        });

        // Cancel is the only item that closes the sheet itself; share handlers must dismiss if
        // they want it closed.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    /**
     * position is 0 to 3, following the item order wired in setUiBeforShow.
     */
    public interface OnShareListener {
        /**
         * This method will be invoked when a button in the dialog is clicked.
         *
         * @param position position of share type
         */
        void onItemClick(int position);
    }
}
