/*
 * Adapts the Tencent live SDK to the shared media processor contract: joining fetches a signature
 * over HTTP, logs in to the SDK with it, then joins a numbered room, and each stage is reported
 * through a ZMMediaCallback. setUp has to run before a join so that the room manager has a fixed
 * pool of render views. When a view gets its first remote frame, it is wrapped, stored under its
 * user identifier, and the whole map is pushed to the callback. Lifecycle hooks forward pause,
 * resume and destroy to the live manager. Destroy also drops the callback, so results that arrive
 * later reach no listener.
 */
package com.cyvozo.media.tencent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.view.ILiveRootView;
import com.tencent.ilivesdk.view.VideoListener;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;
import com.cyvozo.media.base.DefaultMediaProcessor;
import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ZMMediaCallback;
import com.cyvozo.media.base.ZMSurfaceViewImpl;
import com.cyvozo.media.net.OkHttp3Helper;
import com.cyvozo.media.tencent.model.BaseBean;
import com.cyvozo.media.tencent.model.SignData;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MediaProcessByTencent extends DefaultMediaProcessor {
    private static final String TAG = "tencent1Processor";
    /**
     * Render views keyed by SDK user identifier and filled as first frames arrive. Each setUp
     * recreates it empty, and it is handed whole to the callback.
     */
    private HashMap<String, ZMSurfaceViewImpl> baseViews;
    /**
     * Listener for sign, join and surface events. It is null until setCallback and again after
     * onLifecycleDestroy, so every use checks it first.
     */
    private ZMMediaCallback callback;
    /**
     * Pool given to the room manager in setUp and nulled on destroy.
     */
    private ILiveRootView[] iLiveRootViews;
    /**
     * Constructor map, read later for sessionId, uid, pswd and serviceUrl when the signature is
     * requested.
     */
    private HashMap<String, String> channelInfo;
    /**
     * Number of render views created in setUp.
     */
    private final int MAX_USER_SIZE = 8;

    public MediaProcessByTencent(Activity activity, HashMap<String, String> channelInfo) {
        super("tencent");
        Dog.i(TAG, "init processor,map->" + channelInfo);
        this.channelInfo = channelInfo;
        Dog.i(TAG, "channelInfo->" + this.channelInfo);
        super.checkRole(channelInfo);
    }

    @Override
    public void setUp(Activity activity) {
        iLiveRootViews = initLiveRootView(MAX_USER_SIZE, activity.getApplicationContext());
        Dog.i(TAG, "initRootViewArr(iLiveRootViews)");
        // Registers the pool with the room manager, which draws streams into these views, so setUp
        // belongs before any join.
        ILiveRoomManager.getInstance().initRootViewArr(iLiveRootViews);
    }


    /**
     * 初始化默认的渲染view
     */
    private ILiveRootView[] initLiveRootView(int length, Context applicationContext) {
        Dog.i(TAG, "initLiveRootView length " + length);
        final ILiveRootView[] iLiveRootViews = new ILiveRootView[length];
        // Resetting here on each rebuild of the pool forgets the wrappers from an earlier setUp.
        baseViews = new HashMap<>();
        makeILiveRootViewArray(0, length, iLiveRootViews, applicationContext);
        return iLiveRootViews;
    }

    private void makeILiveRootViewArray(int start, int length, final ILiveRootView[] iLiveRootViews, Context context) {
        Dog.i(TAG, "makeILiveRootViewArray start->" + start + ",end->" + length);
        // Fills indices start to length-1. initLiveRootView passes 0 and 8, so views 0 to 7 are
        // created.
        for (int i = start; i < length; i++) {
            iLiveRootViews[i] = new ILiveRootView(context);
            iLiveRootViews[i].setAutoOrientation(true);
            // The loop index is copied into a final local so the listener can find its own pool
            // slot.
            final int finalI = i;
            iLiveRootViews[i].setVideoListener(new VideoListener() {
                @Override
                public void onFirstFrameRecved(int width, int height, int angle, String identifier) {
                    Dog.i(TAG, "setVideoListener onFirstFrameRecved->"+identifier+",angle->"+angle+",width->"+width+",height->"+height);
                    // Without a callback the frame is not recorded at all, so a view whose first
                    // frame arrives before setCallback never enters baseViews.
                    if (callback != null) {
                        ZMSurfaceViewImpl zmSurfaceView = new ZMSurfaceViewImpl(iLiveRootViews[finalI],identifier);
                        Dog.i(TAG, "baseViews put identifier->" + identifier + ",zmSurfaceView->" + zmSurfaceView);
                        // Because the map is keyed by identifier, a second first frame for the
                        // same user replaces the earlier wrapper instead of adding a new one.
                        baseViews.put(identifier, zmSurfaceView);
                        Dog.i(TAG, "onChangeOfSurfaceList baseViews->" + baseViews);
                        // Sends the full map, not just the new entry.
                        callback.onChangeOfSurfaceList(baseViews);
                    }
                }

                @Override
                public void onHasVideo(String identifier, int srcType) {
                    Dog.i(TAG, "setVideoListener onHasVideo->" + identifier + ",srcType->" + srcType);
                }

                @Override
                public void onNoVideo(String identifier, int srcType) {
                    Dog.i(TAG, "setVideoListener onNoVideo->" + identifier + ",srcType->" + srcType);
                }
            });
        }
    }

    @Override
    public void onLifecycleStart() {
        Dog.i(TAG, "onLifecycleStart");
    }

    @Override
    public void onLifecycleStop() {
        Dog.i(TAG, "onLifecycleStop");
    }

    @Override
    public void onLifecyclePause() {
        Dog.i(TAG, "onLifecyclePause");
        Dog.i(TAG, "ILVLiveManager onPause");
        ILVLiveManager.getInstance().onPause();
    }

    @Override
    public void onLifecycleResume() {
        Dog.i(TAG, "onLifecycleResume");
        Dog.i(TAG, "ILVLiveManager onResume");
        ILVLiveManager.getInstance().onResume();
    }

    @Override
    public void onLifecycleDestroy() {
        Dog.i(TAG, "onLifecycleDestroy");
        // -1 means no active camera, and the camera is turned off only when one is active.
        if (-1 != ILiveRoomManager.getInstance().getActiveCameraId()) {
            Dog.i(TAG, "ILiveRoomManager enableCamera false");
            ILiveRoomManager.getInstance().enableCamera(ILiveRoomManager.getInstance().getActiveCameraId(), false);
        }
        Dog.i(TAG, "ILVLiveManager onDestory");
        ILVLiveManager.getInstance().onDestory();
        // After this, any sign, login or join result still in flight finds a null callback and is
        // dropped.
        this.iLiveRootViews = null;
        this.callback = null;
    }

    public void joinTencentRoom(final HashMap<String, String> serverMsg) {
        // Throws NumberFormatException if roomId is missing or not numeric. The login path below
        // passes roomId+"".
        int roomId = Integer.parseInt(serverMsg.get("roomId"));

        boolean openCarema = false;
        // Non-watchers publish, so camera and mic start automatically. For watchers, any active
        // camera is turned off and the mic is muted before joining.
        if (!isRoleOfWatcher()) {
            openCarema = true;
        } else {
            Dog.i(TAG, "is role of watcher");
            if (-1 != ILiveRoomManager.getInstance().getActiveCameraId()) {
                Dog.i(TAG, "ILiveRoomManager enableCamera false");
                ILiveRoomManager.getInstance().enableCamera(ILiveRoomManager.getInstance().getActiveCameraId(), false);
                closeLocalVideo();
            }
            closeLocalAudio();
        }
        Dog.i(TAG, "joinTencentRoom openCamera->" + openCarema);
        // videoMode(1) and the LiveGuest control role are fixed values, and autoMic follows the
        // same flag as autoCamera.
        ILVLiveRoomOption option = (ILVLiveRoomOption) new ILVLiveRoomOption("")
                .autoCamera(openCarema)
                .videoMode(1)
                .controlRole("LiveGuest")
                .audioInitCompletedListener(new ILiveRoomOption.onAudioInitCompletedListener() {
                    @Override
                    public void onAudioInitCompleted() {
                        Dog.i(TAG, "audioInitCompletedListener onAudioInitCompleted");
                    }
                })
                .autoMic(openCarema);
        Dog.i(TAG, "joinTencentRoom roomId->" + roomId);
        ILVLiveManager.getInstance().joinRoom(roomId, option, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Dog.i(TAG, "joinRoom onSuccess");
                if (callback != null) {
                    Dog.i(TAG, "joinRoom onSuccess callback.onRoomJoined()");
                    callback.onRoomJoined();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Dog.i(TAG, "joinRoom error->" + module + "|" + errCode + "|" + errMsg);
                if (callback != null) {
                    // Error map with keys code, msg and module. The code is the decimal text of
                    // errCode, for example 10010 becomes "10010".
                    HashMap<String, String> error = new HashMap<>();
                    error.put("code", errCode + "");
                    error.put("msg", errMsg);
                    error.put("module", module);
                    Dog.i(TAG, "joinRoom onError callback.onRoomJoinedError");
                    callback.onRoomJoinedError(error);
                }
            }
        });
    }

    @Override
    public void openLocalVideo() {
        Dog.i(TAG, "ILiveRoomManager enableCamera true");
        // Uses getCurCameraId, while destroy and the watcher path use getActiveCameraId.
        ILiveRoomManager.getInstance().enableCamera(ILiveRoomManager.getInstance().getCurCameraId(), true);
    }

    @Override
    public void closeLocalVideo() {
        Dog.i(TAG, "ILiveRoomManager enableCamera false");
        ILiveRoomManager.getInstance().enableCamera(ILiveRoomManager.getInstance().getCurCameraId(), false);
    }

    @Override
    public void openLocalAudio() {
        Dog.i(TAG, "ILiveRoomManager enableMic true");
        ILiveRoomManager.getInstance().enableMic(true);
    }

    @Override
    public void closeLocalAudio() {
        Dog.i(TAG, "ILiveRoomManager enableMic false");
        ILiveRoomManager.getInstance().enableMic(false);
    }

    @Override
    public void setCallback(ZMMediaCallback callback) {
        Dog.i(TAG, "setCallback");
        this.callback = callback;
    }

    @Override
    public void joinRoom(HashMap<String, String> roomInfo) {
        // The base class sees the map first. An empty or missing roomId then stops here without
        // any callback.
        super.joinRoom(roomInfo);
        String roomIdString = roomInfo.get("roomId");
        if (TextUtils.isEmpty(roomIdString)) {
            return;
        }
        // Non-numeric text throws here, before any network request.
        int roomIdInt = Integer.parseInt(roomIdString);
        Dog.i(TAG, "joinRoom roomIdInt->" + roomIdInt);
        // The signature request uses the credentials from the constructor map, not from roomInfo.
        getTencentVideoSignHost(roomIdInt, this.channelInfo);
    }

    private void getTencentVideoSignHost(int roomId, HashMap<String, String> signMsg) {
        OkHttpClient client = OkHttp3Helper.getInstance().buildClient(signMsg.get("sessionId"));
        String uid = signMsg.get("uid");
        String pswd = signMsg.get("pswd");
        String url = signMsg.get("serviceUrl");
        // Form fields mobile and password carry the uid and pswd values from the map.
        final FormBody body = new FormBody.Builder()
                .add("mobile", uid)
                .add("password", pswd)
                .build();
        Dog.i(TAG, "ready get tencent key：uid->" + uid);
        Request request = new Request.Builder().url(url)
                .post(body)
                .build();
        Call call = client.newCall(request);
        // enqueue is asynchronous, and OkHttp delivers both callbacks on a background thread, not
        // the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Dog.i(TAG, "getTencentVideoSignHost onFailure");
                // The snapshot keeps a concurrent destroy from nulling the field between the check
                // and the call.
                final ZMMediaCallback cb = callback;
                if (cb != null) {
                    Dog.i(TAG, "getTencentVideoSignHost onFailure onSignError");
                    cb.onSignError("获取视频秘钥失败");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                final ZMMediaCallback cb = callback;
                BaseBean<SignData> baseBean;
                try {
                    // A body that does not parse as BaseBean<SignData> throws and is reported as a
                    // sign error. A null result falls to the else branch instead.
                    baseBean = new Gson().fromJson(str, new TypeToken<BaseBean<SignData>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    Dog.i(TAG, "getTencentVideoSignHost onResponse");
                    if (cb != null) {
                        Dog.i(TAG, "getTencentVideoSignHost onResponse onSignError");
                        cb.onSignError("初始化视频失败，请重试！");
                    }
                    return;
                }
                // Only code 1 counts as success. Any other code, or a null bean, produces a fixed
                // failure message.
                if (baseBean != null && baseBean.getCode() == 1) {
                    SignData signData = baseBean.getData();
                    Dog.i(TAG, "getTencentVideoSignHost success");
                    // With no callback, the login is skipped entirely, so the room is never
                    // joined.
                    if (cb != null) {
                        cb.onSignSuccess(signData.sigstr);
                        // Capture mode 1 is set before login, ahead of any room join.
                        ILiveSDK.getInstance().setCaptureMode(1);
                        // Logs in with the same uid that was sent as the mobile form field,
                        // together with the returned sigstr.
                        ILiveLoginManager.getInstance().iLiveLogin(uid, signData.sigstr, new ILiveCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                // Negative room ids are refused. For example, "-3" in joinRoom
                                // parses to -3 and lands in the else branch after a successful
                                // login.
                                if (roomId >= 0) {
                                    Dog.i(TAG, "roomId " + roomId);
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("roomId", roomId + "");
                                    // Re-wraps the id as a string map, which joinTencentRoom
                                    // parses back into an int.
                                    joinTencentRoom(map);
                                } else {
                                    Dog.i(TAG, "getTencentVideoSignHost success,onSignError roomId->" + roomId);
                                    // Reads the field again instead of cb, so a callback cleared
                                    // after the HTTP response receives nothing.
                                    if (callback != null) {
                                        callback.onSignError("房间号错误:roomId-" + roomId);
                                    }
                                }
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                Dog.i(TAG, "getTencentVideoSignHost onError roomId->" + roomId + ",errCode->" + errCode);
                                if (callback != null) {
                                    callback.onSignError("roomId->" + roomId + ",module->" + module + ",登录失败->" + errCode + ",errMsg->" + errMsg);
                                }
                            }
                        });
                    }
                } else {
                    if (cb != null) {
                        Dog.i(TAG, "getTencentVideoSignHost onError baseBean.getCode() != 1" + roomId);
                        cb.onSignError("服务器房间数据初始化失败，请退出重试！");
                    }
                }
            }
        });
    }
}
