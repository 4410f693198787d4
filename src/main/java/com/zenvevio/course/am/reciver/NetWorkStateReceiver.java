/*
 * Reacts to connectivity broadcasts by working out whether the device is on Wi-Fi, on mobile data
 * or offline. Below API 21 it queries the Wi-Fi and mobile networks separately; from API 21 on it
 * switches on the type of the active network. Mobile data raises a toast and, unless the download
 * presenter allows mobile downloads, batch-stops the queued lessons. After a successful stop it
 * posts a DownloadAllStopEvent on RxBus. The isIdle flag blocks a second stop while one is still
 * pending.
 */
package com.zenvevio.course.am.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.download.event.DownloadAllStopEvent;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.List;

public class NetWorkStateReceiver extends BroadcastReceiver {

    /**
     * True from the start of batchStop until its callback runs, whether or not the stop succeeded.
     */
    private boolean isIdle;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT < 21) {
            //API 21 以下分别查询 wifi 和移动数据的连接状态
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            //获取wifi连接状态
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            //获取移动数据连接状态
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Wi-Fi wins when both networks report connected, so mobile handling runs only without
            // Wi-Fi.
            if (wifiInfo != null && wifiInfo.isConnected()) {
                onWifi();
            } else if (mobileInfo != null && mobileInfo.isConnected()) {
                onMobile(context);
            } else {
                onNoNetwork();
            }
        } else {
            //根据当前活动网络的类型判断
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            if (activeInfo != null && activeInfo.isAvailable()) {
                // Types other than Wi-Fi and mobile match no case, so nothing happens for them.
                switch (activeInfo.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        onWifi();
                        break;

                    case ConnectivityManager.TYPE_MOBILE:
                        onMobile(context);
                        break;
                }
            } else {
                onNoNetwork();
            }
        }
    }

    private void onWifi() {
    }

    private void onMobile(Context context) {
        ToastUtil.showNetToast("检测到当前网络状态为3G/4G网络,请注意流量使用");
        // Skipped while a stop is already pending or when can4GDown allows downloading on mobile
        // data.
        if (!isIdle && !DownLoadPresenter.getPresenter().can4GDown) {
            List<LessonInfoBean> loadList = LessonInfoDaoHelper.getLoadingIdleList();
            if (!ListUtils.isEmpty(LessonInfoDaoHelper.getLoadingIdleList())) {
                isIdle = true;
                // loadList comes from the first query and is the list that gets stopped.
                DownLoadPresenter.getPresenter().batchStop(loadList, new DownLoadPresenter.OnCallback() {
                    @Override
                    public void callback(boolean success) {
                        isIdle = false;
                        if (success) {
                            ToastUtil.showShortToast("检测到当前网络状态为3G/4G网络，已帮您暂停下载");
                            RxBus.getInstance().send(new DownloadAllStopEvent());
                        }
                    }
                });
            }
        }
    }

    private void onNoNetwork() {
        ToastUtil.showNetToast("当前无网络连接");
    }
}
