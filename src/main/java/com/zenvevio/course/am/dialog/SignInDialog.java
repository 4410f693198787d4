/*
 * Shows a dismissible sign-in result: today's score, highlighted inside a formatted string, and
 * the number of consecutive sign-in days. The constructor stores both values and calls initView.
 * initView looks the views up on BaseDialog's dialog field and makes the close image dismiss the
 * dialog.
 */
package com.zenvevio.course.am.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.core.utils.StringUtils;

/**
 * baseDialog封装
 */
public class SignInDialog extends BaseDialog {

    private String todayScore;//今日得分
    private String checkDays;//连续签到天数
    private ImageView imgClose;
    private TextView tvSign;
    private TextView tvSignDay;


    public SignInDialog(Context context, String todayScore, String checkDays) {
        super(context);
        this.todayScore = todayScore;
        this.checkDays = checkDays;
        // Unlike the other BaseDialog subclasses here, this dialog closes on both outside taps and
        // back.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void initView() {
        // Views are looked up on dialog rather than view, so the dialog must already hold its
        // content at this point.
        imgClose = ButterKnife.findById(dialog, R.id.img_close);
        tvSign = ButterKnife.findById(dialog, R.id.tv_sign);
        tvSignDay = ButterKnife.findById(dialog, R.id.tv_sign_day);
        String contentStr = String.format(context.getResources().getString(R.string.sign_score), todayScore);
        // The highlighted range covers the first occurrence of todayScore, which must be non-null.
        // For example, text "Got 5 points" with todayScore "5" gives start 4 and end 5, and that
        // range is styled with text_30sp and red_ef4c4f.
        int start = contentStr.indexOf(todayScore);
        int end = start+todayScore.length();
        tvSign.setText(StringUtils.setSpanSizeAndColorString(context,contentStr,start,end,R.dimen.text_30sp,R.color.red_ef4c4f));
        tvSignDay.setText(String.format(context.getResources().getString(R.string.sign_days), checkDays));
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close image dismisses the dialog, alongside back and outside taps.
                dismiss();
            }
        });
    }

    @Override
    protected int onDialogLayoutId() {
        return R.layout.dialog_sign_in;
    }
}
