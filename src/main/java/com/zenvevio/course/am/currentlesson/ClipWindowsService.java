/*
 * Uploads one compressed image for a lesson to the server as a multipart POST, reports the outcome
 * with toasts, then stops itself. onStartCommand reads the lesson uid and file path from the
 * intent, and onStartUpload compresses the file, reads it into memory and enqueues an asynchronous
 * OkHttp call. The response callbacks run off the main thread, so they post toasts through
 * PostMainThread before calling stopSelf. Every outcome path ends with stopSelf, so the service
 * lives only for one upload.
 */
package com.zenvevio.course.am.currentlesson;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.message.PushAgent;
import com.zenvevio.course.am.currentlesson.bean.OnLineHelpPicBean;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceChat;
import com.zenvevio.lib.core.okhttp.OkHttpUtils;
import com.zenvevio.lib.core.utils.ImageCompressUtils;
import com.zenvevio.lib.core.utils.InputStreamUtils;
import com.zenvevio.lib.core.utils.PackageUtils;
import com.zenvevio.lib.core.utils.PostMainThread;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ClipWindowsService extends Service {
    /**
     * Overwritten by each start command and read later by onStartUpload; a new start replaces the
     * values of the previous one.
     */
    private String mLessonUid = "";
    private String filePath = "";
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent the fields keep their last values; on a fresh instance filePath stays
        // "" and the upload stops at once.
        if(intent!=null){
            mLessonUid =  intent.getStringExtra("mLessonUid");
            filePath = intent.getStringExtra("filepath");
        }
        onStartUpload();
        // If the process is killed before stopSelf, the system restarts the service with the same
        // intent, so the upload is attempted again.
        return START_REDELIVER_INTENT;
    }
    private void onStartUpload()
    {

        // A missing path stops the service without any toast.
        if (filePath == null || "".equals(filePath)) {
            stopSelf();
            return;
        }
        // A null compressed stream also stops the service silently.
        InputStream is = ImageCompressUtils.getImageStreamCompressed(filePath);
        if(is==null){
            stopSelf();
            return;
        }
        Log.i("testfile", "filePath" + filePath);
        try {
            // The whole compressed image is held in memory as one byte array. The form carries app
            // version, push registration id, platform and lesson uid, and the file part uses the
            // full path as its file name.
            byte[] data = InputStreamUtils.InputStreamTOByte(is);
            RequestBody imgBody = RequestBody.create(MediaType.parse("image/*"), data);
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    //App版本版本号
                    .addFormDataPart("version", PackageUtils.getAppVersionName(getApplicationContext()) + "")
                    .addFormDataPart("version_code", "" + PackageUtils.getAppVersionCode(getApplicationContext()))
                    .addFormDataPart("device_tken", PushAgent.getInstance(getApplicationContext()).getRegistrationId())
                    .addFormDataPart("platform", "AM")
                    .addFormDataPart("lessonUID", "" + mLessonUid)
                    .addFormDataPart("file", filePath, imgBody)
                    .build();
            Request request = new Request.Builder()
                    .url(ConstantsNetInterfaceChat.getNetInterfacePrefix() + "api/lesson/update_device_image")
                    .post(body)
                    .build();

            // enqueue returns at once; both callbacks run on an OkHttp worker thread, which is why
            // toasts go through PostMainThread.
            OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Any transport failure shows a retry toast and ends the service.
                    Log.i("testfile", "onFailure-----");
                    PostMainThread.post(new Runnable()
                    {
                        public void run()
                        {
                            ToastUtil.showShortToast("网络异常，请重新上传");
                        }
                    });

                    stopSelf();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Only HTTP 200 is parsed. A body with code "1" and non-null data is success,
                    // while code "1" without data is failure. Any other code shows the server
                    // message only if it is non-empty. A body that fails to parse gives a null
                    // bean, so no toast is shown, but the service still stops.
                    if (response.code() == 200) {
                        String url = null;
                        try {
                            // If reading the body throws, url stays null and the generic
                            // upload-failed toast is shown.
                            url = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if(!StringUtils.isEmpty(url)) {
                            Gson gson = new Gson();
                            OnLineHelpPicBean bean = null;
                            try {
                                bean = gson.fromJson(url, OnLineHelpPicBean.class);
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }
                            if (bean != null) {
                                if ("1".equals(bean.getCode())) {
                                    if (bean.getData() != null) {
                                        PostMainThread.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showShortToast("提交成功\n预计3-5分钟后技术支持进行协助");
                                            }
                                        });
                                    } else {
                                        PostMainThread.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showShortToast("上传失败，请重新上传");
                                            }
                                        });
                                    }

                                } else {
                                    final String message = bean.getMessage();
                                    if (!StringUtils.isEmpty(message)) {
                                        PostMainThread.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showShortToast(message);
                                            }
                                        });
                                    }
                                }
                            }
                        }else{
                            PostMainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShortToast("上传失败，请重新上传");
                                }
                            });
                        }
                        stopSelf();
                    }else{
                        PostMainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShortToast("网络错误，请稍后上传");
                            }
                        });
                        // Non-200 bodies are closed explicitly here; on the 200 path, OkHttp's
                        // string() reads the body and closes it.
                        response.body().close();
                        stopSelf();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            stopSelf();
        }
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound; returning null rejects binding.
        return null;
    }
}
