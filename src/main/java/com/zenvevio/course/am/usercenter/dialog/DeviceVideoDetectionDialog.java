/*
 * Shows a live camera preview in a rounded SurfaceView sized to two thirds of the screen's width
 * and height. CameraSurfaceCallback is attached to the surface holder and handles the surface's
 * lifecycle. The dialog cannot be cancelled by back or outside taps, so only the close button
 * dismisses it.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.dialog.BaseDialog;
import com.zenvevio.course.am.widget.CameraSurfaceCallback;
import com.zenvevio.course.am.widget.RoundSurfaceView;
import com.zenvevio.lib.core.utils.ScreenUtils;

public class DeviceVideoDetectionDialog extends BaseDialog {
    private RoundSurfaceView surfaceView;

    private ImageButton closeImageButton ;
    public DeviceVideoDetectionDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        surfaceView = ButterKnife.findById(view, R.id.surfaceView);
        closeImageButton = ButterKnife.findById(view, R.id.action_detection_dialog_close);
        // On a 1080x1920 screen, for example, this gives a 720x1280 view.
        surfaceView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context) * 2 / 3, ScreenUtils.getScreenHeight(context) * 2 / 3));
        closeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The surface buffer is fixed at 200x200 pixels, and the system scales it to fill the
        // larger view.
        surfaceView.getHolder().setFixedSize(200, 200);
        surfaceView.getHolder().addCallback(new CameraSurfaceCallback(context));
    }

    @Override
    protected int onDialogLayoutId() {
        return R.layout.dialog_device_detection_video;
    }
}
