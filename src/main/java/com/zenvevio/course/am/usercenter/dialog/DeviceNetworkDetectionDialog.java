/*
 * Measures how quickly the network answers and shows a rating with a matching colour and picture.
 * The constructor hides the three result views and starts a background thread. If no connection is
 * active, that thread shows the no-network state at once. Otherwise it creates a NetPingManager
 * against a fixed public host, and its delay or error callback feeds setDelayToView.
 * setDelayToView posts its work to a view, so callers on any thread end up updating the UI on the
 * UI thread. handleDismiss releases the ping manager before closing.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.dialog.BaseDialog;
import com.zenvevio.lib.core.utils.NetPingManager;

public class DeviceNetworkDetectionDialog extends BaseDialog {
    private TextView deviceDetectioNRemind1;
    private NetPingManager netPingManager;
    private ImageView networkDetectionPic;
    private TextView deviceDetectionRemind;
    private ImageButton closeImageButton;


    public DeviceNetworkDetectionDialog(final Context context) {
        super(context);
        // Back and outside taps are disabled, so the user leaves through the close button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // view is the base class's root view. It must be inflated by the time the super
        // constructor returns, because these lookups run right after it.
        networkDetectionPic = ButterKnife.findById(view, R.id.iv_network_detection_pic);
        deviceDetectionRemind = ButterKnife.findById(view, R.id.tv_device_detection_remind);
        deviceDetectioNRemind1 = ButterKnife.findById(view, R.id.tv_device_detection_remind1);
        closeImageButton = ButterKnife.findById(view, R.id.action_detection_dialog_close);
        // Results stay hidden until a delay or the no-network state arrives.
        deviceDetectionRemind.setVisibility(View.GONE);
        deviceDetectioNRemind1.setVisibility(View.GONE);
        networkDetectionPic.setVisibility(View.GONE);
        closeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The connectivity check and the ping run off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isNetworkAvailable(context)) {
                    detectionNetwork();
                } else {
                    // setDelayToView treats 0 as the no-network case.
                    setDelayToView(0);
                }
            }
        }).start();

    }

    @Override
    protected boolean handleDismiss() {
        if (netPingManager != null) {
            netPingManager.release();
        }
        dismiss();
        return true;
    }

    //检测当前网络是否连接
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }

            }
            return false;
        }
    }

    /**
     * 检测网络延时
     * 子线程中接受消息
     * 更新 ui
     */
    private void detectionNetwork() {
        // The reported delay is cast to int before display. onError maps to 0, so a failed ping
        // shows the same no-network state as having no connection.
        netPingManager = new NetPingManager(context, "www.baidu.com", new NetPingManager.IOnNetPingListener() {
            @Override
            public void ontDelay(long l) {
                System.out.println("LOG----->" + l);
                setDelayToView(((int) l));
            }

            @Override
            public void onError() {
                setDelayToView(0);
            }
        });
        if (netPingManager != null) {
            netPingManager.getDelay();
        }
    }

    /**
     * 根据网络延时设定ui样式 延时小于100ms 好
     * 延时100ms到160ms 中
     * 大于160ms 差
     *
     * @param delay
     */
    private void setDelayToView(final int delay) {
        // The callbacks can arrive on non-UI threads, so post queues the update onto the view's UI
        // thread.
        deviceDetectionRemind.post(new Runnable() {
            @Override
            public void run() {
                deviceDetectionRemind.setVisibility(View.VISIBLE);
                deviceDetectioNRemind1.setVisibility(View.VISIBLE);
                networkDetectionPic.setVisibility(View.VISIBLE);
                deviceDetectioNRemind1.setVisibility(View.VISIBLE);
                // The bands are: above 0 and below 100 is good, 100 to 160 inclusive is medium,
                // and above 160 is poor. Anything 0 or below falls to the last branch. Examples:
                // 99 gives good, 100 gives medium, 161 gives poor.
                if (delay < 100 && delay > 0) {
                    deviceDetectionRemind.setText("网络状况良好");
                    deviceDetectioNRemind1.setText("网络延迟：<100ms");
                    deviceDetectionRemind.setTextColor(context.getResources().getColor(R.color.color_FF52CA05));
                    deviceDetectioNRemind1.setTextColor(context.getResources().getColor(R.color.color_FF999999));
                    networkDetectionPic.setBackground(context.getResources().getDrawable(R.drawable.me_pic_goodnetwork));
                } else if (delay >= 100 && delay <= 160) {
                    deviceDetectionRemind.setText("网络状况一般");
                    deviceDetectioNRemind1.setText("网络延迟：100ms~160ms");
                    deviceDetectionRemind.setTextColor(context.getResources().getColor(R.color.color_FF4990E2));
                    deviceDetectioNRemind1.setTextColor(context.getResources().getColor(R.color.color_FF999999));
                    networkDetectionPic.setBackground(context.getResources().getDrawable(R.drawable.me_pic_network));
                } else if (delay > 160) {
                    deviceDetectionRemind.setText("网络状况略差");
                    deviceDetectioNRemind1.setText("网络延迟：>160ms");
                    deviceDetectionRemind.setTextColor(context.getResources().getColor(R.color.color_FFFA5836));
                    deviceDetectioNRemind1.setTextColor(context.getResources().getColor(R.color.color_FF999999));
                    networkDetectionPic.setBackground(context.getResources().getDrawable(R.drawable.me_pic_poornetwork));
                } else {
                    deviceDetectionRemind.setText("无网络");
                    deviceDetectionRemind.setTextColor(context.getResources().getColor(R.color.black_66));
                    deviceDetectioNRemind1.setVisibility(View.GONE);
                    networkDetectionPic.setBackground(context.getResources().getDrawable(R.drawable.homework_pic_nonetwork));
                }
            }
        });
    }

    @Override
    protected int onDialogLayoutId() {
        return R.layout.dialog_device_detecton_network;
    }
}
