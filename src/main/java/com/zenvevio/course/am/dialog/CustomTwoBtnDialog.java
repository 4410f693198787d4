/*
 * Builds a two-button dialog on the com.flyco.dialog base class. onCreateView inflates the layout
 * with a title, content text, cancel button and confirm button, and caches all four views. The
 * setters and getters then work on those cached views. The setters must run only after
 * onCreateView, because the fields stay null until then.
 */
package com.zenvevio.course.am.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvevio.course.am.R;

public  abstract class  CustomTwoBtnDialog<T extends CustomTwoBtnDialog<T>> extends com.flyco.dialog.widget.base.BaseDialog<T> {

     TextView titleView;
     TextView contentView;
     Button cancelBtn;
     Button confirmBtn;

    public CustomTwoBtnDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // The layout is inflated with a null parent and attachToRoot false, so the root comes back
        // unattached to any container.
        View root = LayoutInflater.from(getContext()).inflate(
                R.layout.custom_twobtn_dialog, null, false);


        titleView = (TextView) root.findViewById(R.id.dialog_title);
        contentView = (TextView) root.findViewById(R.id.dialog_content);
        cancelBtn =  (Button) root.findViewById(R.id.dialog_cancel_btn);
        confirmBtn = (Button) root.findViewById(R.id.dialog_confirm_btn);

        return root;
    }



    public void setTitleStr(String titleStr){
        titleView.setText(titleStr);
    }

    public void setContentStr(String contentStr){
        contentView.setText(contentStr);
    }

    public void setCancelStr(String cancelStr){
        cancelBtn.setText(cancelStr);
    }

    public void setConfirmStr(String confirmStr){
        confirmBtn.setText(confirmStr);
    }

    public TextView getTitleView(){
        return titleView;
    }

    public TextView getContentView(){
        return contentView;
    }

    public Button getCancelBtn(){
        return cancelBtn;
    }

    public Button getConfirmBtn(){
        return confirmBtn;
    }
}
