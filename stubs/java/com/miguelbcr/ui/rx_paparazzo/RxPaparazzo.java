// Stand-in for RxPaparazzo (com.miguelbcr.ui.rx_paparazzo, the RxJava 1 line), not served by any registry.
// Only the members the app calls: takeImage(activity), useInternalStorage(), crop(..), size(..),
// usingCamera()/usingGallery(). The camera path asks for the CAMERA permission (answer 2/3 when denied) and starts
// ACTION_IMAGE_CAPTURE into a new file; the gallery path starts ACTION_GET_CONTENT and copies the picked image to a
// new file. Results come back through a headless support Fragment (the activity must be a FragmentActivity). The
// file is returned as it was given, scaled down only for CustomMaxSize: the uCrop options are taken but no crop is
// made (uCrop crops in a native library, libucrop.so, which can't load on the JVM).
package com.miguelbcr.ui.rx_paparazzo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.util.SparseArray;

import com.miguelbcr.ui.rx_paparazzo.entities.Response;
import com.miguelbcr.ui.rx_paparazzo.entities.size.CustomMaxSize;
import com.miguelbcr.ui.rx_paparazzo.entities.size.OriginalSize;
import com.miguelbcr.ui.rx_paparazzo.entities.size.Size;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public final class RxPaparazzo {
    private RxPaparazzo() {
    }

    public static <T extends Activity> SingleSelectionBuilder<T> takeImage(T activity) {
        return new SingleSelectionBuilder<>(activity);
    }

    public static class SingleSelectionBuilder<T extends Activity> {
        private final T activity;
        private boolean internalStorage;
        private Size size = new OriginalSize();

        SingleSelectionBuilder(T activity) {
            this.activity = activity;
        }

        public SingleSelectionBuilder<T> useInternalStorage() {
            internalStorage = true;
            return this;
        }

        /** Taken; no crop is made (see the file comment). */
        public SingleSelectionBuilder<T> crop(UCrop.Options options) {
            return this;
        }

        public SingleSelectionBuilder<T> size(Size size) {
            this.size = size;
            return this;
        }

        public Observable<Response<T, String>> usingCamera() {
            return start(true);
        }

        public Observable<Response<T, String>> usingGallery() {
            return start(false);
        }

        private Observable<Response<T, String>> start(final boolean camera) {
            return Observable.unsafeCreate(new Observable.OnSubscribe<Response<T, String>>() {
                @Override
                public void call(final Subscriber<? super Response<T, String>> subscriber) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (camera) {
                                askCameraThenShoot(subscriber);
                            } else {
                                launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                                        .addCategory(Intent.CATEGORY_OPENABLE), null, subscriber);
                            }
                        }
                    });
                }
            });
        }

        private void askCameraThenShoot(final Subscriber<? super Response<T, String>> subscriber) {
            new RxPermissions(activity).requestEach(Manifest.permission.CAMERA).subscribe(new Action1<Permission>() {
                @Override
                public void call(Permission permission) {
                    if (!permission.granted) {
                        deliver(subscriber, null, permission.shouldShowRequestPermissionRationale ? 2 : 3);
                        return;
                    }
                    try {
                        File target = newFile();
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                .putExtra(MediaStore.EXTRA_OUTPUT, uriFor(target))
                                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        launch(intent, target, subscriber);
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    subscriber.onError(throwable);
                }
            });
        }

        private void launch(Intent intent, final File target, final Subscriber<? super Response<T, String>> subscriber) {
            ResultFragment.of((FragmentActivity) activity).start(intent, new ResultFragment.Callback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode != Activity.RESULT_OK) {
                        deliver(subscriber, null, resultCode);
                        return;
                    }
                    try {
                        File file = target != null ? fromCamera(target, data) : fromGallery(data);
                        scale(file);
                        deliver(subscriber, file.getAbsolutePath(), Activity.RESULT_OK);
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    subscriber.onError(throwable);
                }
            });
        }

        private void deliver(Subscriber<? super Response<T, String>> subscriber, String path, int resultCode) {
            subscriber.onNext(new Response<T, String>(activity, path, resultCode));
            subscriber.onCompleted();
        }

        private File newFile() throws IOException {
            File dir = internalStorage ? null : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = new File(activity.getFilesDir(), "RxPaparazzo");
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("can't create " + dir);
            }
            return new File(dir, "IMG-" + System.currentTimeMillis() + ".jpg");
        }

        /** A content Uri from the app's declared FileProvider when it covers the file, else a file Uri. */
        private Uri uriFor(File file) {
            try {
                PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                        PackageManager.GET_PROVIDERS);
                if (info.providers != null) {
                    for (ProviderInfo provider : info.providers) {
                        if (provider.name != null && provider.name.endsWith("FileProvider")) {
                            return FileProvider.getUriForFile(activity, provider.authority.split(";")[0], file);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException | IllegalArgumentException ignored) {
                // no provider that covers the file: fall back to a file Uri
            }
            return Uri.fromFile(file);
        }

        private File fromCamera(File target, Intent data) throws IOException {
            if (target.length() > 0) {
                return target;
            }
            Object thumbnail = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
            if (!(thumbnail instanceof Bitmap)) {
                throw new IOException("the camera returned no image");
            }
            try (OutputStream out = new FileOutputStream(target)) {
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return target;
        }

        private File fromGallery(Intent data) throws IOException {
            Uri uri = data == null ? null : data.getData();
            if (uri == null) {
                throw new IOException("the gallery returned no image");
            }
            File target = newFile();
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                if (in == null) {
                    throw new IOException("can't read " + uri);
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return target;
        }

        private void scale(File file) throws IOException {
            if (!(size instanceof CustomMaxSize)) {
                return;
            }
            int max = ((CustomMaxSize) size).getMaxImageSize();
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            if (longer <= max) {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap == null) {
                return;
            }
            float ratio = (float) max / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
            try (OutputStream out = new FileOutputStream(file)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    /** Headless fragment that starts the camera/gallery intent and hands back its result. */
    public static class ResultFragment extends Fragment {
        private static final String TAG = "RxPaparazzo";

        interface Callback {
            void onResult(int resultCode, Intent data);

            void onError(Throwable throwable);
        }

        private final SparseArray<Callback> callbacks = new SparseArray<>();
        private final List<Object[]> pending = new ArrayList<>();
        private int nextRequestCode = 1;

        public ResultFragment() {
            setRetainInstance(true);
        }

        static ResultFragment of(FragmentActivity activity) {
            FragmentManager fm = activity.getSupportFragmentManager();
            ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new ResultFragment();
                fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            }
            return fragment;
        }

        void start(Intent intent, Callback callback) {
            if (!isAdded()) {
                pending.add(new Object[]{intent, callback});
                return;
            }
            int requestCode = nextRequestCode++ & 0xffff;
            callbacks.put(requestCode, callback);
            try {
                startActivityForResult(intent, requestCode);
            } catch (RuntimeException e) {
                callbacks.remove(requestCode);
                callback.onError(e);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            List<Object[]> waiting = new ArrayList<>(pending);
            pending.clear();
            for (Object[] request : waiting) {
                start((Intent) request[0], (Callback) request[1]);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Callback callback = callbacks.get(requestCode);
            if (callback != null) {
                callbacks.remove(requestCode);
                callback.onResult(resultCode, data);
            }
        }
    }
}
