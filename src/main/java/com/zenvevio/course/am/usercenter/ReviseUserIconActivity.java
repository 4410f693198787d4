/*
 * Lets the user change their profile picture, either by taking a photo or by picking an existing
 * image. `selectPhoto` shows an action sheet whose row position decides which intent starts, with
 * request code 1 for the camera and 2 for the picker. `onActivityResult` matches those same codes:
 * camera results are saved as a JPEG under external storage and then shown, while picked images
 * are decoded through the `ContentResolver` and shown. `onCreate` must load `items` before any
 * chooser opens, and the view fields are filled by `ReviseUserIconActivity_ViewBinding`.
 */
package com.zenvevio.course.am.usercenter;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class ReviseUserIconActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "ReviseUserIconActivity";

    /**
     * Labels for the action sheet, read from `R.array.select_photo` in `onCreate`;
     * `onOperItemClick` treats index 0 as camera and index 1 as image picker, so the array order
     * must match that mapping.
     */
    private String[] items;
    @BindView(R.id.preserve_button)
    Button mPreserve;
    @BindView(R.id.revise_icon_button)
    Button mReviseIconButton;
    @BindView(R.id.user_icon)
    ImageView mUserIcon;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "修改头像");
        // Must run before `selectPhoto`, because the dialog is built straight from this array.
        items = getResources().getStringArray(R.array.select_photo);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.individual_revise_user_icon;
    }


    @Override
    public void onClick(View view) {
        // The icon and the revise button both open the same chooser; the preserve button only
        // shows a toast with this class's simple name.
        switch (view.getId()) {
            case R.id.user_icon:
                selectPhoto();
                break;
            case R.id.revise_icon_button:
                selectPhoto();
                break;
            case R.id.preserve_button:
                ToastUtil.showShortToast(this.getClass().getSimpleName());
                break;

        }
    }


    private void selectPhoto() {

        // A new dialog is built on each call, so no chooser state carries over between taps.
        final ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The request codes 1 and 2 set here are the only values `onActivityResult`
                // handles; any other position only closes the sheet.
                if (position == 0) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, 1);
                } else if (position == 1) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, 2);
                }
                dialog.dismiss();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with `RESULT_OK` are handled, so a cancelled camera or picker leaves the
        // current icon unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Without mounted external storage there is nowhere to write the file, so the method
            // toasts and returns without showing the photo.
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                ToastUtil.showShortToast("SD卡不可用");
                return;
            }
            String filename = "";

            DateFormat df = new DateFormat();
            // The name is the capture time to the second plus `.jpg`, so two captures within the
            // same second map to the same path and the later one overwrites the earlier.
            filename = df.format("yyyyMMdd_kkmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";

            // A capture intent started without an output Uri returns only a small bitmap in the
            // `data` extra, so that bitmap is what gets saved and shown.
            Bitmap bm = (Bitmap) data.getExtras().get("data");
            FileOutputStream b = null;
            File file = new File(Environment.getExternalStorageDirectory() + "/zenvevio/");
            if (!file.exists()) {
                file.mkdirs();
            }
            filename = Environment.getExternalStorageDirectory() + "/zenvevio/" + filename;
            try {
                // If opening the stream throws, the catch block skips both `compress` and
                // `setImageBitmap`, so the icon only updates once the stream opened.
                b = new FileOutputStream(filename);
                bm.compress(Bitmap.CompressFormat.JPEG, 100, b);
                mUserIcon.setImageBitmap(bm);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is flushed and closed only when it was actually opened.
                if (b != null) {
                    try {
                        b.flush();
                        b.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 2) {


            ContentResolver resolver = getContentResolver();
            try {
                Uri originalUri = data.getData();
                // The full image is decoded from the returned Uri; an `IOException` here skips the
                // rest of the block and leaves the icon unchanged.
                Bitmap bm = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = managedQuery(originalUri, proj, null, null, null);
                String path = null;
                if (cursor != null) {
                    int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // The path stays null when the provider has no DATA column or returns an empty
                    // cursor.
                    if (column_index >= 0 && cursor.moveToFirst()) {
                        path = cursor.getString(column_index);
                    }
                }
                // Both branches show the same bitmap, so the resolved path only changes the log
                // message.
                if (StringUtils.isEmpty(path)) {
                    mUserIcon.setImageBitmap(bm);
                    Log.d("test", "图片Path:222" + path);
                } else {
                    mUserIcon.setImageBitmap(bm);
                    Log.d("test", "图片Path:" + path);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }
}
