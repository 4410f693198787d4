/*
 * Three rows lead to three dialogs. The network check opens at once, while the camera and
 * microphone checks each ask the base activity for only their own runtime permission and open
 * their dialog once it is granted. A denial shows a toast and opens nothing, and each tap makes a
 * new request.
 */
package com.zenvevio.course.am.usercenter;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.usercenter.dialog.DeviceNetworkDetectionDialog;
import com.zenvevio.course.am.usercenter.dialog.DeviceVideoDetectionDialog;
import com.zenvevio.course.am.usercenter.dialog.DeviceVoiceDetectionDialog;
import com.zenvevio.lib.common.basecomponents.BaseAppCompatActivity;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.List;

/**
 * 设备检测: checks the network delay, the camera (a preview) and the microphone (what it hears is
 * played back), each in its own dialog. Camera and microphone are asked for first.
 */
public class DeviceDetectionActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_detection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "设备检测");
        findViewById(R.id.ll_network_detection).setOnClickListener(this);
        findViewById(R.id.ll_video_detection).setOnClickListener(this);
        findViewById(R.id.ll_voice_detection).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Needs no permission, so the dialog opens directly.
            case R.id.ll_network_detection:
                new DeviceNetworkDetectionDialog(this).show();
                break;
            case R.id.ll_video_detection:
                // Camera only; the dialog is built in the callback, so it opens only with the
                // permission.
                requestRunPermisssion(new String[]{Manifest.permission.CAMERA}, new BaseAppCompatActivity.PermissionListener() {
                    @Override
                    public void onGranted() {
                        // The activity, not the anonymous listener, is the dialog's context.
                        new DeviceVideoDetectionDialog(DeviceDetectionActivity.this).show();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        // On denial only a toast is shown.
                        ToastUtil.showShortToast("请在设置中允许使用摄像头");
                    }
                });
                break;
            case R.id.ll_voice_detection:
                // Same flow as the camera row, with the microphone permission.
                requestRunPermisssion(new String[]{Manifest.permission.RECORD_AUDIO}, new BaseAppCompatActivity.PermissionListener() {
                    @Override
                    public void onGranted() {
                        new DeviceVoiceDetectionDialog(DeviceDetectionActivity.this).show();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        ToastUtil.showShortToast("请在设置中允许使用麦克风");
                    }
                });
                break;
        }
    }
}
