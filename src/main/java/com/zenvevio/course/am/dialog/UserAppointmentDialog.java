/*
 * Shows a non-cancellable booking-result dialog. On SUCCESS, isNew switches between two
 * arrangements of the same layout: new users see the account name, initial password and
 * update/next buttons with know hidden, while other users see only know. FAIL sets the failure
 * text and image without touching visibility, so the layout's defaults decide which buttons
 * appear. Every button shares DialogClickListener, which dismisses first and, for btn_update only,
 * opens RevisePasswordVcodeActivity.
 */
package com.zenvevio.course.am.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.usercenter.RevisePasswordVcodeActivity;

/**
 * 预约dialog
 * baseDialog封装
 */
public class UserAppointmentDialog extends BaseDialog {

    public static final int SUCCESS = 1;
    public static final int FAIL = 0;

    private ImageView imgResult;
    private Button btnKnow;
    private Button btnNext;
    private Button btnUpdate;
    private TextView tvResult;
    private TextView tvInfo;
    private TextView tvName;
    private TextView tvPwd;
    private int type;
    private String message;
    /**
     * Read only when type is SUCCESS.
     */
    private boolean isNew;//是否为新用户
    private String name;
    private String pwd;

    public UserAppointmentDialog(Context context, int type, String message, boolean isNew, String name, String pwd) {
        super(context);
        this.type = type;
        this.message = message;
        this.isNew = isNew;
        this.name = name;
        this.pwd = pwd;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        btnKnow = ButterKnife.findById(view, R.id.btn_know);
        btnUpdate = ButterKnife.findById(view, R.id.btn_update);
        btnNext = ButterKnife.findById(view, R.id.btn_next);
        tvResult = ButterKnife.findById(view, R.id.tv_result);
        tvInfo = ButterKnife.findById(view, R.id.tv_info);
        tvName = ButterKnife.findById(view, R.id.tv_name);
        tvPwd = ButterKnife.findById(view, R.id.tv_pwd);
        imgResult = ButterKnife.findById(view, R.id.img_result);
        // Wired for every type, although a new-user success hides it.
        btnKnow.setOnClickListener(new DialogClickListener());
        if (type == SUCCESS) {
            tvResult.setText("试听课预约成功啦~");
            // Visibility is set only on success. With isNew true, name, password, update and next
            // are shown and know is hidden; with isNew false, know is the only one shown.
            tvName.setVisibility(isNew ? View.VISIBLE : View.GONE);
            tvPwd.setVisibility(isNew ? View.VISIBLE : View.GONE);
            btnUpdate.setVisibility(isNew ? View.VISIBLE : View.GONE);
            btnNext.setVisibility(isNew ? View.VISIBLE : View.GONE);
            btnKnow.setVisibility(isNew ? View.GONE :  View.VISIBLE);
            if (isNew) {
                tvName.setText("账号："+name);
                tvPwd.setText("初始密码："+pwd);
                // Only new users get these handlers; for other users these buttons are hidden and
                // left unwired.
                btnUpdate.setOnClickListener(new DialogClickListener());
                btnNext.setOnClickListener(new DialogClickListener());
            }
            imgResult.setImageDrawable(context.getResources().getDrawable(R.mipmap.openclass_pic_right));
        } else if (type == FAIL) {
            // No visibility changes here, so which buttons appear comes from
            // dialog_user_appointment.
            tvResult.setText("试听课预约失败");
            imgResult.setImageDrawable(context.getResources().getDrawable(R.mipmap.openclass_pic_fail));
        }
        tvInfo.setText(message);
    }


    @Override
    protected int onDialogLayoutId() {
        return R.layout.dialog_user_appointment;
    }

    /**
     * An inner class, so it can call the dialog's dismiss and read its context.
     */
    class DialogClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Dismiss runs for every button before the id check; btn_next and btn_know only close
            // the dialog.
            dismiss();
            switch (view.getId()) {
                case R.id.btn_update:
                    // Started with the dialog's context after the dialog has been dismissed.
                    RevisePasswordVcodeActivity.startActivity(context);
                    break;
            }
        }
    }

}
