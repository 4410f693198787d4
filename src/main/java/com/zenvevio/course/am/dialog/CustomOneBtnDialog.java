package com.zenvevio.course.am.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvevio.course.am.R;

/**
 * Title, message and one confirm button; subclasses fill them in setUiBeforShow. The
 * self-bounded type parameter lets the chained setters of the flyco BaseDialog return the
 * concrete subclass type.
 */
public abstract class CustomOneBtnDialog<T extends CustomOneBtnDialog<T>> extends com.flyco.dialog.widget.base.BaseDialog<T> {

    TextView titleView;
    TextView contentView;
    Button confirmBtn;

    public CustomOneBtnDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.custom_onebtn_dialog, null, false);
        titleView = (TextView) root.findViewById(R.id.dialog_title);
        contentView = (TextView) root.findViewById(R.id.dialog_content);
        confirmBtn = (Button) root.findViewById(R.id.dialog_confirm_btn);
        return root;
    }

    public void setTitleStr(String titleStr) {
        titleView.setText(titleStr);
    }

    public void setContentStr(String contentStr) {
        contentView.setText(contentStr);
    }

    public void setConfirmStr(String confirmStr) {
        confirmBtn.setText(confirmStr);
    }

    public Button getConfirmBtn() {
        return confirmBtn;
    }
}
