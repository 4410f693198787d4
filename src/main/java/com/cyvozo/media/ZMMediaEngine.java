/*
 * Process-wide facade over one active MediaProcessor chosen per channel. setSupportEngine records
 * channel names, and init then runs each one's application-level config. initChannel builds the
 * processor through MediaFactory, and most audio, video, mixing and room calls forward to it.
 * Those forwarding calls need initChannel to have run first and clearChannel or onLifecycleDestroy
 * not to have run since. The lifecycle hooks, setCallback and getChannel instead do nothing or
 * return "" when no processor is set. Device checks and the user-list methods work without a
 * processor, the user methods going to the shared ZMMediaUserStore.
 */
package com.cyvozo.media;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.cyvozo.media.agora.ZMMediaEngineConfigOfAgora;
import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.MediaProcessor;
import com.cyvozo.media.base.ZMMediaCallback;
import com.cyvozo.media.base.ZMMediaLogStore;
import com.cyvozo.media.base.ZMMediaRoom;
import com.cyvozo.media.base.ZMMediaUser;
import com.cyvozo.media.base.ZMMediaUserStore;
import com.cyvozo.media.talkcloud.ZMMediaEngineConfigOfTalkcloud;
import com.cyvozo.media.tencent.ZMMediaEngineConfigOfTencent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述： 音视频/白板适配管理类
 */

public class ZMMediaEngine {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed engine
     * to other threads.
     */
    private static volatile ZMMediaEngine engine;
    /**
     * Null until initChannel, and set back to null by clearChannel and onLifecycleDestroy.
     */
    private MediaProcessor processor;
    /**
     * Insertion-ordered, duplicate-free list of channel names; init walks it in this order.
     */
    private ArrayList<String> supportEngine;

    private ZMMediaEngine() {
        supportEngine = new ArrayList<>();
    }

    /**
     * Checks once without the lock for speed and again inside it, so two racing threads still
     * create only one engine.
     */
    public static ZMMediaEngine getInstance() {
        if (engine == null) {
            synchronized (ZMMediaEngine.class) {
                if (engine == null) {
                    engine = new ZMMediaEngine();
                }
            }
        }
        return engine;
    }

    /**
     * 初始化
     */
    public ZMMediaEngine init(Application application) {
        // Only names added through setSupportEngine beforehand are initialised, so call that
        // before init; unrecognised names are logged and skipped.
        for (String s : supportEngine) {
            Dog.i("support " + s + " channel,init in application");
            if (!TextUtils.isEmpty(s)) {
                if ("agora".equals(s)) {
                    ZMMediaEngineConfigOfAgora.getInstance().init(application);
                } else if ("tencent".equals(s)) {
                    ZMMediaEngineConfigOfTencent.getInstance().init(application);
                } else if ("talkcloud".equals(s)) {
                    ZMMediaEngineConfigOfTalkcloud.getInstance().init(application);
                }
            }
        }
        return engine;
    }


    /**
     * 初始化适配
     */
    public ZMMediaEngine initChannel(Activity activity, HashMap<String, String> data) {
        Dog.i("initChannel->" + data);
        // Replaces any previous processor without tearing it down, so call onLifecycleDestroy
        // first if one is active.
        processor = MediaFactory.newInstance(activity, data);
        return engine;
    }

    /**
     * 初始化
     */
    public void setUp(Activity mContext) {
        Dog.i("setUp");
        // Throws NullPointerException if initChannel has not set a processor.
        processor.setUp(mContext);
    }

    /**
     * 初始化和加入房间
     */
    public void setUpAndJoinRoom(Activity mContext) {
        Dog.i("setUpAndJoinRoom");
        processor.setUp(mContext);
        // A new ZMMediaRoom is passed straight to joinRoom as the join parameters, so setUp must
        // complete before the join starts.
        ZMMediaRoom data = new ZMMediaRoom();
        joinRoom(data);
    }


    /**
     * 设置支持哪些渠道
     */
    public ZMMediaEngine setSupportEngine(String... paramArgs) {
        List<String> data = Arrays.asList(paramArgs);
        for (String datum : data) {
            // Empty or null entries and names already present are ignored, so calling
            // setSupportEngine("agora", "agora") adds "agora" once.
            if (!TextUtils.isEmpty(datum) && !supportEngine.contains(datum)) {
                Dog.i("add support engine " + datum);
                supportEngine.add(datum);
            }
        }
        return engine;
    }

    /**
     * 设置static appid
     */
    public ZMMediaEngine setAppId(String appId) {
        Dog.i("setAppId " + appId);
        ZMMediaLogStore.getInstance().setAppId(appId);
        return engine;
    }

    /**
     * 获取底层渠道
     */
    private String getMediaSource() {
        return processor.getChannel();
    }

    private boolean isChannelOfTencent() {
        return "tencent".equals(processor.getChannel());
    }

    /**
     * 清除底层渠道
     */
    public void clearChannel() {
        Dog.i("clearChannel");
        // Drops the reference without calling onLifecycleDestroy, so the processor gets no
        // teardown call.
        processor = null;
    }

    /**
     * 设置回调函数
     */
    public ZMMediaEngine setCallback(ZMMediaCallback callback) {
        Dog.i("setCallback");
        // Unlike the media calls, this quietly does nothing when no processor is set, so the
        // callback is lost if set before initChannel.
        if (processor != null) {
            processor.setCallback(callback);
        }
        return engine;
    }

    /**
     * 关闭本地麦克
     */
    public void closeLocalAudio() {
        // Like the other forwarding calls below, this throws NullPointerException when processor
        // is null.
        processor.closeLocalAudio();
    }

