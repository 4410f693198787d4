/*
 * Shows a dialog built from a PadBean: a title, a vertical list of content lines, and one or two
 * buttons. A button click dismisses the dialog and then acts on its click type. Types 1 and 2
 * report the same event, type 3 calls OnEnterClassListener, and type 4 reports an event and starts
 * UpdateAppService with the button's link. The HOME or COURSE type selects which event names are
 * reported.
 */
package com.zenvevio.course.am.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.bean.PadBean;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.update.UpdateAppService;

import java.util.ArrayList;

public class PadDialog extends BaseDialog {

    private TextView tvContent;
    private TextView tvText1;
    private TextView tvText2;
    private LinearLayout llContent;

    /**
     * Every type check compares against HOME only, so any value other than HOME reports the COURSE
     * event names.
     */
    public static final int HOME = 1;
    public static final int COURSE = 2;

    private OnEnterClassListener listener;
    private int type;

    @Override
    protected int onDialogLayoutId() {
        return R.layout.dialog_pad;
    }

    public PadDialog(Context context, PadBean bean, int type,OnEnterClassListener listener) {
        super(context);
        this.type = type;
        this.listener = listener;
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The dialog's appearance is reported in the constructor, before show is called.
        AgentConstant.onEvent(context,type == HOME ? "6_shouyetc_pad" : "6_shangketc_pad" );

        tvContent = ButterKnife.findById(view, R.id.tv_content);
        tvText1 = ButterKnife.findById(view, R.id.tv_text1);
        tvText2 = ButterKnife.findById(view, R.id.tv_text2);
        llContent = ButterKnife.findById(view, R.id.ll_content);

        tvContent.setText(bean.getTitleArea());
        ArrayList<String> contents = bean.getContentArea();
        // size is read once. Each line after the first gets a 6 dp top margin so the lines are
        // spaced apart.
        for (int i = 0,size = contents.size(); i < size; i++) {
            TextView childTextView = new TextView(context);
            LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            if(i != 0){
                textParam.topMargin = ScreenUtils.dp2px(context,6);
            }
            childTextView.setTextColor(context.getResources().getColor(R.color.black_66));
            childTextView.setTextSize(14);
            childTextView.setText(contents.get(i));

            llContent.addView(childTextView,textParam);
        }

        final ArrayList<PadBean.BtnAreaBean> btns = bean.getBtnArea();
        // With exactly one button, only the second slot is shown. Any other count uses the first
        // two entries, so the list needs at least one entry, and at least two unless it has
        // exactly one.
        if(btns.size() == 1){
            tvText1.setVisibility(View.GONE);
            tvText2.setVisibility(View.VISIBLE);
            final PadBean.BtnAreaBean areaBean = btns.get(0);
            tvText2.setText(areaBean.getTitle());
            tvText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickType(areaBean);
                }
            });
        }else {
            final PadBean.BtnAreaBean areaBean1 = btns.get(0);
            final PadBean.BtnAreaBean areaBean2 = btns.get(1);
            tvText1.setText(areaBean1.getTitle());
            tvText2.setText(areaBean2.getTitle());

            tvText1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickType(areaBean1);
                }
            });
            tvText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickType(areaBean2);
                }
            });
        }
    }

    private void clickType(PadBean.BtnAreaBean bean) {
        // Dismissing first closes the dialog for every click type, including unknown types that do
        // nothing else.
        dismiss();
        switch (bean.getClickType()) {
            // Types 1 and 2 only report the same event name here and trigger nothing else.
            case 1:
                AgentConstant.onEvent(context,type == HOME ? "6_shouyetc_pad_xctx" : "6_shangketc_pad_xctx" );
                break;
            case 2:
                AgentConstant.onEvent(context,type == HOME ? "6_shouyetc_pad_xctx" : "6_shangketc_pad_xctx" );
                break;
            case 3:
                if(null != listener){
                    listener.onEnterClass();
                }
                break;
            case 4:
                AgentConstant.onEvent(context,type == HOME ? "6_shouyetc_pad_ljxz" : "6_shangketc_pad_ljxz" );
                // The service receives the button link as updateUrl, along with the fixed
                // versionNum "zenvevio_pad".
                Intent intent = new Intent(context, UpdateAppService.class);
                intent.putExtra("updateUrl", bean.getLinkUrl());
                intent.putExtra("versionNum", "zenvevio_pad");
                context.startService(intent);
                break;
        }
    }

    /**
     * Called for click type 3; PadUtils also calls it when no dialog is shown or the request
     * fails.
     */
    public interface OnEnterClassListener{
        void onEnterClass();
    }
}
