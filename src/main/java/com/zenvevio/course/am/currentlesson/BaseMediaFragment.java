/*
 * Joins a lesson's live video room through the ZMMediaEngine singleton and places the teacher's
 * and the user's video surfaces into a large container and a small corner container. newInstance
 * packs the arguments, onCreate reads them and derives the user's uid from the phone number,
 * onViewCreated binds the views and registers the local user, and onActivityCreated builds the
 * channel config and joins the room. The engine callback then delivers surface maps, which are
 * re-laid out on the UI thread. EventBus events drive a one-time delayed rejoin with a
 * server-assigned room id, stream push at lesson start, and camera and microphone toggles.
 * Fragment lifecycle calls are forwarded to the engine.
 */
package com.zenvevio.course.am.currentlesson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.media.base.DefaultZMMediaCallback;
import com.cyvozo.media.base.ZMMediaChannel;
import com.cyvozo.media.base.ZMMediaHelper;
import com.cyvozo.media.base.ZMMediaLogStore;
import com.cyvozo.media.base.ZMMediaRoom;
import com.cyvozo.media.base.ZMMediaUser;
import com.cyvozo.media.base.ZMSurfaceViewImpl;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.currentlesson.bean.ClassCameraEvent;
import com.zenvevio.course.am.currentlesson.bean.ClassVoiceEvent;
import com.zenvevio.lib.common.Retrofit.EventBusHelper;
import com.zenvevio.lib.common.basecomponents.BaseFragment;
import com.zenvevio.lib.common.basecomponents.FragmentInfo;
import com.zenvevio.lib.common.constants.CommonUtils;
import com.zenvevio.lib.common.constants.ConstantsNetInterface;
import com.zenvevio.lib.common.customview.PercentFrameLayout;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.tencent.TencentHostIdEvent;
import com.zenvevio.lib.signal.bean.user.IsConnectBean;
import com.zenvevio.lib.signal.socketevents.SocketIOManager;
import com.zenvevio.lib.whiteboard.bean.LessonStartBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseMediaFragment extends BaseFragment {

    public static final String TAG = "BaseMediaFragment";

    /**
     * Argument keys written by newInstance and read back in onCreate; ARG_ROOMID holds the
     * lessonUid instead of the roomId when the channel is "agora".
     */
    public static final String ARG_ROOMID = "roomId";
    public static final String ARG_LESSONUID = "lessonUid";
    public static final String ARG_LESSONTYPE = "lessonType";
    public static final String ARG_CHANNEL = "channel";
    public static final String ARG_MOBILE = "mobile";
    public static final String ARG_PSWD = "pswd";

    public String roomId = "";
    public String uid = "";
    public String lessonUid = "";
    public String lessonType;
    public String myPhoneNumber;

    /**
     * Percent values passed to PercentFrameLayout.setPosition: while only one surface exists the
     * local layout fills the area (0,0,100,100); once connected it becomes a 25x25 box starting at
     * 72%, leaving a 3% margin at the right and bottom (72+25=97).
     */
    private static final int LOCAL_X_CONNECTING = 0;    // Local preview x position
    private static final int LOCAL_Y_CONNECTING = 0;    // Local preview y position
    private static final int LOCAL_WIDTH_CONNECTING = 100;  // Local preview width
    private static final int LOCAL_HEIGHT_CONNECTING = 100; // Local preview height
    private static final int LOCAL_X_CONNECTED = 72;    // Local preview x position
    private static final int LOCAL_Y_CONNECTED = 72;    // Local preview y position
    private static final int LOCAL_WIDTH_CONNECTED = 25; // Local preview width
    private static final int LOCAL_HEIGHT_CONNECTED = 25; // Local preview height

    /**
     * The remote layout is always set to cover the whole area, whatever the connection state.
     */
    private static final int REMOTE_X = 0;  // Remote video x position
    private static final int REMOTE_Y = 0;  // Remote video y position
    private static final int REMOTE_WIDTH = 100; // Remote video width
    private static final int REMOTE_HEIGHT = 100; // Remote video height

    /**
     * Captured in onActivityCreated; until then surface callbacks only store the map and skip the
     * UI update.
     */
    private Activity activity;
    private TextView appNotification;

    private PercentFrameLayout localRenderLayout;
    private PercentFrameLayout remoteRenderLayout;
    private FrameLayout localViewContainer;
    private LinearLayout remoteUserContainer;

    /**
     * Keyed by user id string and replaced wholesale by each engine callback; null until the first
     * callback, and notifySurfaceChange does nothing while it is null.
     */
    private HashMap<String, ZMSurfaceViewImpl> surfaceViews;
    /**
     * Stays null until notifyUserChange finds a teacher; a null id makes setSurfaceView skip that
     * slot.
     */
    private String surfaceIdOfTeacher;
    private String surfaceIdOfMe;

    /**
     * When false, the user's own surface goes into the large remoteUserContainer and the teacher's
     * into the small localViewContainer; true swaps them. Toggled by tapping the small view and
     * forced true by setShowTeacher.
     */
    private boolean reverse = false;
    /**
     * When false, no surfaces are attached at all, but layout and status text are still updated.
     */
    private boolean isOpenCamera = true;

    private String currentChannel;
    private String pswd;

    /**
     * Handed to the engine in onActivityCreated and dropped in onDestroy.
     */
    private DefaultZMMediaCallback zmMediaCallback = new DefaultZMMediaCallback() {

        @SuppressLint("CheckResult")
        @Override
        public void onChangeOfSurfaceList(final HashMap<String, ZMSurfaceViewImpl> views) {
            // The map is stored before the activity check, so a later tap or camera event can
            // still lay it out even if this update was skipped.
            surfaceViews = views;
            log("列表刷新 size out ->" + views.size());
            log("surfaceListUpdate activity is null? " + (activity == null));
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                log("activity == null");
                return;
            }
            try {
                // The engine may call back off the main thread, and views may only be changed on
                // the UI thread. notifyUserChange runs first so the teacher id is current when the
                // surfaces are placed.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        log("surfaceListUpdate size ->" + views.size());
                        notifyUserChange();
                        notifySurfaceChange();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public synchronized void onError(int error, String reason) {
            Logger.i(TAG, "onError " + error);
            log("onError: " + error + " msg: " + reason);
            ToastUtil.showLongToast("加入教室失败，请离开教室重进");
        }

        @Override
        public void onSignError(String reason) {
            super.onSignError(reason);
            log("onSignError:  msg: " + reason);
            ToastUtil.showLongToast("加入教室失败，请离开教室重进");
        }
    };

    private String Tag = "BaseMediaFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive before the views
        // exist; notifySurfaceChange guards against the null containers.
        EventBusHelper.register(this);
        if (getArguments() != null) {
            roomId = getArguments().getString(ARG_ROOMID);
            lessonUid = getArguments().getString(ARG_LESSONUID);
            lessonType = getArguments().getString(ARG_LESSONTYPE);
            currentChannel = getArguments().getString(ARG_CHANNEL);
            myPhoneNumber = getArguments().getString(ARG_MOBILE);
            pswd = getArguments().getString(ARG_PSWD);
            // The uid is the phone-derived number turned into a string. It serves as the user's
            // own surface key and as part of the push stream id, and it stays "" when there are no
            // arguments.
            uid = CommonUtils.getUidByPhoneNumber(myPhoneNumber) + "";
            surfaceIdOfMe = uid;
        }
    }

    public static BaseMediaFragment newInstance(String myPhoneNumber, String pswd, String roomId,
                                                String lessonUid, String lessonType, String channel) {
        BaseMediaFragment fragment = new BaseMediaFragment();
        Bundle args = new Bundle();
        if ("agora".equals(channel)) {
            // 注意：声网rid用的是lessonUid
            args.putString(ARG_ROOMID, lessonUid);
        } else {
            // Every other channel value, including "tencent", passes roomId. For "tencent", roomId
            // may later be replaced by onTencentVideoRoomCreate.
            args.putString(ARG_ROOMID, roomId);
        }
        args.putString(ARG_LESSONUID, lessonUid);
        args.putString(ARG_LESSONTYPE, lessonType);
        args.putString(ARG_CHANNEL, channel);
        args.putString(ARG_MOBILE, myPhoneNumber);
        args.putString(ARG_PSWD, pswd);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agora, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        localViewContainer = view.findViewById(R.id.user_local_view);
        remoteUserContainer = view.findViewById(R.id.user_remote_views);

        localRenderLayout = view.findViewById(R.id.user_local_layout);
        remoteRenderLayout = view.findViewById(R.id.user_remote_layout);
        appNotification = view.findViewById(R.id.app_notification);

        // The local user is added to the engine's user list with role "me" before joining,
        // alongside the remote users the engine reports.
        IsConnectBean isConnectBean = new IsConnectBean();
        isConnectBean.setMobile(myPhoneNumber);
        isConnectBean.setRole("me");
        isConnectBean.setName("我");
        ZMMediaEngine.getInstance().addUser(ZMMediaHelper.
                buildUserFromIsConnectBean(isConnectBean.getName(), isConnectBean.getMobile(),
                        isConnectBean.getRole(), isConnectBean.getSocketId()));
        // A tap flips which surface is large and re-lays out the containers right away.
        localViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseMediaFragment.this == null || BaseMediaFragment.this.isDetached()) {
                    return;
                }
                reverse = !reverse;
                notifySurfaceChange();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        log("onActivityCreated " + getActivity());
        activity = getActivity();
        log("onViewCreatedFinish");
        // Lesson type is always "1v1" (see getLessonType). Only "agora" adds a video profile, only
        // "tencent" adds the password and sign service URL, and any other channel value gets
        // neither.
        ZMMediaChannel zmMediaChannel = new ZMMediaChannel()
                .setLessonType(getLessonType())
                .setRoomId(roomId)
                .setUid(uid)
                .setMobile(myPhoneNumber);

        if (isAgora()) {
            zmMediaChannel.setChannel("agora").setVideoProfile("13");
        } else if (isTencent()) {
            zmMediaChannel.setChannel("tencent")
                    .setPswd(pswd)
                    .setServiceUrl(ConstantsNetInterface.getNetInterfacePrefixChat() + "api/tencent/sign");
        }
        // The callback is attached before setUpAndJoinRoom, so surface updates from the join reach
        // this fragment.
        ZMMediaEngine.getInstance().initChannel(getActivity(), zmMediaChannel)
                .setCallback(zmMediaCallback).setUpAndJoinRoom(getActivity());
    }


    /**
     * 将摄像头设置为在远端
     */
    public void setShowTeacher() {
        reverse = true;
        notifySurfaceChange();
    }


    /**
     * Scans every engine user. A teacher, or a seller when lessonType is "debug-lesson", sets
     * surfaceIdOfTeacher to the uid derived from their mobile; the last match wins, and with no
     * match the previous id is kept.
     */
    private void notifyUserChange() {
        ArrayList<ZMMediaUser> list = ZMMediaEngine.getInstance().getUsers();
        log("notifyUserChange " + list.size());
        for (ZMMediaUser user : list) {
            log("ZMMediaUser->" + user);
            if (user.isTeacher() || ("debug-lesson".equals(lessonType) && user.isSeller())) {
                surfaceIdOfTeacher = CommonUtils.getUidByPhoneNumber(user.getMobile()) + "";
                log("surfaceIdOfTeacher->" + surfaceIdOfTeacher);
            }
        }
    }

    /**
     * Rebuilds both containers from scratch: surfaces are removed first because a View can have
     * only one parent, and a surface may move from one container to the other after a swap.
     */
    private void notifySurfaceChange() {
        if (BaseMediaFragment.this == null || BaseMediaFragment.this.isDetached()
                || localViewContainer == null || remoteUserContainer == null || surfaceViews == null) {
            return;
        }
        log("notifySurfaceChange");
        if (localViewContainer != null && localViewContainer.getChildCount() > 0) {
            localViewContainer.removeAllViews();
        }
        if (remoteUserContainer != null && remoteUserContainer.getChildCount() > 0) {
            remoteUserContainer.removeAllViews();
        }

        if (reverse) {
            if (isOpenCamera) {
                setSurfaceView(surfaceViews.get(surfaceIdOfTeacher), surfaceIdOfTeacher, remoteUserContainer);
                setSurfaceView(surfaceViews.get(surfaceIdOfMe), surfaceIdOfMe, localViewContainer);
            }

        } else {
            if (isOpenCamera) {
                setSurfaceView(surfaceViews.get(surfaceIdOfMe), surfaceIdOfMe, remoteUserContainer);
                setSurfaceView(surfaceViews.get(surfaceIdOfTeacher), surfaceIdOfTeacher, localViewContainer);
            }

        }
        // Map size decides connection state: own surface plus the teacher's gives 2, so the corner
        // layout is used and the notice is cleared; with only one entry the local layout fills the
        // screen and the "room_prepare" text shows.
        if (surfaceViews.keySet().size() > 1) {
            updateViewLayout(true);
            setStatus(true);
        } else {
            updateViewLayout(false);
            setStatus(false);
        }
    }

    /**
     * An empty string hides the preparation notice once both sides are present.
     */
    public void setStatus(boolean isReady) {
        if (appNotification != null) {
            appNotification.setText(isReady ? "" : getResources().getString(R.string.room_prepare));
        }
    }

    /**
     * Skips an empty uid, a missing surface entry or a surface with no SurfaceView. setZOrderOnTop
     * makes the added surface draw above the window.
     */
    private void setSurfaceView(ZMSurfaceViewImpl surfaceViewImpl, String uid, ViewGroup mMain) {
        log("uid " + uid);
        if (TextUtils.isEmpty(uid) || surfaceViewImpl == null) {
            return;
        }
        SurfaceView surfaceView = surfaceViewImpl.getSurfaceView();
        if (surfaceView == null) {
            return;
        }
        log("addView " + surfaceViewImpl);
        mMain.addView(surfaceView);
        surfaceView.setZOrderOnTop(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        ZMMediaEngine.getInstance().onLifecycleStart();
        log("onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        ZMMediaEngine.getInstance().onLifecycleResume();
        log("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        ZMMediaEngine.getInstance().onLifecyclePause();
        log("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        ZMMediaEngine.getInstance().onLifecycleStop();
        log("onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        ZMMediaEngine.getInstance().onLifecycleDestroy();
        // Only this fragment's reference is dropped, after the engine has been told to destroy.
        zmMediaCallback = null;
        log("onDestroy");
    }

    private String getMediaChannel() {
        return currentChannel;
    }

    private boolean isAgora() {
        return "agora".equals(getMediaChannel());
    }

    private boolean isTencent() {
        return "tencent".equals(getMediaChannel());
    }

    private void log(String msg) {
        // All fragment logs go to the engine's log store under Tag rather than to logcat.
        ZMMediaLogStore.getInstance().track(Tag, msg);
    }


    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTencentVideoRoomCreate(TencentHostIdEvent bean) {
        // The sticky event is removed at once so it is not redelivered to a later registration.
        // isRoomCreate allows one join per fragment instance; the join runs 800 ms later on the
        // main thread, and its errors are ignored.
        EventBusHelper.removeStickyEvent(TencentHostIdEvent.class);
        Logger.i(TAG, "onTencentVideoRoomCreate event " + bean);
        if (isRoomCreate) {
            return;
        }
        isRoomCreate = true;
        Logger.i(TAG, "onTencentVideoRoomCreate roomId：" + bean.getRoomId());
        roomId = bean.getRoomId() + "";
        //添加定时器，延迟
        Observable.timer(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                ZMMediaEngine.getInstance().joinRoom(new ZMMediaRoom().setRoomId(roomId));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * Set true by the first host id event; it never resets within this instance.
     */
    private boolean isRoomCreate;

    /**
     * 课程开始后推流，通知服务器开始录制视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonStartBeanEvent(LessonStartBean bean) {
        // Skipped while roomId is empty. For example, roomId "123" and uid "456" give the stream
        // id "123_456_main".
        if (!TextUtils.isEmpty(roomId)) {
            String streamId = roomId + "_" + uid + "_main";
            Logger.i(TAG, "onLessonStartBeanEvent streamId：" + streamId);
            Logger.i(TAG, "课程开始后推流，通知服务器开始录制视频 ");
            SocketIOManager.getInstance().tencentPushStream(streamId);
        }
    }

    /**
     * 收摄像头开关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlCamera(ClassCameraEvent bean) {
        // Stores the flag, switches the engine's local video and re-lays out; when off, both
        // containers end up empty.
        isOpenCamera = bean.isOpenCamera();
        if (isOpenCamera) {
            ZMMediaEngine.getInstance().openLocalVideo();
            log("我在打开摄像头");
        } else {
            ZMMediaEngine.getInstance().closeLocalVideo();
            log("我在关闭摄像头");
        }
        notifySurfaceChange();
    }

    /**
     * 收声音开关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlVoice(ClassVoiceEvent bean) {
        // Only switches the engine's local audio; the layout is not touched.
        if (bean.isOpenVoice()) {
            ZMMediaEngine.getInstance().openLocalAudio();
            log("我在打开声音");
        } else {
            ZMMediaEngine.getInstance().closeLocalAudio();
            log("我在关闭声音");
        }
    }


    private void updateViewLayout(boolean f) {
        if (f) {
            localRenderLayout.setPosition(LOCAL_X_CONNECTED, LOCAL_Y_CONNECTED, LOCAL_WIDTH_CONNECTED, LOCAL_HEIGHT_CONNECTED);
        } else {
            localRenderLayout.setPosition(LOCAL_X_CONNECTING, LOCAL_Y_CONNECTING, LOCAL_WIDTH_CONNECTING, LOCAL_HEIGHT_CONNECTING);
        }
        remoteRenderLayout.setPosition(REMOTE_X, REMOTE_Y, REMOTE_WIDTH, REMOTE_HEIGHT);
    }

    /**
     * Fixed value, used as the channel's lesson type regardless of the lessonType argument.
     */
    private String getLessonType() {
        return "1v1";
    }
}
