/*
 * Runs one capture per start. onStartCommand clears any earlier run and calls startCapture, which
 * mirrors the screen into an ImageReader and arms a timeout. The first of a frame, a setup error
 * or the timeout calls finishCapture, and the finished flag makes the later ones do nothing.
 * finishCapture releases every projection object before it saves or deletes the picture, then
 * stops the service. The permission intent lives in a static field that must be set before the
 * start, or the run fails at once.
 */
package com.zenvevio.course.am.currentlesson;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;

import com.zenvevio.course.am.currentlesson.bean.IsHelpBean;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

/**
 * Online help on Android 5+: takes one screenshot through the MediaProjection the student allowed
 * (result of createScreenCaptureIntent, handed over by {@link #setResultData}), saves it as
 * {@code <external cache>/zenvevio/upload.png} and sends {@link IsHelpBean} on RxBus so the
 * classroom shows the question form. A failed capture is toasted and the form still shows.
 */
public class FloatWindowsService extends Service {
    private static final String TAG = "FloatWindowsService";
    /**
     * If no frame arrives within this time, the run ends without a picture.
     */
    private static final long CAPTURE_TIMEOUT_MS = 3000;

    /**
     * The field is static so the intent set before startService reaches the new service instance.
     * It stays set, so later starts reuse the same intent.
     */
    private static Intent sResultData;

    private Handler handler;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private ImageReader imageReader;
    /**
     * Reset to false by each start. The first finishCapture call sets it, so later results of the
     * same run return early.
     */
    private boolean finished;

    /**
     * Call this before starting the service. Otherwise startCapture finds no intent and goes
     * straight to the failure path.
     */
    public static void setResultData(Context context, Intent data) {
        sResultData = data;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Drops the display, reader, projection and pending timeout of any earlier run before the
        // new one begins.
        release();
        handler = new Handler(Looper.getMainLooper());
        finished = false;
        startCapture();
        // If the process is killed mid-capture, the system does not recreate the service.
        return START_NOT_STICKY;
    }

    private void startCapture() {
        try {
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            // A missing intent gives no projection. Both cases end in finishCapture(null).
            mediaProjection = sResultData == null ? null : manager.getMediaProjection(Activity.RESULT_OK, sResultData);
            if (mediaProjection == null) {
                finishCapture(null);
                return;
            }
            // An empty callback is registered before createVirtualDisplay, because recent Android
            // versions refuse to create the display without one.
            mediaProjection.registerCallback(new MediaProjection.Callback() {
            }, handler);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            final int width = metrics.widthPixels, height = metrics.heightPixels;
            imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
            imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    // Takes the newest frame and drops older ones. A null result means nothing is
                    // ready yet, so the next frame or the timeout decides.
                    Image image = reader.acquireLatestImage();
                    if (image == null) {
                        return;
                    }
                    Bitmap bitmap = null;
                    try {
                        Image.Plane plane = image.getPlanes()[0];
                        ByteBuffer buffer = plane.getBuffer();
                        // Buffer rows can be wider than the screen. Example: width 1080, pixel
                        // stride 4 and row stride 4352 give 4352 - 4320 = 32 bytes of padding. The
                        // temporary bitmap is then 1080 + 32 / 4 = 1088 pixels wide and is cropped
                        // back to 1080.
                        int rowPadding = plane.getRowStride() - plane.getPixelStride() * width;
                        Bitmap padded = Bitmap.createBitmap(width + rowPadding / plane.getPixelStride(), height, Bitmap.Config.ARGB_8888);
                        padded.copyPixelsFromBuffer(buffer);
                        bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
                    } catch (Exception e) {
                        Log.i(TAG, "screenshot: " + e);
                    } finally {
                        // The image goes back to the reader whether or not the copy worked. A
                        // failed copy leaves bitmap null, which counts as a failed capture.
                        image.close();
                    }
                    finishCapture(bitmap);
                }
            }, handler);
            // The mirrored frames land in the reader's surface and trigger the listener above.
            virtualDisplay = mediaProjection.createVirtualDisplay("online-help", width, height, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, handler);
            // This timeout covers the case where no frame comes. release removes it once a frame
            // or an error ends the run first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishCapture(null);
                }
            }, CAPTURE_TIMEOUT_MS);
        } catch (Exception e) {
            Log.i(TAG, "capture: " + e);
            finishCapture(null);
        }
    }

    private void finishCapture(Bitmap bitmap) {
        // Handles the case where the timeout fires after the frame has already been handled, or
        // the reverse.
        if (finished) {
            return;
        }
        finished = true;
        release();
        // A null bitmap and a failed save are both treated as failure.
        if (bitmap == null || !save(bitmap)) {
            // no stale screenshot of an earlier request goes out with this one
            new File(getExternalCacheDir() + File.separator + "zenvevio", "upload.png").delete();
            ToastUtil.showShortToast("截图失败，请直接描述遇到的问题");
        }
        // Sent on success and on failure alike, so each finished run is announced once.
        RxBus.getInstance().send(new IsHelpBean());
        stopSelf();
    }

    private boolean save(Bitmap bitmap) {
        File dir = new File(getExternalCacheDir() + File.separator + "zenvevio");
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "upload.png"))) {
            // Overwrites any earlier upload.png. The quality value has no effect on lossless PNG.
            // A false result from compress counts as failure.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
        } catch (Exception e) {
            Log.i(TAG, "save: " + e);
            return false;
        } finally {
            // The bitmap is recycled on every outcome, so it cannot be used after save returns.
            bitmap.recycle();
        }
    }

    private void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The virtual display, which draws into the reader's surface, is released before the
        // reader is closed. The projection is stopped last.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            imageReader.setOnImageAvailableListener(null, null);
            imageReader.close();
            imageReader = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
