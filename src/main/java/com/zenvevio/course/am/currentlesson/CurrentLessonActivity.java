/*
 * Runs the live classroom screen for a student: it reads the lesson extras, picks the allowed
 * real-time media channels, opens the lesson socket, and hosts the whiteboard, lesson header,
 * media and video player fragments. Teacher actions reach it as beans on one RxBus subscription
 * and through EventBus handlers, and socket callbacks reach it through a SocketIoListener. Those
 * inputs drive shared flags such as isStartLesson, isUploadCourse and isMp3Control, the status
 * overlay, tool button states and audio or video playback. onCreate must add the fragments and
 * register every listener before toConnect is called, and onDestroy tears all of them down. The
 * help button takes a screenshot, stores it and submits a question, and a broadcast receiver warns
 * when the device leaves Wi-Fi.
 */
package com.zenvevio.course.am.currentlesson;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxiaoke.packer.helper.PackerNg;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.media.base.ZMMediaHelper;
import com.cyvozo.media.base.ZMMediaLogStore;
import com.cyvozo.media.net.ZMMediaLogRequestArgs;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.currentlesson.bean.ClassCameraEvent;
import com.zenvevio.course.am.currentlesson.bean.ClassVoiceEvent;
import com.zenvevio.course.am.currentlesson.bean.IsHelpBean;
import com.zenvevio.course.am.currentlesson.bean.ToolControlBean;
import com.zenvevio.course.am.currentlesson.dialog.CloseLessonDialog;
import com.zenvevio.course.am.currentlesson.dialog.ConnectStatusInfoView;
import com.zenvevio.course.am.currentlesson.dialog.CurrentLessonGuideFragment;
import com.zenvevio.course.am.currentlesson.dialog.OnLineHelpDialogFragment;
import com.zenvevio.course.am.currentlesson.dialog.UploadImgDialogFragment;
import com.zenvevio.course.am.db.bean.LessonMP3Bean;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.LessonMP3DaoHelper;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.encrypt.AES;
import com.zenvevio.course.am.widget.SwitchAnimTextView;
import com.zenvevio.lib.common.Retrofit.EventBusHelper;
import com.zenvevio.lib.common.basecomponents.CustomPopWindow;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.lib.common.constants.ZMRole;
import com.zenvevio.lib.common.customview.SelectImageView;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.CustomerDialog;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.common.service.NetworkStateService;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.ImageCompressUtils;
import com.zenvevio.lib.core.utils.NetworkUtils;
import com.zenvevio.lib.core.utils.PackageUtils;
import com.zenvevio.lib.core.utils.PreferencesUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.play.MediaPlayState.LocalPlayback;
import com.zenvevio.lib.play.MediaPlayState.Playback;
import com.zenvevio.lib.play.bean.ISVoiceReady;
import com.zenvevio.lib.signal.apiservices.NetworkWrapper;
import com.zenvevio.lib.signal.bean.UploadPPTBean;
import com.zenvevio.lib.signal.bean.UserConnectErrorBean;
import com.zenvevio.lib.signal.bean.channel.ChannelBean;
import com.zenvevio.lib.signal.bean.user.IsConnectBean;
import com.zenvevio.lib.signal.bean.user.IsJoinRoomBean;
import com.zenvevio.lib.signal.bean.webrtc.UserConfigBean;
import com.zenvevio.lib.signal.bean.webrtc.UserJoinedBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VideoFileBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VoiceFileBean;
import com.zenvevio.lib.signal.socketevents.SocketIOManager;
import com.zenvevio.lib.videoplayer.VideoPlayerFragment;
import com.zenvevio.lib.videoplayer.custom.VideoUtil;
import com.zenvevio.lib.whiteboard.WhiteBoardFragment;
import com.zenvevio.lib.whiteboard.bean.CloseCurrentLesson;
import com.zenvevio.lib.whiteboard.bean.LessonEndBean;
import com.zenvevio.lib.whiteboard.bean.LessonStartBean;
import com.zenvevio.lib.whiteboard.bean.UploadPPT;
import com.zenvevio.lib.whiteboard.bean.UserLeaveRoomBean;
import com.zenvevio.lib.whiteboard.bean.VideoCloseBean;
import com.zenvevio.lib.whiteboard.brush.ControlView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 上课教室页面
 */

