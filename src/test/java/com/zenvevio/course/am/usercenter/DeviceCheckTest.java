package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.usercenter.MeApp.MOBILE;
import static com.zenvevio.course.am.usercenter.MeApp.PASSWORD;
import static com.zenvevio.course.am.usercenter.MeApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.widget.RoundSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the device check: network delay, camera preview, microphone; camera and microphone are asked for first. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCheckTest {

    private static DeviceDetectionActivity open() {
        FrameActivity main = MeApp.startLoggedIn(MOBILE, PASSWORD);
        MeApp.tapMe(main, R.id.ll_device_check);
        return MeApp.next(main, DeviceDetectionActivity.class);
    }

    @Test
    public void networkCameraAndMicrophoneAreChecked() {
        DeviceDetectionActivity check = open();
        check.findViewById(R.id.ll_network_detection).performClick();
        View network = MeApp.dialog().getWindow().getDecorView();
        MeApp.waitUntil(() -> network.findViewById(R.id.tv_device_detection_remind).getVisibility() == View.VISIBLE);
        assertTrue(text(network, R.id.tv_device_detection_remind).startsWith("网络状况"));
        network.findViewById(R.id.action_detection_dialog_close).performClick();

        shadowOf(check.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        check.findViewById(R.id.ll_video_detection).performClick();
        Dialog camera = MeApp.dialog();
        assertTrue(camera.isShowing());
        assertNotNull(MeApp.find(camera.getWindow().getDecorView(), RoundSurfaceView.class));
        camera.findViewById(R.id.action_detection_dialog_close).performClick();
        assertFalse(camera.isShowing());

        check.findViewById(R.id.ll_voice_detection).performClick();
        Dialog microphone = MeApp.dialog();
        assertTrue(microphone.isShowing());
        microphone.findViewById(R.id.action_detection_dialog_close).performClick();
        assertFalse(microphone.isShowing());
    }

    @Test
    public void microphoneRefusedIsReported() {
        DeviceDetectionActivity check = open();
        check.findViewById(R.id.ll_voice_detection).performClick();
        String[] asked = shadowOf(check).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.RECORD_AUDIO, asked[0]);
        check.onRequestPermissionsResult(shadowOf(check).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请在设置中允许使用麦克风", ShadowToast.getTextOfLatestToast());
    }
}
