/*
 * Decides whether courseware that needs the network may play. With no connection it stops playback
 * and shows a notice once per instance. On Wi-Fi it runs the callback directly. On mobile data it
 * stops playback and asks once whether to continue using data. The two reminder flags persist
 * across calls on the same instance, so later calls skip dialogs. isOffline is reset to true at
 * the start of each remind call and becomes false only when the callback is run. dimissLoading
 * posts a CheckPlayStateBean with isplay set to true over RxBus.
 */
package com.zenvevio.course.am.download.utils;

import android.app.Dialog;
import android.content.Context;

import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.download.event.ReviewPlayStopEvent;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.NetworkUtils;
import com.zenvevio.lib.whiteboard.bean.CheckPlayStateBean;

public class ZmlNetReminder {
    public interface OnCallback{
        void callback();
    }

    //是否提示过网络不可用
    private boolean isRemindedNoNet;
    //是否提示过4g网络可用
    private boolean isReminded4G;
    //检测网络时用到的变量，为false时代表已联网继续播放
    public boolean isOffline = true;

    public void remind(Context context, OnCallback onCallback){
        isOffline = true;
        boolean isNetworkConnected = NetworkUtils.isNetworkConnected(ZenveVioCourseAmApplication.getInstance());
        if (!isNetworkConnected){
            // After the first no-network notice, later offline calls only post the play state and
            // show no dialog.
            if (isRemindedNoNet){
                dimissLoading();
                return;
            }
            // Playback is stopped before the dialog appears, and again when the dialog is
            // dismissed.
            RxBus.getInstance().send(new ReviewPlayStopEvent());
            CommonDialogStyle dialogStyle = new CommonDialogStyle("当前无网络，当前课件需联网观看，\n请检查网络后重试", "", "知道了", false
                    , 0, 0, 0, 3, "", false, 0);
            new WithoutFoxDialog(context, dialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog) {

                }

                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    RxBus.getInstance().send(new ReviewPlayStopEvent());
                    dialog.cancel();

                    dimissLoading();

                }
            }).show();
            isRemindedNoNet = true;
            return;
        }
        // Wi-Fi is checked before mobile data. If neither reports connected, nothing runs and
        // isOffline stays true.
        if (NetworkUtils.isWifiConnected(ZenveVioCourseAmApplication.getInstance())){
            if (null != onCallback){
                onCallback.callback();
                isOffline = false;
            }
        }else if (NetworkUtils.isMobileConnected(ZenveVioCourseAmApplication.getInstance())){
            if (isReminded4G){
                if (null != onCallback){
                    onCallback.callback();
                    isOffline = false;
                }
                return;
            }
            RxBus.getInstance().send(new ReviewPlayStopEvent());
            CommonDialogStyle dialogStyle = new CommonDialogStyle("部分课件需联网观看，当前为3G/4G网络，继续播放会使用流量", "取消", "继续", true, 0, 0, 0, 3, "", false, 0);
            new WithoutFoxDialog(context, dialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog) {
                    RxBus.getInstance().send(new ReviewPlayStopEvent());
                    dialog.cancel();
                    // Choosing cancel clears the flag, so the next call on mobile data asks again.
                    isReminded4G = false;

                    dimissLoading();

                }

                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    RxBus.getInstance().send(new ReviewPlayStopEvent());
                    // Choosing continue keeps the flag set, so later calls on mobile data run the
                    // callback without asking.
                    isReminded4G = true;
                    if (null != onCallback){
                        isOffline = false;
                        onCallback.callback();
                    }
                    dialog.cancel();
                }
            }).show();
            // Set while the dialog is still open, because show does not wait for a button press;
            // the buttons then decide the final value.
            isReminded4G = true;
        }
    }

    private void dimissLoading() {
        CheckPlayStateBean stateBean = new CheckPlayStateBean();
        stateBean.isplay = true;
        RxBus.getInstance().send(stateBean);
    }
}
