/*
 * Does the network work for editing a profile: uploading a new avatar, loading user info and
 * saving edited fields, each reporting to a ModifiedInfoListener. The avatar path compresses the
 * image and builds a multipart form on a new thread. It sends the form with the shared OkHttp
 * client and parses the JSON reply with Gson. Every listener call on that path goes through
 * PostMainThread.post, because OkHttp's enqueue callbacks run on OkHttp's own threads. The other
 * two methods subscribe through NetworkWrapperAppLib and treat a bean code of 1 as success; any
 * other code is a failure carrying the server message.
 */
package com.zenvevio.course.am.usercenter.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.message.PushAgent;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.usercenter.bean.ModifyInfoBean;
import com.zenvevio.course.am.usercenter.bean.UploadHeadBean;
import com.zenvevio.course.am.usercenter.bean.UserCenterInfoBean;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.lib.core.okhttp.OkHttpUtils;
import com.zenvevio.lib.core.utils.ImageCompressUtils;
import com.zenvevio.lib.core.utils.InputStreamUtils;
import com.zenvevio.lib.core.utils.PackageUtils;
import com.zenvevio.lib.core.utils.PostMainThread;
import com.zenvevio.lib.core.utils.StringUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Subscriber;

public class ModifiedInfoModelImp implements ModifiedInfoModel {
    @Override
    public void modifiedHeadImg(final Context context, final String filePath, final ModifiedInfoListener listener) {

        // A null or empty path returns at once without any listener call, so the caller sees
        // neither success nor failure.
        if (filePath == null || "".equals(filePath)) {
            return;
        }
        // A null compressed stream also returns without a callback. The thread below calls
        // getImageStreamCompressed again to get the bytes it sends.
        if (ImageCompressUtils.getImageStreamCompressed(filePath) == null) {
            return;
        }
        // The stream is read into bytes on this new thread, not on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("testfile", "filePath" + filePath);
                try {
                    byte[] by = InputStreamUtils.InputStreamTOByte(ImageCompressUtils.getImageStreamCompressed(filePath));
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), by);

                    // Form fields sent with the image are the app version name and code, the push
                    // registration id and a fixed platform tag. The image part is named avatar,
                    // and its filename is the local path.
                    MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("version", PackageUtils.getAppVersionName(context.getApplicationContext()) + "")
                            .addFormDataPart("version_code", PackageUtils.getAppVersionCode(context.getApplicationContext()) + "")
                            .addFormDataPart("device_tken", PushAgent.getInstance(context.getApplicationContext()).getRegistrationId())
                            .addFormDataPart("platform", "AM")
                            .addFormDataPart("avatar", filePath, fileBody)
                            .build();

