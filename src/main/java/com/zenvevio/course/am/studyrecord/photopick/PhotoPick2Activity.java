/*
 * Lets the user choose pictures from a three-column grid and returns their paths. onCreate reads
 * the extras, collects the candidate paths once through findPhotos and sets up PhotoGridAdapter,
 * an inner class that reads the photos, selected, maxCount and showCamera fields directly. toggle
 * and updateDone keep the selection, the number marks and the done button in step. The done button
 * returns the current selection, while a camera shot ends the screen at once, returning the
 * selection plus the new file. Both exits go through finishWith.
 */
package com.zenvevio.course.am.studyrecord.photopick;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

/**
 * Picks up to MAX_COUNT pictures from the device (the media store's images and the image files in
 * DCIM and Pictures), or takes one with the camera when SHOW_CAMERA is set. ORIGINAL_PHOTOS starts
 * selected. Returns RESULT_OK with the chosen paths in SELECTED_PHOTOS. PREVIEW_ENABLED is not
 * offered (every caller passes false).
 */
public class PhotoPick2Activity extends BaseActivity {
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    private static final int REQUEST_CAMERA = 1;
    /**
     * It must match the authority of a FileProvider declared in the manifest; otherwise
     * getUriForFile throws.
     */
    private static final String FILE_PROVIDER = "com.cyvozo.course.am.file_provider";

    /**
     * photos holds the grid order. selected holds the order of picking, which gives the number
     * marks and the order of the returned paths.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private boolean showCamera;
    private File cameraFile;
    private Button btnDone;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_pick2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), R.string.photo_pick_title);
        // A missing extra gives 9, and zero or a negative value is raised to 1.
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 9));
        // The camera cell is shown unless the caller turns it off.
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        ArrayList<String> original = getIntent().getStringArrayListExtra(EXTRA_ORIGINAL_PHOTOS);
        if (original != null) {
            // Preselected paths count against maxCount and are returned even when the grid does
            // not show them.
            selected.addAll(original);
        }
        // The set removes duplicates and keeps the order in which paths were found.
        photos.addAll(findPhotos());
        btnDone = (Button) findViewById(R.id.btn_done);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        // Only the photo list decides this; the camera cell can still show while the empty text is
        // visible.
        findViewById(R.id.tv_empty).setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_view);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PhotoGridAdapter();
        recycler.setAdapter(adapter);
        // btnDone has to be assigned before this call. The call is needed so the button shows the
        // starting count and stays disabled when nothing is preselected.
        updateDone();
    }

    /** Image paths of the media store, newest first, then those of DCIM and Pictures not listed there. */
    private Set<String> findPhotos() {
        // A path found in both the media store and the folder scan keeps its first, media-store
        // position.
        Set<String> found = new LinkedHashSet<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // isImage also requires an existing regular file, so media-store rows for deleted
                // files are dropped.
                if (path != null && isImage(new File(path))) {
                    found.add(path);
                }
            }
        } catch (RuntimeException e) {
            // no media store to read: the folders below still count
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        for (String dir : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES}) {
            // A depth of 1 covers the folder and its direct subfolders: DCIM/Camera/x.jpg is
            // found, but DCIM/Camera/sub/y.jpg is not.
            addImages(Environment.getExternalStoragePublicDirectory(dir), found, 1);
        }
        return found;
    }

    private static void addImages(File dir, Set<String> found, int depth) {
        // listFiles gives null for a missing or unreadable folder, so such a folder adds nothing.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // A folder reached at depth 0 falls through to isImage, which fails on isFile, so it
            // is skipped.
            if (f.isDirectory() && depth > 0) {
                addImages(f, found, depth - 1);
            } else if (isImage(f)) {
                found.add(f.getAbsolutePath());
            }
        }
    }

    private static boolean isImage(File f) {
        // Locale.ROOT makes ".JPG" match ".jpg" whatever the device language is.
        String name = f.getName().toLowerCase(Locale.ROOT);
        return f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".gif") || name.endsWith(".bmp"));
    }

    private void toggle(String path, int position) {
        if (selected.remove(path)) {
            // the marks after it count down
            adapter.notifyDataSetChanged();
        } else if (selected.size() >= maxCount) {
            // At the limit, the tap only shows a toast and the selection stays as it was.
            ToastUtil.showShortToast(getString(R.string.photo_pick_max, maxCount));
        } else {
            selected.add(path);
            // A new pick takes the last number, so only the tapped cell changes.
            adapter.notifyItemChanged(position);
        }
        // The button is updated after all three outcomes.
        updateDone();
    }

    private void updateDone() {
        btnDone.setText(getString(R.string.photo_pick_done, selected.size(), maxCount));
        // Returning an empty selection is not possible through this button.
        btnDone.setEnabled(!selected.isEmpty());
    }

    private void openCamera() {
        // The limit is checked before the camera opens because the shot will be added to the
        // selection.
        if (selected.size() >= maxCount) {
            ToastUtil.showShortToast(getString(R.string.photo_pick_max, maxCount));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // resolveActivity is null when no app handles image capture, and getExternalFilesDir is
        // null when external storage is unavailable.
        if (intent.resolveActivity(getPackageManager()) == null || dir == null) {
            ToastUtil.showShortToast(getString(R.string.photo_pick_no_camera));
            return;
        }
        dir.mkdirs();
        // The millisecond timestamp gives each shot its own file name.
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, FILE_PROVIDER, cameraFile) : Uri.fromFile(cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // This lets the camera app write into the URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new shot is taken along with what was already chosen.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
            // The length check means the camera actually wrote the file. Copying leaves selected
            // unchanged, and since openCamera checked the limit, the result holds at most maxCount
            // paths.
            ArrayList<String> result = new ArrayList<>(selected);
            result.add(cameraFile.getAbsolutePath());
            finishWith(result);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_SELECTED_PHOTOS, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_CAMERA = 0;
        private static final int TYPE_PHOTO = 1;

        @Override
        public int getItemViewType(int position) {
            // The camera cell can only be position 0, and only when showCamera is set.
            return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
        }

        @Override
        public int getItemCount() {
            // With 5 photos and the camera, there are 6 cells, and position 3 shows photos[2].
            return photos.size() + (showCamera ? 1 : 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(viewType == TYPE_CAMERA ? R.layout.item_photo_camera : R.layout.item_photo_pick, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_CAMERA) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCamera();
                    }
                });
                return;
            }
            final String path = photos.get(position - (showCamera ? 1 : 0));
            ImageView photo = (ImageView) holder.itemView.findViewById(R.id.iv_photo);
            if (AndroidLifecycleUtils.canLoadImage(PhotoPick2Activity.this)) {
                // thumbnail(0.1f) first shows a tenth-size load while the full image loads.
                Glide.with(PhotoPick2Activity.this).load(new File(path)).centerCrop().thumbnail(0.1f)
                        .placeholder(R.mipmap.pic_loading).error(R.mipmap.upload_failed).into(photo);
            }
            // The index in selected gives the mark: the third picture picked shows "3".
            int index = selected.indexOf(path);
            TextView mark = (TextView) holder.itemView.findViewById(R.id.v_selected);
            mark.setSelected(index >= 0);
            // Both the state and the text are set on every bind so a recycled cell loses an old
            // mark.
            mark.setText(index >= 0 ? String.valueOf(index + 1) : "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it is current even after the grid has
                    // changed.
                    toggle(path, holder.getAdapterPosition());
                }
            });
        }
    }
}
