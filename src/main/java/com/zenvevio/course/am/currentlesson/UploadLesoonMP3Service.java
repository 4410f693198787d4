/*
 * Reports the stored lesson's audio event to the chat backend each time the service is started. It
 * reads the saved lesson record, if there is one, for the lesson UID and user phone. It posts
 * those, with app version and push token, as a multipart form with a bundled short MP3 asset to
 * the audio-event endpoint. Only on an HTTP 200 reply does it delete the saved record and then, on
 * the main thread, post the same fields without the file to the lesson-uploaded endpoint. Failures
 * are only logged, so the record stays for a later start.
 */
package com.zenvevio.course.am.currentlesson;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.umeng.message.PushAgent;
import com.zenvevio.course.am.db.bean.LessonMP3Bean;
import com.zenvevio.course.am.db.helper.LessonMP3DaoHelper;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceChat;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.okhttp.OkHttpUtils;
import com.zenvevio.lib.core.utils.InputStreamUtils;
import com.zenvevio.lib.core.utils.PackageUtils;
import com.zenvevio.lib.core.utils.PostMainThread;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadLesoonMP3Service extends Service {
    public static final String TAG = "UploadLesoonMP3Service";

    /**
     * Both fields start empty and keep their last values between starts of this service instance.
     * When no record is stored, the previous lesson's values or empty strings are sent.
     */
    private String lessonUId = "";
    private String mobile = "";

    public UploadLesoonMP3Service() {
    }

    /**
     * Every start command triggers one upload attempt. The result is left to the default Service
     * behavior.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        uploadCurrentLesson();
        return super.onStartCommand(intent, flags, startId);
    }

    private void uploadCurrentLesson() {
        // The stored record is read on the calling thread. Only the network calls below run
        // asynchronously.
        LessonMP3Bean lessonMP3 = LessonMP3DaoHelper.get();
        if (lessonMP3 != null) {
            Log.i(TAG, "lessonMP3.toString():" + lessonMP3.toString());
            mobile = lessonMP3.getUserPhone();
            lessonUId = lessonMP3.getLessonUid();
        }
        try {
            // The MP3 is read from the assets folder on the classpath. If reading fails, the
            // IOException is caught below and no request is sent.
            byte[] bytes = InputStreamUtils.InputStreamTOByte(getClass().getClassLoader().getResourceAsStream("assets/blank10ms.mp3"));
            final RequestBody fileBody = RequestBody.create(MediaType.parse("audio/*"), bytes);

            // The form carries the app version name and code, the push registration id, a fixed
            // platform "AM", the lesson UID, the user's phone and the audio file part.
            MultipartBody formBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("version", "" + PackageUtils.getAppVersionName(UploadLesoonMP3Service.this))//应用版本名
                    .addFormDataPart("version_code", "" + PackageUtils.getAppVersionCode(UploadLesoonMP3Service.this))//应用版本号
                    .addFormDataPart("device_token", PushAgent.getInstance(this).getRegistrationId())
                    .addFormDataPart("platform", "AM")
                    .addFormDataPart("lessonUID", lessonUId)
                    .addFormDataPart("user", mobile)
                    .addFormDataPart("file", "blank10ms.mp3", fileBody)
                    .build();

            Request request = new Request.Builder()
                    .url(ConstantsNetInterfaceChat.getNetInterfacePrefix() + "api/audio-event/push")
                    .post(formBody)
                    .build();
            OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i(TAG, "----------------------onFailure");
                }

                @Override
                public void onResponse(Call call, Response response) {
                    Log.i(TAG, "-----------------------onResponse");
                    // Any status other than 200 leaves the stored record, so a later start retries
                    // with the same lesson.
                    if (response.code() == 200) {
                        LessonMP3DaoHelper.delete();

                        // Deletion happens on the network callback thread. The follow-up request
                        // is built on the main thread.
                        PostMainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                uploaded();
                            }
                        });
                    }
                    // The body is closed on every response so the connection can be reused.
                    response.body().close();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same identifying fields as the audio upload but without a file. It runs only after
     * a successful audio upload.
     */
    private void uploaded() {
        MultipartBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("version", "" + PackageUtils.getAppVersionName(UploadLesoonMP3Service.this))//应用版本名
                .addFormDataPart("version_code", "" + PackageUtils.getAppVersionCode(UploadLesoonMP3Service.this))//应用版本号
                .addFormDataPart("device_token", PushAgent.getInstance(this).getRegistrationId())
                .addFormDataPart("platform", "AM")
                .addFormDataPart("lessonUID", lessonUId)
                .addFormDataPart("user", mobile)
                .build();

        // Its reply is only logged and does not change stored data.
        Request request = new Request.Builder()
                .url(ConstantsNetInterfaceChat.getNetInterfacePrefix() + "api/lesson/uploaded")
                .post(formBody)
                .build();
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, "uploaded----onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.i(TAG, "uploaded----onResponse------");
                response.body().close();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning null means clients cannot bind to this service. It is used only through start
     * commands.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }
}