                    // The URL is the shared interface prefix joined directly to the upload path,
                    // so the prefix has to end with a slash.
                    Request request = new Request.Builder().url(ConstantsNetInterfaceMobile.getNetInterfacePrefix() + "api/student/uploadAvatar")
                            .post(body).build();
                    Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
                    // enqueue returns at once. Exactly one of onFailure or onResponse runs later,
                    // on an OkHttp thread.
                    call.enqueue(new Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Transport errors such as no connection or a timeout report the fixed
                            // network-error text.
                            Log.i("testfile", "onFailure-----");
                            PostMainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.uploadHeadImgFailure("网络错误，请稍后上传");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            // Only HTTP 200 is parsed. Any other status closes the body and
                            // reports the same network-error text as a transport failure.
                            if (response.code() == 200) {
                                PostMainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                                String info = null;
                                try {
                                    // A read failure leaves info null, and the check below turns
                                    // that into a failure with an empty message.
                                    info = response.body().string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                if(info != null && !StringUtils.isEmpty(info)){
                                    UploadHeadBean parsed = null;
                                    try {
                                        // Malformed JSON throws JsonSyntaxException, a subclass of
                                        // JsonParseException, so it is caught here. Failure is
                                        // reported and parsed stays null.
                                        parsed = new Gson().fromJson(info, UploadHeadBean.class);
                                    } catch (JsonParseException e) {
                                        e.printStackTrace();
                                        PostMainThread.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.uploadHeadImgFailure("");
                                            }
                                        });
                                    }
                                    // Copied into a final local so the posted runnables can read
                                    // it.
                                    final UploadHeadBean picBean = parsed;
                                    // A null bean ends here with no further call, whether it came
                                    // from a caught parse error or from Gson returning null
                                    // without throwing. In the parse-error case, failure has
                                    // already been reported.
                                    if(picBean != null){
                                        // Code 1 with data gives success, and code 1 without data
                                        // gives a failure with the server message. Any other code
                                        // gives a failure with the message, or with an empty
                                        // string when the message is empty.
                                        if (1 == picBean.getCode()) {// 返回值正确
                                            if (picBean.getData() != null) {//返回的数据内容不为空,证明 上传数据成功
                                                PostMainThread.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        listener.uploadHeadImgSuccess(picBean);
                                                    }
                                                });
                                            } else {//返回的数据内容为空，上传失败
                                                PostMainThread.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        listener.uploadHeadImgFailure(picBean.getMessage());
                                                    }
                                                });
                                            }
                                        } else {
                                            // Only non-empty server messages are forwarded.
                                            // Otherwise the listener gets an empty string, as in
                                            // the other failures here that carry no message.
                                            if(!StringUtils.isEmpty(picBean.getMessage())){
                                                PostMainThread.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        listener.uploadHeadImgFailure(picBean.getMessage());
                                                    }
                                                });
                                            } else {
                                                PostMainThread.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        listener.uploadHeadImgFailure("");
                                                    }
                                                });
                                            }
                                        }
                                    }

                                }else{
                                    // A 200 response whose body is empty or could not be read is
                                    // reported as a failure with an empty message.
                                    PostMainThread.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.uploadHeadImgFailure("");
                                        }
                                    });
                                }

                            } else {
                                // The non-200 body is closed before reporting so the connection is
                                // released. The 200 path reads the body with string(), which
                                // closes it.
                                response.body().close();
                                PostMainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.uploadHeadImgFailure("网络错误，请稍后上传");
                                    }
                                });
                            }
                        }

                    });
                } catch (IOException e1) {
                    e1.printStackTrace();
                    // Reached when reading the image bytes fails before any request is built, so
                    // nothing is sent and the failure message is empty.
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.uploadHeadImgFailure("");
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void getUserInfo(Context context,final ModifiedInfoListener listener) {
        // onCompleted and onError are forwarded unchanged, separately from the success or failure
        // decided in onNext.
        NetworkWrapperAppLib.userInfo(context, new Subscriber<UserCenterInfoBean>() {
            @Override
            public void onCompleted() {
                // In RxJava, onCompleted follows onNext on a normal finish and never follows
                // onError. The listener therefore sees either a result plus completed, or the
                // error alone.
                listener.getUserInfoOnCompleted();
            }

            @Override
            public void onError(Throwable e) {
                listener.getUserInfoOnNextErro(e);
            }

            @Override
            public void onNext(UserCenterInfoBean userCenterInfoBean) {
                // A null bean produces no call from onNext. Code 1 goes to getUserInfoSuccess, and
                // any other code goes to getUserInfoFailure with the server message.
                if(userCenterInfoBean != null){
                    if(userCenterInfoBean.getCode() == 1){//返回值正确
                        listener.getUserInfoSuccess(userCenterInfoBean);
                    }else{//返回值不正确
                        listener.getUserInfoFailure(userCenterInfoBean.getMessage());
                    }
                }
            }
        });
    }


    @Override
    public void modifyInfo(Context context,final ModifiedInfoListener listener, String info, String birthday, String city, String nickname, String province, String username, String sex) {
        // The seven strings are passed in the signature's order. Because they all share one type,
        // swapping two would still compile and would send values under the wrong fields.
        NetworkWrapperAppLib.modifyInfo(context,info, birthday, city, nickname, province, username, sex, new Subscriber<ModifyInfoBean>() {
            @Override
            public void onCompleted() {
                listener.modifyInfoOnCompleted();
            }

            @Override
            public void onError(Throwable e) {
                listener.modifyInfoOnNextErro(e);
            }

            @Override
            public void onNext(ModifyInfoBean modifyInfoBean) {
                // The same rule as getUserInfo applies: code 1 means success, any other code means
                // failure with the server message, and a null bean produces no call.
                if(modifyInfoBean != null){
                    if(modifyInfoBean.getCode() == 1){//返回值正确
                        listener.modifyInfoSuccess(modifyInfoBean);
                    }else{//返回值不正确
                        listener.modifyInfoFailure(modifyInfoBean.getMessage());
                    }
                }
            }
        });
    }


}
