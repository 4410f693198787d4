/*
 * Downloads a welcome-page picture in the background. A caller hands a URL to startUploadImg,
 * which starts the service with the URL as an extra. Each delivered intent then builds a file name
 * from that URL and passes the URL, folder and name to the shared downloader.
 */
package com.zenvevio.course.am.framework;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenvevio.course.am.download.loader.SingleDownloader;
import com.zenvevio.lib.common.constants.AppConstants;
import com.zenvevio.lib.core.utils.MD5;

public class UpdateWelPageService extends IntentService {
    private String updateUrl = "";
    private String path = AppConstants.getwelPicDic;
    private String fileName;
    private final static String TAG = "UpdateWelPageService";

    public UpdateWelPageService() {
        super("UpdateWelPageService");
    }

    public static void startUploadImg(Context context, String updateUrl) {
            Intent intent = new Intent(context, UpdateWelPageService.class);
            intent.putExtra("downUrl", updateUrl);
            context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            updateUrl = intent.getStringExtra("downUrl");
            // Hashing the URL gives a stable name, so the same URL always maps to the same .jpg
            // file in the picture folder.
            fileName = MD5.getStringMD5(updateUrl) + ".jpg";

            beginDownLoadPic(updateUrl);
            Log.i("pathpathpathpath","pathpath="+path);
        }
    }

    private void beginDownLoadPic(String updateUrl) {
        SingleDownloader.getInstance().start(updateUrl,path,fileName,null);
    }

}
