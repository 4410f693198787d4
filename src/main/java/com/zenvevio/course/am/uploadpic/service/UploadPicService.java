/*
 * Each upload runs synchronously on the IntentService worker thread. onHandleIntent reads the
 * three extras and calls upload, which builds a multipart form from the compressed picture, runs
 * the request and parses the reply; onHandleIntent then records and announces the outcome.
 * ProgressBody wraps the file part so the bytes OkHttp writes become percentage events. toast
 * hands user messages to the main thread, because none of this code runs there. upload reports a
 * bad picture, an HTTP error, a rejected answer or an exception by a toast and a null result, so
 * the caller only tests for null.
 */
package com.zenvevio.course.am.uploadpic.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.gson.Gson;
import com.zenvevio.course.am.db.bean.DownloadPicInfoBean;
import com.zenvevio.course.am.db.helper.DownloadPicInfoDaoHelper;
import com.zenvevio.course.am.uploadpic.bean.UploadPicBean;
import com.zenvevio.course.am.uploadpic.bean.UploadPicProgressEvent;
import com.zenvevio.course.am.uploadpic.bean.UploadResultBean;
import com.zenvevio.lib.common.Retrofit.EventBusHelper;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.lib.common.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.okhttp.OkHttpUtils;
import com.zenvevio.lib.core.utils.ImageCompressUtils;
import com.zenvevio.lib.core.utils.InputStreamUtils;
import com.zenvevio.lib.core.utils.PostMainThread;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.whiteboard.UploadPicEvent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;

/**
 * Uploads a picture the student picked in class (extras filePath, mLessonId, mLessonUid) to
 * api/lesson/upload, one intent at a time. Progress goes out as {@link UploadPicProgressEvent},
 * the end as {@link UploadResultBean}; the picture is recorded for the lesson (url empty when the
 * upload failed), and on success {@link UploadPicEvent} makes the whiteboard open it for the room.
 */
public class UploadPicService extends IntentService {
    private static final String TAG = "UploadPicService";

    public UploadPicService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is dropped without a record or any event.
        if (intent == null) {
            return;
        }
        String filePath = intent.getStringExtra("filePath");
        String lessonId = intent.getStringExtra("mLessonId");
        String lessonUid = intent.getStringExtra("mLessonUid");
        UploadPicBean.DataBean data = upload(filePath, lessonId, lessonUid);

        // The record is inserted before either event is posted, whichever way the upload went.
        DownloadPicInfoDaoHelper.insert(new DownloadPicInfoBean(null, lessonId, data != null ? data.getUrl() : "", filePath));
        if (data != null) {
            UploadPicEvent picEvent = new UploadPicEvent();
            picEvent.setSlideHash(data.getSlideHash());
            picEvent.setFileName(data.getFileName());
            picEvent.setFilePath(filePath);
            EventBusHelper.post(picEvent);
        }
        // Posted last in both outcomes, and after the whiteboard event on success.
        EventBusHelper.post(new UploadResultBean(data != null));
    }

    /** The stored picture's data, or null when the upload failed. */
    private UploadPicBean.DataBean upload(String filePath, String lessonId, String lessonUid) {
        try {
            // Null means the file could not be turned into a compressed image stream, and no
            // request is sent then.
            InputStream is = ImageCompressUtils.getImageStreamCompressed(filePath);
            if (is == null) {
                toast("图片无效");
                return null;
            }
            // The whole compressed picture is held in memory, so the length of the request body is
            // known.
            byte[] bytes = InputStreamUtils.InputStreamTOByte(is);
            Map<String, Object> options = new HashMap<>();
            options.put("lessonId", lessonId);
            options.put("lessonUID", lessonUid);
            // The lesson fields are merged with the app's common request parameters, and each
            // resulting entry is sent as its own text form field.
            Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(getApplicationContext(), options);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // A null value is sent as an empty string, since a form part needs text.
                builder.addFormDataPart(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
            // The file part keeps the picture's file name, the last segment of the path, and is
            // wrapped in ProgressBody so its bytes are metered.
            builder.addFormDataPart("file", new File(filePath).getName(),
                    new ProgressBody(RequestBody.create(MediaType.parse("image/jpeg"), bytes)));
            Request request = new Request.Builder()
                    .url(ConstantsNetInterfaceMobile.getNetInterfacePrefix() + ConstantsNetInterfaceMobile.COURSE_UPLOAD_PIC)
                    .post(builder.build())
                    .build();
            // execute blocks this worker thread until the reply arrives, and a network failure
            // throws into the catch below.
            Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
            try {
                String body = response.body() != null ? response.body().string() : null;
                // The JSON is parsed only for a 2xx status with a non-empty body; otherwise bean
                // stays null and the generic failure toast is shown.
                UploadPicBean bean = response.isSuccessful() && !StringUtils.isEmpty(body) ? new Gson().fromJson(body, UploadPicBean.class) : null;
                // Success needs all three: a parsed reply, code 1 and a data object.
                if (bean != null && bean.getCode() == 1 && bean.getData() != null) {
                    return bean.getData();
                }
                // The server's own message is preferred when it has one.
                toast(bean != null && !StringUtils.isEmpty(bean.getMessage()) ? bean.getMessage() : "图片上传失败");
            } finally {
                // Closed in every case, also after returning data, so the connection is released.
                response.close();
            }
        } catch (Exception e) {
            // IO errors and JSON parse errors are caught alike; both end as null with the network
            // toast.
            Log.i(TAG, "upload failed: " + e);
            toast("网络异常，图片上传失败");
        }
        return null;
    }

    private void toast(final String message) {
        // Toasts must be shown from the main thread, while this service's work runs on its worker
        // thread.
        PostMainThread.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToast(message);
            }
        });
    }

    /** Counts the bytes written and posts the percentage each time it changes. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        /**
         * Starts at -1 so the first chunk always posts an event, even at 0%.
         */
        private int lastPercent = -1;

        ProgressBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            Buffer buffer = new Buffer();
            // The wrapped body is copied into a buffer first, so its size is known and it can be
            // sent in pieces.
            body.writeTo(buffer);
            // total is taken before the loop because each sink.write moves bytes out of buffer and
            // shrinks it.
            long total = buffer.size(), written = 0;
            while (!buffer.exhausted()) {
                // Full 8192-byte chunks, then the remainder. For example, 20000 bytes go as 8192,
                // 8192 and 3616, posting 40, 81 and 100.
                long n = Math.min(8192, buffer.size());
                sink.write(buffer, n);
                written += n;
                // max(1, total) keeps the division defined; an empty body never enters the loop,
                // so no event is posted then.
                int percent = (int) (written * 100 / Math.max(1, total));
                // Equal consecutive percentages are not reposted. For a 1,638,400-byte body each
                // chunk adds half a percent, so every other chunk repeats the value.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    EventBusHelper.post(new UploadPicProgressEvent(percent));
                }
            }
        }
    }
}
