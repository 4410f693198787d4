// Stand-in for FlycoDialog's com.flyco.dialog.widget.MaterialDialog (not served by any registry).
// Only the members the app calls: a centred dialog with a content text and one to three buttons (btnText, default
// "取消"/"确定"); a tap calls that button's OnBtnClickL, or closes the dialog when it has none.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Unlike the library's dialog, which shows a title by default, this one draws none. setUiBeforShow
 * clears and rebuilds the button row on every call, pairing listeners with texts by index.
 */
public class MaterialDialog extends BaseDialog<MaterialDialog> {
    private String content = "";
    private String[] btnTexts = {"取消", "确定"};
    private OnBtnClickL[] btnListeners = new OnBtnClickL[0];
    private TextView contentView;
    private LinearLayout buttonRow;

    public MaterialDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    public MaterialDialog content(String content) {
        this.content = content;
        return this;
    }

    public MaterialDialog btnText(String... btnTexts) {
        if (btnTexts.length < 1 || btnTexts.length > 3) {
            throw new IllegalStateException("btnText takes one to three texts");
        }
        this.btnTexts = btnTexts;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.btnListeners = listeners;
    }

    @Override
    public View onCreateView() {
        int pad = dp(20);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, dp(8));
        contentView = new TextView(mContext);
        contentView.setTextColor(Color.parseColor("#383838"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        root.addView(contentView);
        buttonRow = new LinearLayout(mContext);
        buttonRow.setGravity(Gravity.END);
        buttonRow.setPadding(0, pad, 0, 0);
        root.addView(buttonRow);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        contentView.setText(content);
        buttonRow.removeAllViews();
        for (int i = 0; i < btnTexts.length; i++) {
            TextView btn = new TextView(mContext);
            btn.setText(btnTexts[i]);
            btn.setTextColor(Color.parseColor("#468ED0"));
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            btn.setPadding(dp(12), dp(10), dp(12), dp(10));
            final int index = i;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < btnListeners.length && btnListeners[index] != null) {
                        btnListeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttonRow.addView(btn);
        }
    }

    private int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }
}
