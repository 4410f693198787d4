/*
 * Shows a two-button alert with a crying or smiling fox image, filled from a CommonDialogStyle,
 * and reports button taps to a dialogOnClickListener. The constructor does all the work: it
 * inflates the layout and places the window near the top. It then applies the title, divider
 * color, content text, highlighted phrases, and button texts and colors, in that order. show,
 * isShow and dismiss only forward to the wrapped Dialog. Taps never close it by themselves, so the
 * listener decides when to dismiss.
 */
package com.zenvevio.lib.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevio.lib.common.R;
import com.zenvevio.lib.core.utils.StringFormatUtil;
import com.zenvevio.lib.core.utils.StringUtils;

import java.util.ArrayList;

public class WithFoxDialog {
    View dialogView;
    Dialog dialog;
    CommonDialogStyle dialogStyle;
    boolean isCry;
    dialogOnClickListener listener;

    public WithFoxDialog(Context context, CommonDialogStyle dialogStyle, boolean isCry, dialogOnClickListener listener) {
        this.listener = listener;
        this.dialogStyle = dialogStyle;
        this.isCry = isCry;
        dialogView = View.inflate(context, R.layout.dialog_with_fox, null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the inflated layout is drawn, without the
        // default dialog background behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(dialogView);
        dialogView.setFocusable(true);
        // The back key cannot cancel it, so it closes only when dismiss is called, typically from
        // a listener callback.
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        // With top gravity, the lp.y set below is an offset from the top edge. The crying and
        // smiling variants read it from different dimension resources.
        dialogWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        ImageView imgPic = (ImageView) dialogView.findViewById(R.id.img_pic);
        if (isCry) {
            imgPic.setImageResource(R.mipmap.fox_cry);
            lp.y = context.getResources().getDimensionPixelSize(R.dimen.dialog_cry_top);
        } else {
            imgPic.setImageResource(R.mipmap.fox_smile);
            lp.y = context.getResources().getDimensionPixelSize(R.dimen.dialog_smile_top);
        }
        dialogWindow.setAttributes(lp);
        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        if (!dialogStyle.getHasTitle()) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(dialogStyle.getTitle());
        }
        View redLine = dialogView.findViewById(R.id.red_line);
        // A value of 0 keeps the divider's layout color; any other value is read as a color
        // resource ID.
        if (dialogStyle.getLinecolor() != 0) {
            redLine.setBackgroundColor(context.getResources().getColor(dialogStyle.getLinecolor()));
        } else {
            redLine.setVisibility(View.VISIBLE);
        }

        TextView tv = (TextView) dialogView.findViewById(R.id.tv_content);
        tv.setGravity(dialogStyle.getGravity());
        if (!StringUtils.isEmpty(dialogStyle.getContentText())) {
            tv.setText(dialogStyle.getContentText());
        } else {
            tv.setVisibility(View.GONE);
        }
        if (dialogStyle.getContentColor() != 0) {
            tv.setTextColor(context.getResources().getColor(dialogStyle.getContentColor()));
        }
        // Highlighting starts again from the raw content text and gives each listed item the
        // red_fb5156 color resource. When the list is non-empty, the formatted result replaces the
        // plain text set above.
        String text = dialogStyle.getContentText();
        StringFormatUtil formatUtil = new StringFormatUtil(context, text);
        ArrayList list = dialogStyle.getHighTextlists();
        if (list != null && list.size() > 0) {
            for (Object aList : list) {
                formatUtil.setHigh((String) aList, R.color.red_fb5156).fillColor();
            }

            if (formatUtil != null) {
                tv.setText(formatUtil.getResult());
            }
        }

        TextView btn_left = (TextView) dialogView.findViewById(R.id.tv_left);
        // Without a left button, the left view is removed and the divider between the buttons is
        // made invisible, so it still keeps its space.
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
        // The right button is always shown and wired to the listener. Its text is set even when
        // getBtnRightText returns null.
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
     * Callbacks receive the wrapped Dialog so the caller can dismiss it, or keep it open, after a
     * tap.
     */
    public interface dialogOnClickListener {


        void leftBtnOnclick(Dialog dialog);//第一个按钮的点击事件回调

        void rightBtnOnclick(Dialog dialog);//第二个按钮的点击事件回调
    }
}