    /**
     * 打开本地麦克
     */
    public void openLocalAudio() {
        processor.openLocalAudio();
    }

    /**
     * 关闭本地摄像头
     */
    public void closeLocalVideo() {
        processor.closeLocalVideo();
    }

    /**
     * 打开本地摄像头
     */
    public void openLocalVideo() {
        processor.openLocalVideo();
    }


    /**
     * 加入房间
     */
    public void joinRoom(HashMap<String, String> data) {
        processor.joinRoom(data);
    }

    /**
     * 获取底层处理器
     */
    public MediaProcessor getProcessor() {
        return processor;
    }

    /**
     * 关闭音频文件
     */
    public int stopAudioMixing() {
        return processor.stopAudioMixing();
    }

    /**
     * 继续音频文件
     */
    public int resumeAudioMixing() {
        return processor.resumeAudioMixing();
    }


    /**
     * 打开音频文件
     *
     * @param filePath           文件地址
     * @param repeat             重复次数
     */
    public int startAudioMixing(String filePath, boolean canBeHeard, boolean canBeHeardByRemote, int repeat) {
        // The return code comes from the processor unchanged, so its meaning depends on the active
        // channel.
        return processor.startAudioMixing(filePath, canBeHeard, canBeHeardByRemote, repeat);
    }

    /**
     * 暂停音频文件
     */
    public int pauseAudioMixing() {
        return processor.pauseAudioMixing();
    }

    /**
     * 设置音频文件位置
     */
    public int setAudioMixingPosition(int pos) {
        return processor.setAudioMixingPosition(pos);
    }

    /**
     * 生命周期的onPause。
     * 不是释放资源的方法，后续还会 onResume
     */
    public void onLifecyclePause() {
        if (processor != null) {
            processor.onLifecyclePause();
        }
    }

    /**
     * 生命周期的恢复方法
     * 从pause或者stop恢复的
     */
    public void onLifecycleResume() {
        if (processor != null) {
            processor.onLifecycleResume();
        }
    }

    /**
     * 销毁所有资源。
     * 不会再使用到音视频的地方调用。
     */
    public void onLifecycleDestroy() {
        if (processor != null) {
            processor.onLifecycleDestroy();
            // After destroy, the next session needs initChannel again before any media call.
            processor = null;
        }
    }

    /**
     * 生命周期的启动
     */
    public void onLifecycleStart() {
        if (processor != null) {
            processor.onLifecycleStart();
        }
    }

    /**
     * 生命周期的停止
     */
    public void onLifecycleStop() {
        if (processor != null) {
            processor.onLifecycleStop();
        }
    }


    /**
     * 获取当前的音视频渠道
     */
    public String getChannel() {
        if (processor != null) {
            return processor.getChannel();
        }
        // With no processor the channel reads as "", so isChannelOf("") is true and every real
        // channel name is false.
        return "";
    }

    /**
     * 判定某个渠道
     */
    public boolean isChannelOf(String channel) {
        return getChannel().equals(channel);
    }

    /**
     * 检测麦克风是否可用
     *
     * @return true 可用   false 不可用
     */
    public boolean checkMicrophone(Context context) {
        boolean isOpen;
        try {
            // Constructing and releasing a MediaRecorder probes that the recorder can be created;
            // any exception, including from getPackageManager, makes the result false.
            android.media.MediaRecorder recorder = new android.media.MediaRecorder();
            recorder.release();
            PackageManager pm = context.getPackageManager();
            // Reports true only when the recorder probe succeeded and the device declares the
            // microphone feature.
            isOpen = pm.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        } catch (Exception e) {
            isOpen = false;
            e.printStackTrace();
            Dog.i("checkMicrophone error " + e.getMessage());
        }
        return isOpen;
    }

    /**
     * 检测是否有指定朝向的摄像头
     *
     * @param cameraId {@link android.hardware.Camera.CameraInfo#CAMERA_FACING_BACK}
     *                 {@link android.hardware.Camera.CameraInfo#CAMERA_FACING_FRONT}
     * @return true 有   false 没有
     */
    public boolean checkFaceCamera(int cameraId) {
        try {
            // Scans every camera and returns on the first whose facing matches; with no cameras or
            // an exception the result is false.
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraId == cameraInfo.facing) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Dog.i("checkFaceCamera error " + e.getMessage());
        }
        return false;
    }

    /**
     * 检测前置摄像头和麦克风是否可用
     *
     * @return true 可用  false 不可用
     */
    public boolean checkDevice(Context context) {
        // Short-circuits, so the camera scan runs only when the microphone check passed.
        return checkMicrophone(context) && checkFaceCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * 清空用户列表
     */
    public void clearUsers() {
        // These user methods go to the shared store and work whether or not a processor exists.
        ZMMediaUserStore.getInstance().clearUsers();
    }

    /**
     * 添加用户列表
     */
    public void addUser(ZMMediaUser user) {
        ZMMediaUserStore.getInstance().addUser(user);
    }

    /**
     * 移除用户
     */
    public void removeUser(ZMMediaUser user) {
        ZMMediaUserStore.getInstance().removeUser(user);
    }

    /**
     * 根据手机号移除用户
     */
    public void removeUserByMobile(String mobile) {
        ZMMediaUserStore.getInstance().removeUserByMobile(mobile);
    }

    /**
     * 获取用户列表
     */
    public ArrayList<ZMMediaUser> getUsers() {
        return ZMMediaUserStore.getInstance().getUsers();
    }

    /**
     * 获取当前版本号
     */
    public String getSDKVersion() {
        // Fixed string, parentheses included, independent of the channel SDK's own version.
        return "(1.1.3)";
    }
}
