package com.zenvevio.course.am.widget;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.zenvevio.lib.core.utils.ToastUtil;

import java.io.IOException;

/**
 * Shows the front camera (or the first camera when there is no front one) on the surface while it
 * exists, and releases it when the surface goes. A camera that can't be opened (none, no
 * permission, in use) is reported with a toast.
 */
public class CameraSurfaceCallback implements SurfaceHolder.Callback {
    private Camera camera;

    /** The context is taken and not needed. */
    public CameraSurfaceCallback(Context context) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open(frontCamera());
            if (camera == null) {
                throw new RuntimeException("no camera");
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (RuntimeException | IOException e) {
            release();
            ToastUtil.showShortToast("摄像头打开失败，请检查摄像头权限");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    private static int frontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    private void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