public class CurrentLessonActivity extends BaseActivity implements
        VideoPlayerFragment.OnVideoPlayerFragmentInteractionListener, ControlView.WhiteBoardAClickListener {

    /**
     * Used as the Android log tag and as the key under which log() and openCurrentLessonActivity
     * record entries in ZMMediaLogStore.
     */
    public static String TAG = "CurrentLessonActivity";
    /**
     * Holds LessonTopFragment; isShowTopBottomFragment toggles its visibility, and that toggle is
     * the only place it changes.
     */
    @BindView(R.id.current_top_framlayout)
    FrameLayout topFrameLayout;
    @BindView(R.id.img_help)
    SelectImageView imgHelp;
    @BindView(R.id.img_video)
    SelectImageView imgVideo;
    @BindView(R.id.img_voice)
    SelectImageView imgVoice;
    @BindView(R.id.img_upload)
    SelectImageView imgUpload;
    @BindView(R.id.img_info)
    SelectImageView imgInfo;
    @BindView(R.id.go_lesson_list)
    TextView goLessonList;
    /**
     * Rolling status ticker fed by the socket callbacks and the EventBus handlers;
     * setSwitchLayoutParams moves its right margin depending on whether the control bar is shown.
     */
    @BindView(R.id.switch_tv)
    SwitchAnimTextView switchTv;
    @BindView(R.id.lesson_status)
    TextView mLessonStatus;    //课程状态
    /**
     * Shown or hidden by ToolControlBean and hidden together with the top bar; when it is hidden
     * the ticker margin drops to zero.
     */
    @BindView(R.id.ll_control)
    LinearLayout llControl;    //上传课件按钮布局
    /**
     * The overlay that setLessonType shows together with its status text; while it is visible the
     * whiteboard is not drawable.
     */
    @BindView(R.id.go_courses_list_layout)
    LinearLayout mGoCourseLayout;
    /**
     * This layout id is also the container that addMediaFragment replaces with the media fragment.
     */
    @BindView(R.id.webrtc_call_framelayout)
    FrameLayout mWebRtcFrameLayout;
    /**
     * The shared SocketIOManager singleton; onCreate initialises and connects it, and onDestroy
     * calls onDestory on it.
     */
    private SocketIOManager mSocketIoManager;
    /**
     * Rebuilt on every status-button click, so it only ever refers to the latest popup.
     */
    private CustomPopWindow statusInfoPopWindow;
    /**
     * Stays null until onUserJudge accepts a channel; addMediaFragment creates a new one each time
     * it runs.
     */
    private BaseMediaFragment userMediaFragment; //声网，腾讯音视频
    /**
     * Created in setFragment before the socket connects; setLessonType and onStart dereference it
     * without a null check.
     */
    private WhiteBoardFragment mWhiteBoardFragment;
    private LessonTopFragment mLessonTopFragment;
    /**
     * Posts the delayed auto-hide message; onDestroy clears its queue and sets it to null.
     */
    private MyHandler myHandler;

    /**
     * Screenshot taken on devices below API 21; saveToSD recycles it on the io thread once it is
     * written.
     */
    Bitmap bitmap = null;

    /**
     * Flips on each call to isShowTopBottomFragment; true means the most recent call hid the bars.
     */
    private boolean isShowTopBottom = false;//是否隐藏上下布局
    /**
     * Set true only by LessonStartBean and never reset here; it gates the help, voice and upload
     * buttons and the leave confirmation in onBack.
     */
    private boolean isStartLesson = false;//课程是否已经开始
    /**
     * Latest UploadPPT.isShow value; combined with isStartLesson it picks the status overlay text.
     */
    private boolean isUploadCourse = false; //是否上传课件
    /**
     * False from onStop until onStart or onResume; UploadPPT beans that arrive in that window are
     * dropped.
     */
    private boolean canOperateFragment = true; //是否可以进行一些消息处理
    //监听当前网络状态
    private NetStateReceiver receiver;
    /**
     * Last networkStatus value received by NetStateReceiver.
     */
    private int recordState = 0;  //网络状态记录
    /**
     * Holds 2 while the last known state was Wi-Fi (onCreate sets it from isWifiConnected); any
     * other broadcast resets it to 0, so the warning dialog appears once per drop from Wi-Fi.
     */
    private int tempState = 0;
    /**
     * Numeric id taken from the stored mobile number in onCreate.
     */
    private int UserMobile;      //用户号码

    /**
     * Floor for UserMobile: for a stored number "10012345678", substring(2) gives 12345678, which
     * is below 100000000, so it becomes 112345678; "13812345678" gives 812345678 and stays
     * unchanged.
     */
    private int standardValues = 100000000;
    /**
     * True while teacher audio is loaded or playing; onKeyDown then sends the volume keys to the
     * music stream instead of the voice-call stream.
     */
    private boolean isMp3Control = false;   //声音提示 对应的控制
    /**
     * True after onSaveInstanceState until onStart, onResume or onRestoreInstanceState; while it
     * is set, isShowTopBottomFragment does nothing.
     */
    private boolean joinOnSaveInstance = false;
    AudioManager  audio;
    /**
     * Voice-call volume saved in onPause and applied again in onRestart.
     */
    private int currentVolume;

    private UserInfoBean user;

    /**
     * App version name sent to the socket in init.
     */
    private String version="";
    /**
     * "unmute" only when the device reports a microphone and has a front camera, otherwise "mute";
     * passed to socket init.
     */
    private String muteType = "";
    /**
     * Comma-separated list of allowed channel names; onUserJudge tests it with contains.
     */
    private String currentMode;

    /**
     * Checked in onUserJudge; while true, a matching arbitration result adds no media fragment.
     */
    private boolean agoraConnection = false;      //声网通道是否连接
    /**
     * Plays the same role as agoraConnection for the second channel.
     */
    private boolean tencentConnection = false;   //腾讯通道是否连接
    /**
     * Built on a video "upload" command or on the first "play"; once non-empty, a "play" command
     * does not rebuild it.
     */
    private String videoUrl = ""; //老师发来的播放视频文件路径
    /**
     * Set by the audio "upload" command and used to build the URL on a fresh "play".
     */
    private String voiceFileName; //老师上传的音频文件名
    //上课类型，默认是正式课
    private String lessonTypeValue="regular-lesson";

    /**
     * Camera toggle state; each press of the camera button posts it as a ClassCameraEvent.
     */
    private boolean isCamera=true;//是否开启视频默认开启
    /**
     * Microphone toggle state; each press of the voice button posts it as a ClassVoiceEvent.
     */
    private boolean isVoice=true;//是否开启麦克风默认开启
    //Intent
    Intent networkStateIntent;
    /**
     * Set true by addMediaFragment; until then the camera button returns at once.
     */
    private boolean isHasVideo=false;//该课程是否含有视频


    /**
     * Records a lesson start that arrived before any media fragment existed, so addMediaFragment
     * can call setShowTeacher once one is created.
     */
    private boolean isBeforeStart = false; //上课前就进入教室

    /**
     * Packs the lesson data into extras under the same keys onCreate reads back, then starts the
     * screen for a result; finish sends back lessTypeValue as that result.
     */
    public static void openCurrentLessonActivity(Activity activity, String lessonId, String lessonUId, long startTime, long endTime, int duration,
                                          String subject, String lessonType, String teacherName,  boolean hasTencentChannel, int requestCode) {


        Intent intent = new Intent(activity, CurrentLessonActivity.class);
        intent.putExtra("lessonId",lessonId);
        intent.putExtra("lessonUId",lessonUId);
        intent.putExtra("startTime",startTime);
        intent.putExtra("endTime",endTime);
        intent.putExtra("duration",duration);
        intent.putExtra("subject",subject);
        intent.putExtra("lessonType",lessonType);
        intent.putExtra("teacherName",teacherName);
        intent.putExtra("hasTencentChannel",hasTencentChannel);
        ZMMediaLogStore.getInstance().track(TAG, "openCurrentLessonActivity");
        activity.startActivityForResult(intent,requestCode);
    }

    /**获取上课前传过来的值*/
    private String lessonId;
    /**
     * Used as the path segment of the media URLs, as the room key in socket init, and as the
     * lesson id for log upload and help submission.
     */
    private String lessonUId;
    private long startTime;
    private long endTime;
    private int duration;
    private String subject;
    //课程类型，如正式课，测评课，调试课
    private String lessonType;
    private String teacherName;
    /**
     * Chooses the default channel list in onCreate: both channel names when true, only the first
     * when false.
     */
    private boolean hasTencentChannel = false; //是否双通道
    /**
     * Steps run in a fixed order: read extras and derive lessonTypeValue, choose currentMode, set
     * up audio and mute state, start network watching, subscribe to RxBus, add the fragments,
     * record the lesson for MP3 upload, then initialise and connect the socket.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VideoUtil.hideActionBar(this);
        // Paired with EventBusHelper.unregister in onDestroy; it enables the @Subscribe handlers
        // below.
        EventBusHelper.register(this);

        // Empties the media engine's user list before this lesson's onUserConnect callbacks add
        // users.
        ZMMediaEngine.getInstance().clearUsers();
        user = UserInfoDaoHelper.get();

        Intent  intent = getIntent();
        if(intent != null){
            lessonId = intent.getStringExtra("lessonId");
            lessonUId = intent.getStringExtra("lessonUId");
            startTime = intent.getLongExtra("startTime", 0);  //上课开始时间
            endTime = intent.getLongExtra("endTime", 0);
            duration = intent.getIntExtra("duration", 0);  //获取上课时间长度
            subject = intent.getStringExtra("subject");
            lessonType = intent.getStringExtra("lessonType");  //如正式课，测评课，调试课
            teacherName = intent.getStringExtra("teacherName");
            hasTencentChannel = intent.getBooleanExtra("hasTencentChannel",false);
            // Maps the display type by substring: a lessonType containing the evaluation word
            // gives "test-lesson", one containing the debug word gives "debug-lesson", and
            // anything unmatched falls back to "regular-lesson".
            if (lessonType.contains("正式")) {
                lessonTypeValue= "regular-lesson";
            } else if (lessonType.contains("测评")) {
                lessonTypeValue= "test-lesson";
            } else if (lessonType.contains("调试")) {
                lessonTypeValue= "debug-lesson";
            }else{
                lessonTypeValue= "regular-lesson";
            }
        }
        AgentConstant.onEventType(CurrentLessonActivity.this,"3_1dui1_shangkeleixing",lessonTypeValue);

        /**设置选用的通道*/
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);
        // The default that local preferences fall back to when the remote parameter is not usable.
        String defaultConfigValue = "";
        if(hasTencentChannel) {
            defaultConfigValue = "agora,tencent1";
        }
        else
        {
            defaultConfigValue = "agora";
        }
        // An empty remote value or "default" keeps the stored preference; a single valid channel
        // name overrides it; any other value shows a toast and falls back to the preference. A
        // remote override names one channel, so onUserJudge then accepts only that one.
        String mPara = OnlineConfigAgent.getInstance().getConfigParams(this,"rtc_channel");
        if(StringUtils.isEmpty(mPara) || mPara.equals("default"))
        {
            currentMode = PreferencesUtils.getString(this,"currentMode",defaultConfigValue);
        }
        else
        {
            if(mPara.equals("agora") || mPara.equals("tencent1"))
            {
                currentMode = mPara;
            }
            else
            {
                ToastUtil.showShortToast("云参数设置错误！使用本地设置参数" + mPara);
                currentMode = PreferencesUtils.getString(this,"currentMode",defaultConfigValue);
            }
        }

        audio = (AudioManager) this.getSystemService(this.AUDIO_SERVICE);

        //获取当前版本号
        version= PackageUtils.getAppVersionName(this);
        //是否静音
        if(isMicrophoneGood(this)&&checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)){
            muteType="unmute";
        }else{
            muteType="mute";
        }
        myHandler = new MyHandler(this);
        //netWorKState
        networkStateIntent = new Intent(CurrentLessonActivity.this, NetworkStateService.class);//创建Intent对象
        // Starts the service that sends the network-state broadcasts filtered below; onDestroy
        // stops it with the same intent.
        startService(networkStateIntent);
        // Starting on Wi-Fi means the first non-Wi-Fi broadcast shows the warning dialog.
        if (NetworkUtils.isWifiConnected(this)) {
            tempState =2;
        }
        receiver = new NetStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.text.android.network.state");
        registerReceiver(receiver, filter);
        // One subscription dispatches every bean type by instanceof; onDestroy unsubscribes it.
        rxSubscription = RxBus.getInstance().toObserverable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        // Lesson start: shows the teacher in the media fragment or defers that
                        // through isBeforeStart, enables the tools, then sets the overlay
                        // according to whether courseware has arrived.
                        if (object instanceof LessonStartBean) {
                            if(userMediaFragment != null){
                                userMediaFragment.setShowTeacher();
                            }else
                            {
                                isBeforeStart = true;
                            }
                            isStartLesson = true;
                            controlOperate(true);
                            if(connectStatusView != null) {
                                connectStatusView.addStatusInfo("开始上课");
                            }
                            // Courseware already uploaded hides the overlay and enables drawing;
                            // otherwise the overlay waits for courseware.
                            if (isUploadCourse){
                                setLessonType("",false);
                            }else {
                                setLessonType("等待老师上传课件",true);
                            }
                            // Each lesson start toggles the top and bottom bars once.
                            isShowTopBottomFragment();
                        } else if (object instanceof LessonEndBean) {
                            setLessonType("课程已结束",true);
                            controlOperate(false);
                            if(connectStatusView != null) {
                                connectStatusView.addStatusInfo("课程已结束");
                            }
                            // Any exception from starting the upload service is swallowed, so the
                            // end dialog still appears.
                            try
                            {
                                Intent uploadMp3Intent = new Intent(CurrentLessonActivity.this,UploadLesoonMP3Service.class );//创建Intent对象
                                startService(uploadMp3Intent);
                            }catch (Exception e)
                            {

                            }
                            AgentConstant.onEvent(CurrentLessonActivity.this,"class_end");
                            removeVideoFragment();
                            CommonDialogStyle commonDialogStyle = new CommonDialogStyle("当前课程已结束", "", "好的",
                                    false, 0, 0, 0, Gravity.LEFT, "友情提示", true, 0);
                            new WithoutFoxDialog(CurrentLessonActivity.this, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                                @Override
                                public void leftBtnOnclick(Dialog dialog) {

                                }

                                @Override
                                public void rightBtnOnclick(Dialog dialog) {
                                    dialog.cancel();
                                    finish();
                                }
                            }).show();
                        } else if (object instanceof UploadPPT) {
                            // Courseware changes arriving while the screen is stopped are dropped.
                            if (!canOperateFragment){
                                return;
                            }
                            UploadPPT uploadPPT = (UploadPPT) object;
                            isUploadCourse = uploadPPT.isShow;
                            // Courseware present before the lesson starts gives a
                            // waiting-for-start overlay; courseware removed gives the
                            // waiting-for-courseware overlay.
                            if (isUploadCourse){
                                if (isStartLesson){
                                    setLessonType("",false);
                                }else {
                                    setLessonType("等待课程开始",true);
                                }
                            }else {
                                setLessonType("等待老师上传课件",true);
                            }
                        } else if (object instanceof CloseCurrentLesson){
                            CloseCurrentLesson lesson= (CloseCurrentLesson) object;
                            if(lesson.isToast){
                                ToastUtil.showShortToast("页面出错啦，重新进去吧！");
                            }
                            goBack();
                        } else if (object instanceof IsHelpBean){
                            //截图已保存，弹出问题填写框
                            imgHelp.setEnabled(true);
                            if (customerDialog != null){
                                if (customerDialog.isShowdialog()){
                                    customerDialog.dismissDialog();
                                }
                            }
                            new OnLineHelpDialogFragment(new OnLineHelpDialogFragment.OnLineHelpCallBack() {
                                @Override
                                public void onCallBack(String s) {
                                    submitQuestion(s);
                                }
                            }).show(getSupportFragmentManager(), "OnLineHelpDialogFragment");

                        }
                        else if(object instanceof VideoFileBean)
                        {
                            VideoFileBean mVideo = (VideoFileBean)object;
                            switch (mVideo.getType())
                            {
                                // The file name takes priority over the full URL; the current-time
                                // query makes each built URL different. Any open player is
                                // removed, and playback waits for a "play" command.
                                case "upload":
                                    if(!StringUtils.isEmpty(lessonUId)) {
                                        ToastUtil.showShortToast("收到老师上传的视频。准备播放");
                                        if(!StringUtils.isEmpty(mVideo.getFileName()))
                                        {
                                            videoUrl = "https://media.example/" + lessonUId + "/" + mVideo.getFileName() + "?t=" + System.currentTimeMillis();
                                        }
                                        else if(!StringUtils.isEmpty(mVideo.getFullUrl()))
                                        {
                                            videoUrl = mVideo.getFullUrl();
                                        }
                                    }
                                    removeVideoFragment();
                                    break;
                                // Stops and releases the static player when there is one, then
                                // removes the fragment.
                                case "close":
                                    if(VideoPlayerFragment.getPlayer() != null)
                                    {
                                        VideoPlayerFragment.getPlayer().stop();
                                        VideoPlayerFragment.getPlayer().release();
                                        ToastUtil.showShortToast("老师关闭了视频播放。");
                                    }
                                    removeVideoFragment();
                                    Log.d("voiceTest", "close");
                                    break;

                                // Builds the URL only when none is stored yet; with no player it
                                // adds a player fragment for the URL, otherwise it resumes the
                                // existing player.
                                case "play":
                                    if(StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(lessonUId)) {
                                        if(!StringUtils.isEmpty(mVideo.getUrl()))
                                        {
                                            videoUrl = "https://media.example/" + lessonUId + "/" + mVideo.getUrl() + "?t=" + System.currentTimeMillis();
                                        }else if(!StringUtils.isEmpty(mVideo.getFullUrl()))
                                        {
                                            videoUrl = mVideo.getFullUrl();
                                        }}
                                    if(VideoPlayerFragment.getPlayer() == null)
                                    {
                                        if(!StringUtils.isEmpty(videoUrl))
                                        {
                                            addVideoPlayerFragment(videoUrl);
                                        }
                                    }
                                    else
                                    {
                                        VideoPlayerFragment.getPlayer().setPlayWhenReady(true);
                                    }

                                    break;
                                case "pause":
                                    Log.d("voiceTest", "pause");
                                    if(VideoPlayerFragment.getPlayer() != null)
                                    {
                                        VideoPlayerFragment.getPlayer().setPlayWhenReady(false);
                                        Log.d("PlayerTest", "pause=" + VideoPlayerFragment.getPlayer().getPlayWhenReady());
                                    }

                                    break;
                                // Seconds arrive as text and any fraction is cut off: "12.7"
                                // becomes "12" and seekTo(12000) milliseconds. Non-numeric text
                                // makes parseInt throw NumberFormatException.
                                case "dragtime":
                                    String mTimeStr = mVideo.getDragtime();
                                    if(VideoPlayerFragment.getPlayer() != null)
                                    {
                                        if(mTimeStr != null && mTimeStr.length() > 0)
                                        {
                                            if(mTimeStr.lastIndexOf(".") == -1)
                                            {
                                                VideoPlayerFragment.getPlayer().seekTo((Integer.parseInt(mTimeStr.substring(0, mTimeStr.length())) * 1000));
                                            }
                                            else
                                            {
                                                VideoPlayerFragment.getPlayer().seekTo((Integer.parseInt(mTimeStr.substring(0,mTimeStr.lastIndexOf("."))) * 1000));
                                            }

                                        }
                                    }
                                    Log.d("voiceTest", "dragtime");
                                    break;

                            }
                        }
                        else if(object instanceof VoiceFileBean)
                        {
                            VoiceFileBean voiceFileBean = (VoiceFileBean)object;
                            switch (voiceFileBean.getType())
                            {
                                // Drops the player and returns the volume keys to the voice-call
                                // stream.
                                case "close":
                                    Log.d("voiceTest", "close");
                                    if(localPlayback != null)
                                    {
                                        localPlayback.stop(false);
                                        localPlayback = null;
                                        isMp3Control = false;
                                    }
                                    break;
                                case "pause":
                                    Log.d("voiceTest", "pause");
                                    if(localPlayback != null)
                                    {
                                        localPlayback.pause();
                                        isMp3Control = false;
                                    }
                                    break;

                                // A paused player resumes; otherwise a fresh URL is built from
                                // voiceFileName and played. With no player (no "upload" yet)
                                // nothing happens.
                                case "play":
                                    Log.d("voiceTest", "play");
                                    AgentConstant.onEvent(CurrentLessonActivity.this,"3_1dui1_sk_yinpin");
                                    AgentConstant.onEvent(CurrentLessonActivity.this,"mp3_play");
                                    //状态2为暂停，继续播放
                                    if(localPlayback != null && (localPlayback.getState() == Playback.STATE_PAUSED))
                                    {
                                        localPlayback.start();
                                        Log.d("voiceTest", "start");
                                        isMp3Control = true;
                                    }
                                    else
                                    {
                                        if(localPlayback != null)
                                        {
                                            String mUrl = "https://media.example/" + lessonUId + "/" + voiceFileName + "?t=" + System.currentTimeMillis();
                                            try
                                            {
                                                localPlayback.play(mUrl);
                                            }
                                            catch (Exception e)
                                            {
                                                ToastUtil.showShortToast("抱歉，暂时无法播放音频");
                                            }

                                        }
                                    }

                                    break;
                                // Stores the file name and creates the player once; playback
                                // starts only on a later "play".
                                case "upload":
                                    Log.d("voiceTest", "upload");
                                    ToastUtil.showShortToast("收到老师上传的音频。准备播放");
                                    voiceFileName = voiceFileBean.getFileName();
                                    if(localPlayback == null)
                                    {
                                        localPlayback = new LocalPlayback(CurrentLessonActivity.this);
                                        localPlayback.setCallback(new MediaPlayerEvent());
                                    }
                                    AgentConstant.onEvent(CurrentLessonActivity.this,"mp3_loading");
                                    break;

                                // Same seconds-to-milliseconds conversion as the video dragtime
                                // branch, sent to the audio player.
                                case "dragtime":
                                    Log.d("voiceTest", "dragtime");
                                    String mTimeStr = voiceFileBean.getDragtime();
                                    if(localPlayback != null)
                                    {
                                        if(mTimeStr != null && mTimeStr.length() > 0)
                                        {
                                            if(mTimeStr.lastIndexOf(".") == -1)
                                            {
                                                localPlayback.seekTo((Integer.parseInt(mTimeStr.substring(0, mTimeStr.length())) * 1000),false);
                                            }
                                            else
                                            {
                                                localPlayback.seekTo((Integer.parseInt(mTimeStr.substring(0,mTimeStr.lastIndexOf("."))) * 1000),false);
                                            }

                                        }
                                    }

                                    break;
                            }
                        }
                        else if (object instanceof ISVoiceReady)
                        {
                            Log.d("voiceTest", "huanchong");
                            AgentConstant.onEvent(CurrentLessonActivity.this,"mp3_loaded");
                            isMp3Control = true;
                        }
                        else if(object instanceof UserLeaveRoomBean)
                        {
                            if(localPlayback != null)
                            {
                                localPlayback.stop(false);
                                localPlayback = null;
                                isMp3Control = false;
                            }

                        }
                        else if(object instanceof VideoCloseBean)
                        {
                            removeVideoFragment();
                        }
                        else if(object instanceof ToolControlBean)
                        {
                            ToolControlBean item = (ToolControlBean)object;
                            if(llControl != null)
                            {
                                llControl.setVisibility(item.isShow ?View.VISIBLE:View.GONE);
                                setSwitchLayoutParams(!item.isShow);
                            }

                        }

                    }
                });

        // The whiteboard must exist before onStart sets its click listener and before
        // setLessonType runs.
        setFragment();
        // Drops the first two characters of the mobile number and parses the rest; see
        // standardValues for worked numbers.
        String mobile = user.getMobile();
        UserMobile = Integer.parseInt(mobile.substring(2,mobile.length()));
        if(UserMobile < standardValues) //如果获取到的id小于一个标准值，需额外加上一个标准
        UserMobile = UserMobile + standardValues;
        Log.i(TAG,"UserMobile:" + UserMobile + ";;;;mobile.substring(2,mobile.length():" + mobile.substring(2,mobile.length()));
        /**将课程uid，课程结束时间、手机号存入本地数据库*/
        LessonMP3Bean dbBean = new LessonMP3Bean();
        dbBean.setEndTime(endTime);
        dbBean.setLessonUid(lessonUId);
        dbBean.setUserPhone(user.getMobile());
        LessonMP3DaoHelper.insert(dbBean);

        // The listener must be set before init and toConnect so no early callback is lost.
        mSocketIoManager = SocketIOManager.getInstance();
        mSocketIoManager.setSocketIoListener(getConnectionListener());
        // The stored password is decrypted before it is passed; the market value comes from
        // PackerNg, with the UMENG_CHANNEL meta-data passed alongside.
        mSocketIoManager.init(user.getRealName(), user.getMobile(), AES.getDecryptStr(user.getPassword()),
                lessonUId, lessonTypeValue, "student", "-1", "-1", version,currentMode, duration, muteType,  PackerNg.getMarket(this, getAppMetaData(this,
                        "UMENG_CHANNEL")),user.getSessionId());
        Log.i(TAG,"CurrentLessonActivity----------mSocketIoManager.toConnect()");
        mSocketIoManager.toConnect();
        // Created after toConnect; callbacks that run before this line skip the status log through
        // their null checks.
        connectStatusView = new ConnectStatusInfoView(this);
        if (switchTv != null) {
            switchTv.setData("正在加入教室", ScreenUtils.dp2px(this, 63), 2000);
        }
        // The guide dialog appears while the "class_guide" preference is true, and true is its
        // default.
        if(PreferencesUtils.getBoolean(this,"class_guide",true))
        {
            CurrentLessonGuideFragment guideFragment = new CurrentLessonGuideFragment();
            guideFragment.show(getSupportFragmentManager(),"CurrentLessonGuideFragment");
        }
        log("onCreate");
    }


    private  VideoPlayerFragment videoPlayerFragment;

    /**
     * commitAllowingStateLoss lets a teacher command add the player even after
     * onSaveInstanceState, where a plain commit would throw.
     */
    private void addVideoPlayerFragment(String uri)
    {
        AgentConstant.onEvent(this,"3_1dui1_sk_shipin");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        videoPlayerFragment = VideoPlayerFragment.newInstance
                (new VideoPlayerFragment.UriSample("cats", null, null, null, false, uri, null));

        transaction.add(R.id.videoplayer_framelayout, videoPlayerFragment, VideoPlayerFragment.TAG);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes the fragment only when it is attached; the field keeps the instance, and a later
     * "play" with no player adds a new one.
     */
    private void removeVideoFragment()
    {
        if(videoPlayerFragment != null && videoPlayerFragment.isAdded())
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(videoPlayerFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**显示课程详情 以及相关操作等提示*/
    private void setFragment() {
        mWhiteBoardFragment = new WhiteBoardFragment();
        mWhiteBoardFragment.setWhiteboardListener();
        mLessonTopFragment = new LessonTopFragment();
        Bundle userBundle = new Bundle();
        userBundle.putString("user_id",user.getUserId());
        userBundle.putString("user_name",user.getRealName());
        userBundle.putString("user_avatar",user.getHeadImage());
        userBundle.putString("user_grade",user.getGrade());
        userBundle.putString("user_mobile",user.getMobile());
        mWhiteBoardFragment.setArguments(userBundle);

        Bundle bundle = new Bundle();
        bundle.putLong("startTime",startTime);
        bundle.putLong("endTime",endTime);
        bundle.putInt("duration",duration);
        bundle.putString("subject",subject);
        bundle.putString("lessonType",lessonType);
        bundle.putString("teacherName",teacherName);
        mLessonTopFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.current_top_framlayout,mLessonTopFragment,LessonTopFragment.TAG);
        transaction.add(R.id.whiteboard_framlayout,mWhiteBoardFragment,WhiteBoardFragment.TAG);
        transaction.commitAllowingStateLoss();

    }

    /**
     * Sets voice-call stream volume with no UI flags; does nothing before audio is obtained.
     */
    public void setCallVolume(int volume){
        if(audio != null) {
            audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
        }
    }

    /**
     * Creates and releases a MediaRecorder, but the result depends only on the package manager's
     * microphone feature flag.
     */
    public static boolean isMicrophoneGood(Context context) {
        new MediaRecorder().release();
        /** 设备是否具备麦克风 */
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }
    /**
     * Scans every camera's CameraInfo for the requested facing; on GINGERBREAD or lower it returns
     * false without checking.
     */
    private static boolean checkCameraFacing(final int facing) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            final int cameraCount = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, info);
                if (facing == info.facing) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reattaches this activity as the whiteboard click listener on every start and re-allows
     * courseware events.
     */
    @Override
    protected void onStart() {
        super.onStart();

        canOperateFragment = true;
        joinOnSaveInstance = false;

        mWhiteBoardFragment.setWhiteBoardClickListener(this);
        log("onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();

        canOperateFragment = true;
        joinOnSaveInstance = false;

        log("onResume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Applies the voice-call volume saved in onPause.
        setCallVolume(currentVolume);//重新设置音量
        log("onRestart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the voice-call volume each time the screen pauses.
        currentVolume = audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        log("onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Blocks courseware bean handling until the screen starts again.
        canOperateFragment = false;
        if (mSocketIoManager != null){
            String url = mSocketIoManager.getUrl();
            Log.i(TAG,"url:" + url);
        }
        log("onStop");
    }

    /**
     * Teardown order: stop audio, drop fragment references, clear handler messages, unsubscribe
     * RxBus, unregister the receiver and stop the network service, release the static video
     * player, destroy the socket, unregister EventBus, then call super last.
     */
    @Override
    protected void onDestroy() {

        if(localPlayback != null)
        {
            localPlayback.stop(false);
            localPlayback = null;
        }
       //白板清空
        if (mWhiteBoardFragment != null){
            mWhiteBoardFragment = null;
        }

        if(userMediaFragment != null)
        {
            userMediaFragment = null;
        }

        if(myHandler != null){
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }

        //RXBUS清空
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        //NetworkStateService
        unregisterReceiver(receiver);
        stopService(networkStateIntent);
        if (imgHelp != null){
            imgHelp.setEnabled(true);
        }
        if(VideoPlayerFragment.getPlayer() != null)
        {
            VideoPlayerFragment.getPlayer().stop();
            VideoPlayerFragment.getPlayer().release();
        }
        if (mSocketIoManager !=null){
            mSocketIoManager.onDestory();
        }
        EventBusHelper.unregister(this);
        log("onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(TAG,"onSaveInstanceState");
        // Blocks the bar toggle between saving state and the next start, resume or restore.
        joinOnSaveInstance = true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.i(TAG,"onRestoreInstanceState");
        joinOnSaveInstance = false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.current_lesson;
    }

    /**
     * isTeach true shows the overlay with the status text and disables drawing; false hides it and
     * enables drawing. Returns without changes if either view is unbound.
     */
    public void setLessonType(String status, boolean isTeach) {
        if (mGoCourseLayout == null || mLessonStatus == null){
            return;
        }
        Log.i(TAG,"setLessonType");
        if (isTeach){
            mGoCourseLayout.setVisibility(View.VISIBLE);
            mWhiteBoardFragment.setWhiteboardCanCanvas(false);
        }else {
            mGoCourseLayout.setVisibility(View.GONE);
            mWhiteBoardFragment.setWhiteboardCanCanvas(true);
        }
        mLessonStatus.setText(status);
    }

    /** 显示或隐藏顶部和底部按钮 */
    public void isShowTopBottomFragment() {
        // When the bars are hidden it shows the top bar and schedules HIDE_AUTO, which calls back
        // here to hide them again; when they are shown it hides the top and control bars, clears
        // the ticker margin and cancels any pending hide.
        Log.i(TAG, "joinOnSaveInstance=" + joinOnSaveInstance);
        if (joinOnSaveInstance) {
            return;
        }
        if (isShowTopBottom){
            isShowTopBottom = false;
            if (topFrameLayout != null) {
                topFrameLayout.setVisibility(View.VISIBLE);
            }
            // Message 1 is MyHandler.HIDE_AUTO; the top bar hides again after 5000 ms unless
            // another toggle cancels it.
            myHandler.sendEmptyMessageDelayed(1, 5000);
        }else{
            isShowTopBottom = true;
            if (topFrameLayout != null && llControl != null) {
                // Lets the header fragment react before its container is hidden.
                mLessonTopFragment.hideShow();
                topFrameLayout.setVisibility(View.GONE);
                llControl.setVisibility(View.GONE);
                setSwitchLayoutParams(true);
            }
            // Cancels any scheduled auto-hide so it cannot flip the bars back.
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    public void goBack() {
        onBackPressed();
    }

    /** 控制工具的可操作性 */
    private void controlOperate(boolean isOperate) {
        // Selected state of help, voice and upload follows whether the lesson is running; returns
        // if any of the three views is unbound.
        if (imgHelp == null || imgVoice == null || imgUpload == null) {
            return;
        }
        imgHelp.setSelected(isOperate);
        imgVoice.setSelected(isOperate);
        imgUpload.setSelected(isOperate);
    }

    /**
     * Help, voice and upload require a started lesson, camera requires a media fragment, while
     * back and status info always work.
     */
    @OnClick({R.id.go_lesson_list, R.id.img_help, R.id.img_voice, R.id.img_upload, R.id.img_info, R.id.img_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_lesson_list://返回

                goBack();
                break;
            case R.id.img_help://帮助
                if (!isStartLesson) {
                    ToastUtil.showShortToast("课程开始后，才可以操作哦~ ");
                    return;
                }
                AgentConstant.onEvent(CurrentLessonActivity.this,"3_1dui1_sk_zxbz");

                // Uploads the media log for this lesson and session before the screenshot flow
                // starts.
                ZMMediaLogStore.getInstance().upload(this, new ZMMediaLogRequestArgs().setLessonUid(lessonUId).setSessionId(user.getSessionId()).setHost(ConstantsNetInterfaceMobile.getNetInterfacePrefix()));

                // Stays disabled until IsHelpBean arrives, the capture permission is denied, or
                // onDestroy runs.
                imgHelp.setEnabled(false);
                //截图
                if(Build.VERSION.SDK_INT<21){
                    if (customerDialog == null){
                        customerDialog = new CustomerDialog(this);
                        customerDialog.show();
                    }else{
                        if (customerDialog != null){
                            if (!customerDialog.isShowdialog()){
                                customerDialog.show();
                            }
                        }
                    }
                    bitmap = myShot(this);

                    if (bitmap != null ) {
                        // The same cache path later goes to ClipWindowsService in submitQuestion.
                        final String path = getExternalCacheDir()
                                + File.separator + "zenvevio";
                        Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                String str = saveToSD(bitmap, path, "/upload.png");
                                subscriber.onNext(str);
                                subscriber.onCompleted();
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<String>() {
                                    @Override
                                    public void onCompleted() {
                                        IsHelpBean mIsHelpBean = new IsHelpBean();
                                        RxBus.getInstance().send(mIsHelpBean);
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtil.showShortToast("图片存储失败");
                                    }
                                    @Override
                                    public void onNext(String s) {}
                                });
                    } else {
                        ToastUtil.showShortToast("图片获取失败");
                        return;
                    }
                }else if (Build.VERSION.SDK_INT >= 21) {
                    MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
                    try {
                        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 18);
                    }catch (Exception e){
                        ToastUtil.showShortToast("抱歉。您当前手机不支持此功能");
                    }
                }
                break;
            case R.id.img_voice://语音
                if (!isStartLesson) {
                    ToastUtil.showShortToast("课程开始后，才可以操作哦~ ");
                    return;
                }
                // Flips the microphone flag and posts it so the media side can apply it.
                isVoice=!isVoice;
                EventBusHelper.post(new ClassVoiceEvent(isVoice));
                imgVoice.setSelected(isVoice);
                ToastUtil.showShortToast(isVoice?"麦克风已开启":"麦克风已关闭");
                if (!isVoice){
                    //关闭麦克风
                    AgentConstant.onEvent(CurrentLessonActivity.this,"3_1dui1_sk_mkfgb");
                }
                break;
            case R.id.img_upload://上传课件
                if (!isStartLesson) {
                    ToastUtil.showShortToast("课程开始后，才可以操作哦~ ");
                    return;
                }
                AgentConstant.onEvent(CurrentLessonActivity.this,"3_1dui1_sk_sctp");
                new UploadImgDialogFragment(lessonId,lessonUId).show(getSupportFragmentManager(), "UploadImgDialogFragment");
                break;
            case R.id.img_video://视频
                // Ignored until addMediaFragment has set isHasVideo.
                if(!isHasVideo){
                    return;
                }
                AgentConstant.onEvent(CurrentLessonActivity.this,"3_1dui1_sk_sxt");
                isCamera=!isCamera;
                EventBusHelper.post(new ClassCameraEvent(isCamera));
                imgVideo.setSelected(isCamera);
                ToastUtil.showShortToast(isCamera ? "视频已开启" : "视频已关闭");
                if (!isCamera){
                    //关闭视频
                    AgentConstant.onEvent(CurrentLessonActivity.this,"3_1dui1_sk_sxtgb");
                }
                break;
            case R.id.img_info://状态显示
                AgentConstant.onEvent(CurrentLessonActivity.this,"3_1dui1_sk_shangkezhuangtai");
                // Shows the connection log popup.
                showStatusInfoView();
                break;
        }
    }

    /** 点击白板 */
    @Override
    public void whiteOnclick() {
        // A whiteboard tap toggles the top and bottom bars.
        isShowTopBottomFragment();
    }

    // ----------------------------------- 消息处理 --------------------------------
    /** 老师上传课件消息 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadPPtEvent(UploadPPTBean bean) {
        // isType true means the teacher switched courseware, false means this student uploaded an
        // image; the message goes to both the ticker and the status log.
        if (bean == null) {
            return;
        }
        if (switchTv != null) {
            switchTv.updateData(bean.isType() ? "老师切换了一个课件" : "我上传了一张图片");
        }
        if(connectStatusView != null) {
            connectStatusView.addStatusInfo(bean.isType() ? "老师切换了一个课件" : "我上传了一张图片", 1);
        }
    }

    /** 用户连接出错 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserErrorEvent(UserConnectErrorBean errorBean) {
        // Shows the error text in the ticker and the status log.
        if (errorBean == null) {
            return;
        }
        if (switchTv != null) {
            switchTv.updateData(errorBean.getInfo());
        }
        if(connectStatusView != null) {
            connectStatusView.addStatusInfo(errorBean.getInfo(), 1);
        }
    }

    /**
     * One log view shared by all callbacks; every status popup shows it, so entries build up for
     * the whole lesson.
     */
    private ConnectStatusInfoView connectStatusView;

    /*------------用户连接状态start------------*/

    public SocketIOManager.SocketIoListener getConnectionListener() {
        // Each callback updates the ticker and status log; onUserConnect, onUserDisconnect,
        // onUserJudge, onAutoclose and onUserKicked also change media, header or screen state.
        return new SocketIOManager.SocketIoListener() {
            @Override
            public void onSocketConnect() {
                log("onSocketConnect");
                if (switchTv != null) {
                    switchTv.updateData("开始连接教室");
                }
                if(connectStatusView != null) {
                    connectStatusView.addStatusInfo("开始连接");
                }
            }

            @Override
            public void onSocketDisconnect() {
                log("onSocketDisconnect");
                if (switchTv != null) {
                    switchTv.updateData("教室连接已断开");
                }
                if(connectStatusView != null) {
                    connectStatusView.addStatusInfo("连接已断开", 1);
                }

            }

            @Override
            public void onSocketReconnect() {
                log("onSocketReconnect");
                if(connectStatusView != null) {
                    connectStatusView.addStatusInfo("重新尝试连接");
                }
                if (switchTv != null) {
                    switchTv.updateData("正在加入教室");
                }
            }

            @Override
            public void onSocketConnectError() {
                log("onSocketConnectError");
                if (switchTv != null) {
                    switchTv.updateData("即将重新加入教室");
                }
                if(connectStatusView != null) {
                    connectStatusView.addStatusInfo("连接错误");
                }

            }

            @Override
            public void onSocketConnectTimeOut() {
                log("onSocketConnectTimeOut");

                if(connectStatusView != null) {
                    connectStatusView.addStatusInfo("连接超时");
                }
            }

            // Joining the room only records analytics and a log entry; media starts later in
            // onUserJudge.
            @Override
            public void onJoinRoom(HashMap<String, UserConfigBean> mConfigs, List<UserJoinedBean> userJoinRoom, UserJoinedBean userJoinBean) {

                AgentConstant.onEvent(CurrentLessonActivity.this,"3_1dui1_shangke");

                log("onJoinRoom");
                if(connectStatusView != null) {
                    connectStatusView.addStatusInfo("加入教室成功", 1);
                }

            }

            // A teacher connect marks the teacher online in the media and header fragments; every
            // non-watcher, the teacher included, is added to the media engine.
            @Override
            public void onUserConnect(IsConnectBean tempBean) {
                log("onUserConnect" + tempBean);

                if(switchTv != null && connectStatusView != null)
                {
                    if(ZMRole.isTeacher(tempBean.getRole())) {
                        switchTv.updateData("老师进入了教室");
                        connectStatusView.addStatusInfo("老师进入了教室", 1);
                    }
                    if(ZMRole.isTechnicalSupport( tempBean.getRoleName())) {
                        switchTv.updateData("技术支持进入了教室");
                        connectStatusView.addStatusInfo("技术支持进入了教室", 1);
                    }
                }
                if(userMediaFragment != null && ZMRole.isTeacher(tempBean.getRole())) {
                    userMediaFragment.setStatus(true);
                }
                if(mLessonTopFragment != null && ZMRole.isTeacher(tempBean.getRole())){
                    mLessonTopFragment.setTeacherStatus(true);
                }

                //非旁听用户加入音视频引擎
                if(!ZMRole.isWatcher(tempBean.getRole())) {
                    log("SocketIoListener onUserConnect not watcher connectBean=" + tempBean);
                    ZMMediaEngine.getInstance().addUser(ZMMediaHelper.buildUserFromIsConnectBean(tempBean.getName(), tempBean.getMobile(), tempBean.getRole(), tempBean.getSocketId()));
                }
            }

            // A teacher disconnect marks the teacher offline in the header and media fragments.
            @Override
            public void onUserDisconnect(IsConnectBean item) {
                log("onUserDisconnect");

                if(switchTv != null && connectStatusView != null)
                {
                    if(ZMRole.isTeacher(item.getRole())) {
                        switchTv.updateData("老师离开了教室");
                        connectStatusView.addStatusInfo("老师离开了教室", 1);
                    }
                    if(ZMRole.isTechnicalSupport(item.getRoleName())) {
                        switchTv.updateData("技术支持离开了教室");
                        connectStatusView.addStatusInfo("技术支持离开了教室", 1);
                    }
                }
                if(mLessonTopFragment != null && ZMRole.isTeacher(item.getRole())){
                    mLessonTopFragment.setTeacherStatus(false);
                }
                if(userMediaFragment != null && ZMRole.isTeacher(item.getRole())) {
                    userMediaFragment.setStatus(false);
                }
            }

            @Override
            public void onUserJoinedRoom(IsJoinRoomBean object) {
                log("onUserJoinedRoom");
            }

            @Override
            public void onUserLeavedRoom(IsJoinRoomBean object) {
                log("onUserLeavedRoom");
            }

            // The server picks the channel. It is used only if currentMode contains that name and
            // that channel is not flagged connected; a mismatch shows a toast. Example:
            // currentMode "agora,tencent1" with a result naming the second channel calls
            // addMediaFragment with the tag that has no trailing digit.
            @Override
            public void onUserJudge(ChannelBean tempBean) {
                //服务端仲裁出的音视频通道
                log("onUserJudge=" + tempBean);
                if(tempBean != null) {
                    if(connectStatusView != null) {
                        connectStatusView.addStatusInfo("选择通道上课");
                    }

                    AgentConstant.onEvent(CurrentLessonActivity.this, "3_1dui1_kaike");
                    String channel = tempBean.getName();
                    if (!StringUtils.isEmpty(channel)) {
                        if (channel.equals("agora")) {
                            if (currentMode.contains("agora")) {
                                if(!agoraConnection) {
                                    AgentConstant.onEventType(CurrentLessonActivity.this,"rtc_type","agora");
                                    addMediaFragment(tempBean.getRoomId(), "agora");
                                }

                            }else
                            {
                                ToastUtil.showShortToast("服务端仲裁结果和本地设置参数不一致");
                            }
                        } else if (channel.equals("tencent1")) {
                            if (currentMode.contains("tencent1")) {
                                if(!tencentConnection) {
                                    AgentConstant.onEventType(CurrentLessonActivity.this,"rtc_type","tencent");
                                    addMediaFragment(tempBean.getRoomId(), "tencent");
                                }

                            }else
                            {
                                ToastUtil.showShortToast("服务端仲裁结果和本地设置参数不一致");
                            }
                        }
                    } else {
                        ToastUtil.showShortToast("服务端仲裁结果和本地设置参数不一致");
                    }

                }
            }

            // Skips everything if the activity is finishing or destroyed; otherwise it logs and
            // shows CloseLessonDialog, which an outside touch cannot dismiss.
            @Override
            public void onAutoclose(String object) {
                if(CurrentLessonActivity.this == null || CurrentLessonActivity.this.isDestroyed() || CurrentLessonActivity.this.isFinishing())
                {
                    return;
                }

                log("chanel:" + object);
                if(connectStatusView != null) {
                    connectStatusView.addStatusInfo("自动关闭教室");
                }

                CloseLessonDialog dialog = new CloseLessonDialog(CurrentLessonActivity.this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            // The socket and media engine are torn down before the liveness check, so they close
            // even when no dialog can be shown; the dialog's right button finishes the screen.
            @Override
            public void onUserKicked() {
                //账号在其他地方登录：关闭socket，结束通话，提示后退出教室
                SocketIOManager.getInstance().closeSocket();
                ZMMediaEngine.getInstance().onLifecycleDestroy();
                log("onUserKicked");
                if(CurrentLessonActivity.this == null || CurrentLessonActivity.this.isDestroyed() || CurrentLessonActivity.this.isFinishing())
                {
                    return;
                }

                CommonDialogStyle commonDialogStyle = new CommonDialogStyle("","", "退出",
                        false, 0, 0, 0, Gravity.CENTER, "您的账号已在其他地方登录！", true, 0);
                WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(CurrentLessonActivity.this, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                    @Override
                    public void leftBtnOnclick(Dialog dialog) {

                    }

                    @Override
                    public void rightBtnOnclick(Dialog dialog) {
                        dialog.cancel();
                        finish();

                    }
                });
                withoutFoxDialog.show();

            }

            // Left empty; this class acts on lesson start and end through the RxBus beans.
            @Override
            public void onClientGraphAbility(ArrayList arrayList) {
            }

            @Override
            public void onlessonStart(String lessonId) {

            }

            @Override
            public void onlessonEnd(String lessonId) {

            }

            @Override
            public void onOperationNotify(String operation) {

            }
        };
    }
    /**
     * isTeach true gives the ticker no right margin; false gives 56 dp, which ToolControlBean asks
     * for when the control bar is shown.
     */
    private void setSwitchLayoutParams(boolean isTeach) {
        RelativeLayout.LayoutParams layoutParams;
        layoutParams = (RelativeLayout.LayoutParams) switchTv.getLayoutParams();
        if (isTeach) {
            layoutParams.rightMargin = 0;
        } else {
            layoutParams.rightMargin = ScreenUtils.dp2px(this, 56);
        }
        switchTv.setLayoutParams(layoutParams);
    }

    /*------------用户连接状态end------------*/

    //显示通话状态信息
    private void showStatusInfoView() {
        // Builds a new popup 210 dp wide and full height, anchored top-right, around the shared
        // status view; an outside touch dismisses it.
        statusInfoPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(connectStatusView)
                .size(ScreenUtils.dp2px(this, 210), WindowManager.LayoutParams.MATCH_PARENT)
                .setBackgroundColor(R.color.color_tdd)
                .setAnimationStyle(R.style.AnimationRightFade)     //设置动画
                .enableOutsideTouchableDissmiss(true)
                .create();
        statusInfoPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, 0, 0);
    }

    /**
     * Receives callbacks from localPlayback; only completion acts, and the rest only log.
     */
    class MediaPlayerEvent implements Playback.Callback
    {

        @Override
        public void onCompletion(int remainPlayPosition) {
            // Pauses instead of stopping, so the player instance survives for a later "play"
            // command.
            Log.d("voiceTest","播放结束");
            if(localPlayback != null)
            {
                localPlayback.pause();
            }

        }
        @Override
        public void onPlaybackStatusChanged(int state, int remainPlayPosition) {
            Log.d("voiceTest","change:=" + state);
        }

        @Override
        public void onError(String error) {
            Log.d("voiceTest","error");
        }

        @Override
        public void setCurrentMediaId(String mediaId) {
            Log.d("voiceTest","mediaId");
        }
    }

    /**
     * Null until an audio "upload" command; set back to null on close, on a user leaving the room
     * and in onDestroy.
     */
    private LocalPlayback localPlayback;


    /**
     * Volume keys are always consumed: they adjust the music stream while teacher audio is active,
     * otherwise the voice-call stream. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("voiceTest","onkeydown:" + keyCode);
        if(isMp3Control)
        {
            Log.d("voiceTest","music");
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    return true;
            }
        }else
        {
            Log.d("voiceTest","ring");
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    audio.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                            AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    audio.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                            AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onVideoPlayerFragmentInteraction(Uri uri) {

    }

    //---------------------------------------------截图相关-------------------------------------
    //***    截图     ***//
    public Bitmap myShot(Activity activity) {
        // 获取windows中最顶层的view
        View view = activity.getWindow().getDecorView();
        // Measures the decor view, reads its drawing cache, copies it, destroys the cache, then
        // compresses the copy; returns null when no cache bitmap is available.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.buildDrawingCache();

        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        activity.getWindowManager().getDefaultDisplay();

        // 允许当前窗口保存缓存信息
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null) {
            // The copy is taken before destroyDrawingCache, so the returned bitmap does not depend
            // on the view's cache.
            Bitmap bb = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
            // 销毁缓存信息
            view.destroyDrawingCache();
            if (bb != null)
                bb = ImageCompressUtils.compressImageToBitmap(bb);
            return bb;
        }
        return null;
    }

    // 保存到sdcard
    private String saveToSD(Bitmap bitmap, String filePath, String name) {
        // Returns "" when external storage is not mounted; otherwise it writes the bitmap as PNG
        // and returns the file's absolute path, even when opening or writing the stream failed.
        FileOutputStream fos = null;
        File mCurrentFile = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last directory level.
                file.mkdir();
            }

            File file2 = new File(filePath + name);
            if (!file2.exists()) {
                try {
                    file2.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                fos = new FileOutputStream(file2);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mCurrentFile= new File(filePath+name);
        } else {
            return "";
        }

        try {
            if (null != fos) {
                // PNG is lossless, so the quality argument of 80 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
                fos.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The passed bitmap is recycled here, so callers must not use it after saveToSD returns.
        if (null != bitmap && !bitmap.isRecycled()) {
            // 回收bitmap空间
            bitmap.recycle();
            Log.d("TAG", "回收bitmap*********");

        }
        if(mCurrentFile != null) {
            return mCurrentFile.getAbsolutePath();

        }else
            return "";
    }
    //---------------------------------------------截图相关-------------------------------------

    Subscription rxSubscription;//rx订阅
    // 定时隐藏上下布局
    static class MyHandler extends Handler {
        // 定义定时隐藏
        private static final int HIDE_AUTO = 1;
        /**
         * Static handler with a weak reference: pending messages do not keep the activity alive,
         * and a message that arrives after collection is ignored.
         */
        private WeakReference<CurrentLessonActivity> mOuter;

        public MyHandler(CurrentLessonActivity activity) {
            mOuter = new WeakReference<CurrentLessonActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CurrentLessonActivity activity = mOuter.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // HIDE_AUTO runs the same toggle as a whiteboard tap.
                case HIDE_AUTO:
                    activity.isShowTopBottomFragment();
                    break;
            }
        }
    }

    /**
     * Progress dialog shown while a help screenshot is being made; the IsHelpBean branch dismisses
     * it.
     */
    CustomerDialog customerDialog;

    /**
     * Keeps the first 100 characters (a 130-character text keeps 100), URL-encodes them, and sends
     * an empty memo if encoding fails. Nothing is sent when user is null. On success it starts
     * ClipWindowsService with the local screenshot path and asks the socket for one log upload.
     */
    private void submitQuestion(String problemDescription){
        String memo;
        if (problemDescription.length() > 100){
            memo = problemDescription.substring(0, 100);
        }else {
            memo = problemDescription;
        }
        try {
            memo = URLEncoder.encode(memo, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            memo = "";
        }

        if (user != null){
            //上报图片地址
            String photoUrl = "";
            // The reported photo address is fixed per lesson and points at the uploaded
            // upload.png.
            photoUrl = "http://media.example/" + lessonUId + "/upload.png";
            NetworkWrapper.onlinehelp(user.getMobile(), AES.getDecryptStr(user.getPassword()), lessonUId, true, "", "", photoUrl, memo, new Subscriber() {
                @Override
                public void onCompleted() {
                    String filePath = getExternalCacheDir() + File.separator +  "zenvevio/upload.png";
                    Intent  mStartIntent = new Intent(CurrentLessonActivity.this, ClipWindowsService.class);
                    mStartIntent.putExtra("mLessonUid",lessonUId);
                    mStartIntent.putExtra("filepath",filePath);
                    startService(mStartIntent);
                    SocketIOManager.getInstance().sendOrderUploadLog(lessonUId);//自动上报一次

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showShortToast("上传问题失败。请稍后重新上传");
                }

                @Override
                public void onNext(Object o) {}
            });
        }
    }

    /**
     * Request code 18 comes from the help click. On approval it shows the progress dialog, passes
     * the projection result to FloatWindowsService and starts it; on denial or missing data it
     * re-enables help.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 18){
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (customerDialog == null){
                    customerDialog = new CustomerDialog(this);
                    customerDialog.show();
                }else{
                    if (customerDialog != null){
                        if (!customerDialog.isShowdialog()){
                            customerDialog.show();
                        }
                    }
                }

                FloatWindowsService.setResultData(CurrentLessonActivity.this, data);
                Intent mIntent2 = new Intent(getApplicationContext(),FloatWindowsService.class );
                startService(mIntent2);
            }else{
                //不再继续上报图片
                imgHelp.setEnabled(true);
            }
        }
    }

    /**
     * A networkStatus of 2 records Wi-Fi. Any other value warns only if the previous state was
     * Wi-Fi, then resets tempState, so repeated non-Wi-Fi broadcasts warn once. Every non-Wi-Fi
     * broadcast sends the notWifi event.
     */
    public class NetStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            recordState = (Integer) intent.getSerializableExtra("networkStatus");
            if (recordState == 2) {
                tempState = recordState;
            } else {
                if (tempState ==  2) {
                    int currentNetworkType = NetworkUtils.getCurrentNetworkType(context);
                    String typeName = "无网络";
                    // Network types 2 to 5 get labels; any other value keeps the no-network label.
                    if (currentNetworkType == 4) {
                        typeName = "4G网络";
                    } else if (currentNetworkType == 3) {
                        typeName = "3G网络";
                    } else if (currentNetworkType == 2) {
                        typeName = "2G网络";
                    } else if (currentNetworkType == 5){
                        typeName = "移动网络";
                    }
                    CommonDialogStyle commonDialogStyle;
                    // No network gives a one-button notice; a mobile network gives a continue
                    // button that closes the dialog and an exit button that finishes the screen.
                    if ("无网络".equals(typeName)) {
                         commonDialogStyle = new CommonDialogStyle("检测到当前网络状态为" + typeName + "\n请连接网络后重试", "", "好的",
                                false, 0, 0, 0, Gravity.LEFT, "注意", true, 0);
                    } else {
                         commonDialogStyle = new CommonDialogStyle("检测到当前网络状态为" + typeName + "\n可能会消耗您的流量，是否继续", "继续", "退出",
                                true, 0, 0, 0, Gravity.LEFT, "注意", true, 0);
                    }
                    // No dialog is shown once the activity is destroyed.
                    if (CurrentLessonActivity.this != null && !CurrentLessonActivity.this.isDestroyed()) {
                        WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(CurrentLessonActivity.this, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                            @Override
                            public void leftBtnOnclick(Dialog dialog) {
                                dialog.cancel();
                            }

                            @Override
                            public void rightBtnOnclick(Dialog dialog) {
                                finish();
                                dialog.cancel();
                            }
                        });
                        withoutFoxDialog.show();
                    }
                }
                tempState = 0;
                AgentConstant.onEvent(CurrentLessonActivity.this, "notWifi");
            }
        }
    }
 /**
  * Supplies the UMENG_CHANNEL meta-data value passed to PackerNg.getMarket during socket init.
  */
 public String getAppMetaData(Context ctx, String key) {
     return PackageUtils.getAppMetaData(ctx, key);
 }

 /**
  * Records the message in ZMMediaLogStore under TAG, the same store whose logs the help button
  * uploads.
  */
 private void log(String msg){

     ZMMediaLogStore.getInstance().track(TAG, msg);
 }


 /**
  * While the lesson is running a confirmation dialog appears whose left button leaves and whose
  * right button stays; otherwise the base back behaviour runs.
  */
 @Override
 public void onBack() {

     if(isStartLesson)
     {
         AgentConstant.onEvent(CurrentLessonActivity.this,"3_1dui1_tuichu");
         CommonDialogStyle commonDialogStyle = new CommonDialogStyle("当前正在上课中，确定要离开课堂吗？", "离开", "继续上课",
                 true, 0, 0, 0, Gravity.LEFT, "友情提示", true, 0);
         WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(CurrentLessonActivity.this, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
             @Override
             public void leftBtnOnclick(Dialog dialog) {
                 AgentConstant.onEvent(CurrentLessonActivity.this,"3_1dui1_tuichu_likai");
                 dialog.cancel();
                 finish();
             }
             @Override
             public void rightBtnOnclick(Dialog dialog) {
                 AgentConstant.onEvent(CurrentLessonActivity.this,"3_1dui1_tuichu_jxsk");
                 dialog.cancel();
             }
         });
         withoutFoxDialog.show();
     }else
     {
         super.onBack();
     }
 }

 @Override
 public void finish() {
     // Every finish path returns lessonTypeValue to the caller under the key "lessTypeValue".
     setResult(Activity.RESULT_OK, getIntent().putExtra("lessTypeValue", lessonTypeValue));
     super.finish();
 }

 /**
  * Returns when the activity is finishing or destroyed; a null or empty roomId becomes "". An
  * existing media fragment triggers onLifecycleDestroy on the engine before a new fragment
  * replaces it in the container. It then selects the camera icon and applies any teacher display
  * deferred through isBeforeStart.
  */
 private void addMediaFragment(String roomId, String channel)
 {

     log("addUserMediaFragment");
     log("channel=" + channel);
     log("roomid=" + roomId);

     if(isDestroyed() || isFinishing())
     {
         log(channel + " do not instance fragment ");
         return;
     }

     if(StringUtils.isEmpty(roomId))
     {
         roomId = "";
     }

     if(userMediaFragment != null)
     {
         ZMMediaEngine.getInstance().onLifecycleDestroy();
     }
     isHasVideo = true;
     FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

     log("roomId ->" + roomId);
     log("lessonUId ->" + lessonUId);
     log("lessonTypeValue ->" + lessonTypeValue);
     log("channel ->" + channel);

     log("replace  userMediaFragment");
     userMediaFragment = BaseMediaFragment.newInstance(user.getMobile(), user.getPassword(), roomId, lessonUId, lessonTypeValue, channel);
     transaction.replace(R.id.webrtc_call_framelayout,userMediaFragment,"BaseMediaFragment");

     transaction.commitAllowingStateLoss();
     imgVideo.setSelected(true);

    if(isBeforeStart )
    {
        userMediaFragment.setShowTeacher();
    }

 }
    /**
     * Always returns false.
     */
    private boolean isHasUserCome() {


        return false;
    }

}
