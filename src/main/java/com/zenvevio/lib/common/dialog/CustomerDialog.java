/*
 * Builds a dialog pinned to the bottom-right of the window that shows a fixed waiting message, and
 * lets callers show it, query it and dismiss it.
 */
package com.zenvevio.lib.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.zenvevio.lib.common.R;

public class CustomerDialog {


    Dialog selectDialog;

    public CustomerDialog(Context activity) {
        selectDialog = new Dialog(activity, R.style.dialog);
        // The back key cannot cancel it, so the owner must call dismissDialog to close it.
        selectDialog.setCancelable(false);
        selectDialog.setContentView(R.layout.slt_cnt_type);
        TextView txt_dialog = (TextView) selectDialog.findViewById(R.id.TextView01);
        selectDialog.getWindow().setGravity(Gravity.RIGHT | Gravity.BOTTOM);

        txt_dialog.setText("正在截图，请稍后操作...");

    }

    /**
     * 显示dialog
     */
    public void show() {
        if (selectDialog != null) {
            selectDialog.show();
        }
    }

    /**
     * 判断dialog显示状态
     */
    public boolean isShowdialog() {
        // Reports false when no dialog exists, and otherwise the wrapped dialog's current showing
        // state.
        boolean isshowing = false;
        if (selectDialog != null) {

            isshowing = selectDialog.isShowing();
        } else {
            return false;
        }
        return isshowing;
    }

    /**
     * 消失dilaog
     */
    public void dismissDialog() {
        if (selectDialog != null) {
            selectDialog.dismiss();
        }
    }
}
