/*
 * Uploads one exam-paper image per request on the IntentService worker thread and reports the
 * outcome by broadcast. startUploadImg packs the path, image type and file name into Intent
 * extras, and onHandleIntent reads them back under the same keys. doFileUpload then compresses the
 * image and wraps its bytes in a request body. It passes that body to
 * NetworkWrapper.paperImgUpload together with the app version name and code and the push
 * registration id. Every outcome ends in sendUploadResult, which sends action
 * "com.broadcast.uploadpaper" carrying the paper name and, on success, the returned data as
 * paperUrl.
 */
package com.zenvevio.course.am.studyrecord.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.ImageCompressUtils;
import com.zenvevio.lib.core.utils.InputStreamUtils;
import com.zenvevio.lib.core.utils.PackageUtils;
import com.zenvevio.lib.signal.apiservices.NetworkWrapper;
import com.zenvevio.lib.signal.bean.study.PaperImgUploadBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class UploadPaperService extends IntentService {
    /**
     * Holds the body of the request being built; it is replaced on each upload.
     */
    private RequestBody fileBody;
    /**
     * These three fields are overwritten from each incoming intent, so they only reflect the
     * latest request.
     */
    private String paperPath = "";
    private String paperType;
    private String picName;


    public UploadPaperService() {
        super("UploadPaperService");
    }

    /**
     * The extra keys written here must match the ones read in onHandleIntent, or the upload gets
     * null values.
     */
    public static void startUploadImg(Context context, String path, String type, String fileName) {
        Intent intent = new Intent(context, UploadPaperService.class);
        intent.putExtra("paperPath", path);
        intent.putExtra("paperType", type);
        intent.putExtra("picName", fileName);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    protected void onHandleIntent(Intent intent) {

        paperPath = intent.getStringExtra("paperPath");
        paperType = intent.getStringExtra("paperType");
        picName = intent.getStringExtra("picName");
        doFileUpload(paperPath, paperType, picName);
    }

    private void doFileUpload(String paperPath, String paperType, final String paperName) {
        // Failures while compressing or reading the image are logged here and reported as a
        // broadcast without paperUrl.
        try {
            // The media type is built from the caller's type string: "png" gives "image/png", and
            // a null type gives "image/null".
            MediaType type = MediaType.parse("image/" + paperType);
            // The whole compressed image is read into memory before the request body is created.
            byte[] bytes = InputStreamUtils.InputStreamTOByte(ImageCompressUtils.getImageStreamCompressed(paperPath));
            fileBody = RequestBody.create(type, bytes);
            // Version name, version code and push registration id come from the application
            // context, and "AM" is passed as a fixed argument.
            NetworkWrapper.paperImgUpload(PackageUtils.getAppVersionName(getApplicationContext()), PackageUtils.getAppVersionCode(getApplicationContext()), PushAgent
                            .getInstance(getApplicationContext()).getRegistrationId(), "AM", fileBody,
                    new Subscriber<PaperImgUploadBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // An upload error is logged. Receivers of
                            // "com.broadcast.uploadpaper" get paperName without paperUrl on failure.
                            Log.d("isValidImag", "onErroronError=" + e);
                            sendUploadResult(paperName, null);
                        }

                        @Override
                        public void onNext(PaperImgUploadBean mUpLoadBean) {
                            Log.d("isValidImag", "onNextonNext=" + mUpLoadBean.getData());
                            // On success, paperUrl is whatever getData returns, so it can also be
                            // null if the response carries no data.
                            sendUploadResult(paperName, mUpLoadBean.getData());
                        }
                    });
        } catch (Exception e) {
            Log.d("isValidImag", "onNextonNext=" + e);
            sendUploadResult(paperName, null);
        }
    }

    /**
     * Receivers tell failure from success by paperUrl: both failure paths pass null here.
     */
    private void sendUploadResult(String paperName, String paperUrl) {
        Intent in = new Intent("com.broadcast.uploadpaper");
        in.putExtra("paperName", paperName);
        in.putExtra("paperUrl", paperUrl);
        sendBroadcast(in);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
