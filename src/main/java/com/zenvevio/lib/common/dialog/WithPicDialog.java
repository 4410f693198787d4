/*
 * Builds the dialog content in code: a white vertical box, padded by the x20 dimension, with the
 * image above the text, shown in a dialog that uses the dialog style.
 */
package com.zenvevio.lib.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvevio.lib.common.R;

/**
 * Short success notice: the smiling fox with "提交成功". The caller dismisses it.
 */
public class WithPicDialog {
    private final Dialog dialog;

    public WithPicDialog(Context context) {
        dialog = new Dialog(context, R.style.dialog);
        // Back presses and outside taps do not close it; only dismiss() does.
        dialog.setCancelable(false);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // One padding value serves both the box edges and the gap above the text.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.x20);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);
        ImageView image = new ImageView(context);
        image.setImageResource(R.mipmap.fox_smile);
        content.addView(image);
        TextView text = new TextView(context);
        text.setText("提交成功");
        text.setTextColor(context.getResources().getColor(R.color.black_333));
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, padding, 0, 0);
        content.addView(text);
        dialog.setContentView(content);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Delegates to the same Dialog instance that show() uses.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
