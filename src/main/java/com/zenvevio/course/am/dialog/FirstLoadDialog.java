/*
 * Shows a cancelable first-load tip dialog. Its one clickable view reports an event through
 * AgentConstant and then closes the dialog.
 */
package com.zenvevio.course.am.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.constants.AgentConstant;

public class FirstLoadDialog extends BaseDialog {

    private View ivKnow;
    /**
     * This field holds the same context as the context field in BaseDialog, which it shadows.
     */
    private Context context;

    public FirstLoadDialog(Context context)  {
        super(context);
        this.context = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        // view was inflated in the BaseDialog constructor, so the lookup already works at this
        // point.
        ivKnow = ButterKnife.findById(view, R.id.iv_know);

        ivKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentConstant.onEvent(context, "0_scdl");
                dismiss();
            }
        });
    }

    @Override
    protected int onDialogLayoutId() {
        return R.layout.dialog_first_load;
    }
}
