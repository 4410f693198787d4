package com.zenvevio.course.am.uploadpic.dialog;

import android.content.Context;
import android.view.View;

import com.flyco.dialog.widget.ActionSheetDialog;

/**
 * The app's choice sheet (take a photo / pick from the album, or any given items): FlycoDialog's
 * ActionSheetDialog, styled by the caller; the caller's OnOperItemClickL handles a tap and dismisses.
 */
public class ChoosePicDialog extends ActionSheetDialog {

    public ChoosePicDialog(Context context, String[] items, View animateView) {
        super(context, items, animateView);
    }
}
