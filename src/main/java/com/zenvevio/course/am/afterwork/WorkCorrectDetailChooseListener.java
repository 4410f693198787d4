/*
 * Turns the OK and cancel choices of a BaseDialogFragment into a reply on the page bridge
 * callback: OK answers with the string "true" and cancel with "false".
 */
package com.zenvevio.course.am.afterwork;

import com.zenvevio.course.am.afterwork.widget.BaseDialogFragment;
import com.zenvevio.lib.zml.CallBackFunction;

class WorkCorrectDetailChooseListener implements BaseDialogFragment.OnChooseClickListener {
    final WorkCorrectDetailActivity activity;
    final CallBackFunction function;

    WorkCorrectDetailChooseListener(WorkCorrectDetailActivity activity, CallBackFunction function) {
        this.activity = activity;
        this.function = function;
    }


    @Override
    public void onOk() {
        function.onCallBack("true");
    }

    @Override
    public void onCancel() {
        function.onCallBack("false");
    }
}
