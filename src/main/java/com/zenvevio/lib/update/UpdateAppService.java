/*
 * Downloads an update apk on the IntentService worker thread and opens the system installer on it.
 * The body is streamed to a ".part" file that is renamed to the final name only once it is
 * complete. Any failure deletes that file, shows a toast through the main looper and returns
 * without installing.
 */
package com.zenvevio.lib.update;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.zenvevio.lib.common.R;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the apk at the extra "updateUrl" to &lt;versionNum&gt;.apk in the app's download folder,
 * then opens the system installer on it.
 */
public class UpdateAppService extends IntentService {
    /**
     * Must match the authority of the FileProvider the app declares, or getUriForFile fails.
     */
    static final String FILE_PROVIDER = "com.cyvozo.course.am.file_provider";

    public UpdateAppService() {
        super("UpdateAppService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("updateUrl");
        String versionNum = intent.getStringExtra("versionNum");
        // Null when external storage is unavailable; the internal files folder is used then.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File apk = new File(dir != null ? dir : getFilesDir(), versionNum + ".apk");
        File part = new File(apk.getPath() + ".part");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(apk)) {
                throw new java.io.IOException("can't write " + apk);
            }
        } catch (Exception e) {
            // Covers a non-2xx status, network and write errors and a failed rename.
            part.delete();
            toast(getString(R.string.update_download_failed));
            return;
        }
        Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this, FILE_PROVIDER, apk) : Uri.fromFile(apk);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because a service, not an activity, starts it.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }

    private void toast(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToast(text);
            }
        });
    }
}
