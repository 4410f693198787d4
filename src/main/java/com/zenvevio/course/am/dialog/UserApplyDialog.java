/*
 * Shows a non-cancellable result dialog for a sign-up attempt. type picks the heading text and
 * image: SUCCESS (1) uses the success pair and FAIL (0) the failure pair. Any other value leaves
 * both as the layout defines them. message always fills the info line, and the know button is the
 * only view that dismisses the dialog.
 */
package com.zenvevio.course.am.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

/**
 * 报名结果dialog
 * baseDialog封装
 */
public class UserApplyDialog extends BaseDialog {

    public static final int SUCCESS = 1;
    public static final int FAIL = 0;

    private ImageView imgResult;
    private Button btnKnow;
    private TextView tvResult;
    private TextView tvInfo;
    private int type;
    private String message;

    public UserApplyDialog(Context context, int type, String message) {
        super(context);
        this.type = type;
        this.message = message;
        // Back and outside taps are disabled, so btnKnow must stay wired to dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        btnKnow = ButterKnife.findById(view, R.id.btn_know);
        tvResult = ButterKnife.findById(view, R.id.tv_result);
        tvInfo = ButterKnife.findById(view, R.id.tv_info);
        imgResult = ButterKnife.findById(view, R.id.img_result);
        // Only dismisses; no result is reported back to the caller.
        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (type == SUCCESS) {
            tvResult.setText("报名成功");
            imgResult.setImageDrawable(context.getResources().getDrawable(R.mipmap.openclass_pic_right));
        } else if (type == FAIL) {
            tvResult.setText("报名失败");
            imgResult.setImageDrawable(context.getResources().getDrawable(R.mipmap.openclass_pic_fail));
        }
        // Set for every type, including values other than SUCCESS and FAIL.
        tvInfo.setText(message);
    }


    @Override
    protected int onDialogLayoutId() {
        return R.layout.dialog_public_exchange;
    }
}
