/*
 * Drives the device-check screen from a logged-in start through its three rows, each of which
 * opens a dialog. The first test checks three things: the network dialog shows a delay line, the
 * camera dialog holds a RoundSurfaceView, and the camera and microphone dialogs go away when their
 * close buttons are tapped. The second test turns permission grants off before tapping the
 * microphone row. It then expects a request for the audio permission and a toast asking the user
 * to allow the microphone in settings. Both tests begin with open().
 */
package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.testing.AppDriver.dialog;
import static com.zenvevio.course.am.testing.AppDriver.find;
import static com.zenvevio.course.am.testing.AppDriver.startLoggedIn;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.text;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitForToast;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.testing.AppDriver;
import com.zenvevio.course.am.widget.RoundSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device check: network delay, camera preview, microphone; camera and microphone are asked for first. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCheckTest {

    /**
     * Logs in as the first seed account, taps the device-check row on the start screen and returns
     * the screen that opens.
     */
    private static DeviceDetectionActivity open() {
        tap(startLoggedIn("13800000001", "hello0001"), R.id.ll_device_check);
        return waitFor(DeviceDetectionActivity.class);
    }

    @Test
    public void networkCameraAndMicrophoneAreChecked() {
        DeviceDetectionActivity check = open();
        tap(check, R.id.ll_network_detection);
        // Only the dialog's decor view is kept, because the delay text becomes visible later and
        // its visibility is polled instead of read at once.
        View network = dialog().getWindow().getDecorView();
        waitUntil("the delay", () -> network.findViewById(R.id.tv_device_detection_remind).getVisibility() == View.VISIBLE);
        // Only the leading label of the delay line is fixed here; whatever follows it is not
        // checked.
        assertTrue(text(network, R.id.tv_device_detection_remind).startsWith("网络状况"));
        // The network dialog is closed before the next row is tapped, so the next dialog() call
        // does not find it still open.
        tap(network.findViewById(R.id.action_detection_dialog_close));

        tap(check, R.id.ll_video_detection);
        Dialog camera = dialog();
        // The camera preview is looked up by type anywhere in the dialog's view tree, not by id.
        assertNotNull(find(camera.getWindow().getDecorView(), RoundSurfaceView.class));
        tap(camera.findViewById(R.id.action_detection_dialog_close));
        assertFalse(camera.isShowing());

        tap(check, R.id.ll_voice_detection);
        Dialog microphone = dialog();
        tap(microphone.findViewById(R.id.action_detection_dialog_close));
        assertFalse(microphone.isShowing());
    }

    @Test
    public void microphoneRefusedIsReported() {
        DeviceDetectionActivity check = open();
        // Switched off only after the screen is open, so the refusal applies to the request that
        // the microphone row makes.
        AppDriver.allowPermissions = false;
        tap(check, R.id.ll_voice_detection);
        // Robolectric records the last permission request made by the activity, and its first
        // entry must be the audio-recording permission.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(check).getLastRequestedPermission().requestedPermissions[0]);
        waitForToast("请在设置中允许使用麦克风");
    }
}
