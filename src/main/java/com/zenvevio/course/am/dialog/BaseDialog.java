/*
 * Wraps an AlertDialog whose content is the layout a subclass names in onDialogLayoutId. The
 * constructor inflates that layout, so subclasses can look up views through the protected view
 * field as soon as super returns. The window background is made transparent so the layout's own
 * shape shows. show and dismiss act only when the showing state would change, and the setters
 * return this for chaining.
 */
package com.zenvevio.course.am.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseDialog {

    protected Context context;

    protected Dialog dialog;

    protected View view;


    public BaseDialog(Context context) {
        this.context = context;

        // onDialogLayoutId runs inside the superclass constructor, before any subclass field is
        // assigned, so it must not depend on subclass fields.
        view = LayoutInflater.from(context).inflate(onDialogLayoutId(), null);

        dialog = new AlertDialog.Builder(context).setView(view).create();

        dialog.setContentView(view);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A subclass that returns true from handleDismiss skips this extra dismiss call.
                if (!handleDismiss()) {
                    BaseDialog.this.dialog.dismiss();
                }
            }
        });
    }

    public BaseDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        }
        return this;
    }

    public BaseDialog setCancelable(boolean isCancelable) {
        if (dialog != null) {
            dialog.setCancelable(isCancelable);
        }
        return this;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    protected boolean handleDismiss() {
        return false;
    }

    protected abstract int onDialogLayoutId();

}
