/*
 * Tells the user that the lesson was closed automatically because it was not started as required,
 * and offers one confirm button. Both the confirm tap and the back key post a CloseCurrentLesson
 * event with isToast set to false on the RxBus, so listeners there get the same close request
 * either way.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.zenvevio.course.am.dialog.CustomOneBtnDialog;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.whiteboard.bean.CloseCurrentLesson;

public class CloseLessonDialog extends CustomOneBtnDialog<CloseLessonDialog> {
    private Context mContext;
    public CloseLessonDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void setUiBeforShow() {
        setTitleStr("关闭提醒");
        setContentStr("未按照规定要求开始上课，系统已自动关闭本节课程");
        setConfirmStr("确定");
        getConfirmBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog first and then posts the event, so the dialog is already
                // closing when listeners react.
                dismiss();
                CloseCurrentLesson event = new CloseCurrentLesson();
                event.isToast = false;
                RxBus.getInstance().send(event);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CloseCurrentLesson backEvent = new CloseCurrentLesson();
            backEvent.isToast = false;
            RxBus.getInstance().send(backEvent);
        }
        // The back event is posted and the key is still passed to the superclass, so the default
        // back handling runs as well.
        return super.onKeyDown(keyCode, event);
    }
}
