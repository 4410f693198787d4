/*
 * Shows the same two-button alert as WithFoxDialog but without the fox image, keeping the default
 * window background and position, and fills it from a CommonDialogStyle in its constructor. The
 * title, divider, content, highlighted phrases and buttons are applied in that order. Button taps
 * only call the dialogOnClickListener, which is left to close the dialog.
 */
package com.zenvevio.lib.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenvevio.lib.common.R;
import com.zenvevio.lib.core.utils.StringFormatUtil;
import com.zenvevio.lib.core.utils.StringUtils;

import java.util.ArrayList;

public class WithoutFoxDialog {
    View dialogView;
    Dialog dialog;
    CommonDialogStyle dialogStyle;
    dialogOnClickListener listener;

    public WithoutFoxDialog(Context context, CommonDialogStyle dialogStyle, dialogOnClickListener listener) {
        this.listener = listener;

        this.dialogStyle = dialogStyle;

        dialogView = View.inflate(context, R.layout.dialog_without_fox, null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(dialogView);
        dialogView.setFocusable(true);
        // The back key cannot cancel it, so it stays until dismiss is called.
        dialog.setCancelable(false);
        TextView title = (TextView) dialogView.findViewById(R.id.tv_title);
        if (!dialogStyle.getHasTitle()) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(dialogStyle.getTitle());
        }

        View redLine = dialogView.findViewById(R.id.red_line);
        if (dialogStyle.getLinecolor() != 0) {
            redLine.setBackgroundColor(context.getResources().getColor(dialogStyle.getLinecolor()));
        } else {
            redLine.setVisibility(View.VISIBLE);
        }

        TextView tv = (TextView) dialogView.findViewById(R.id.tv_content);
        // The gravity is applied even when the content view is hidden below because its text is
        // empty.
        tv.setGravity(dialogStyle.getGravity());
        if (!StringUtils.isEmpty(dialogStyle.getContentText())) {
            tv.setText(dialogStyle.getContentText());
        } else {
            tv.setVisibility(View.GONE);
        }
        if (dialogStyle.getContentColor() != 0) {
            tv.setTextColor(context.getResources().getColor(dialogStyle.getContentColor()));
        }
        // Each listed item is both colored with red_fb5156 and resized to the text_18sp dimension,
        // whereas WithFoxDialog only colors it. The formatted result then replaces the plain text
        // set above.
        String text = dialogStyle.getContentText();
        StringFormatUtil formatUtil = new StringFormatUtil(context, text);
        ArrayList list = dialogStyle.getHighTextlists();
        if (list != null && list.size() > 0) {
            for (Object aList : list) {
                formatUtil.setHigh((String) aList, R.color.red_fb5156).setSize((String) aList, R.dimen.text_18sp).fillColor().fontSize();
            }

            if (formatUtil != null) {
                tv.setText(formatUtil.getResult());
            }
        }


        TextView btn_left = (TextView) dialogView.findViewById(R.id.tv_left);
        // When false, the left view is removed and the button divider is made invisible, so only
        // the right button remains.
        if (dialogStyle.getHasLeftBtn()) {
            btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.leftBtnOnclick(dialog);
                }
            });
            if (dialogStyle.getBtnLeftColor() != 0) {
                btn_left.setTextColor(context.getResources().getColor(dialogStyle.getBtnLeftColor()));
            }
            if (dialogStyle.getBtnleftText() != null) {
                btn_left.setText(dialogStyle.getBtnleftText());
            }
        } else {
            //两个按钮中间的分割线 不显示的时候将其变透明
            dialogView.findViewById(R.id.divider_line).setVisibility(View.INVISIBLE);
            btn_left.setVisibility(View.GONE);
        }
        TextView btn_right = (TextView) dialogView.findViewById(R.id.tv_right);
        // Taps pass the wrapped dialog to the listener and leave it open; the listener is expected
        // to dismiss it.
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.rightBtnOnclick(dialog);
            }
        });
        if (btn_right != null) {
            btn_right.setText(dialogStyle.getBtnRightText());
        }
        if (dialogStyle.getBtnRightColor() != 0) {
            btn_right.setTextColor(context.getResources().getColor(dialogStyle.getBtnRightColor()));
        }

    }

    public void show() {
        dialog.show();
    }

    public boolean isShow() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * This interface is separate from WithFoxDialog's, so a listener written for one cannot be
     * passed to the other.
     */
    public interface dialogOnClickListener {
        void leftBtnOnclick(Dialog dialog);//第一个按钮的点击事件回调

        void rightBtnOnclick(Dialog dialog);//第二个按钮的点击事件回调
    }
}
