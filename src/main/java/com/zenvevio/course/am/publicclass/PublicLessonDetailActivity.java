/*
 * Shows the detail screen for one public course. It loads the course by its cid through the
 * presenter, lists the lessons in a directory tab beside a chat tab, and plays the chosen lesson
 * as on-demand video or a live stream in an embedded player fragment. showSuccessData picks the
 * starting lesson; startPlayVideo and setVideoFragment then pass its source to the player, and
 * ChatSocketUtil, given MyHandler, connects the lesson's chat room. Lessons that are neither trial
 * nor purchased go through a two-step exchange tracked by opeType. Callbacks share position,
 * dataBean, screenDir and isFirstAction, so a lesson change must set dataBean before
 * startPlayVideo runs.
 */
package com.zenvevio.course.am.publicclass;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.socialize.UMShareAPI;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.dialog.UserApplyDialog;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.publicclass.bean.ChatBean;
import com.zenvevio.course.am.publicclass.bean.ExchangeBean;
import com.zenvevio.course.am.publicclass.bean.LessonDetailBean;
import com.zenvevio.course.am.publicclass.bean.RecordLessonBean;
import com.zenvevio.course.am.publicclass.presenter.PublicLessonDetailPresenter;
import com.zenvevio.course.am.publicclass.presenter.PublicLessonDetailPresenterImp;
import com.zenvevio.course.am.publicclass.view.PublicLessonDetailView;
import com.zenvevio.course.am.share.SharePublicClassDialog;
import com.zenvevio.course.am.share.bean.ShareBean;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.ImagePrexUtil;
import com.zenvevio.lib.core.utils.KeyboardUtil;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.NetworkUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.videoplayer.custom.VideoUtil;
import com.zenvevio.lib.wangyiyun.bean.FullScreenBean;
import com.zenvevio.lib.wangyiyun.video.NEMediaController;
import com.zenvevio.lib.wangyiyun.video.NEVideoFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 公开课详情
 */
public class PublicLessonDetailActivity extends BaseActivity implements PublicLessonDetailView, LoadingLayout.onReloadListener {


    /**
     * Intent extra key for the course id. It is also the map key sent to the presenter, so the
     * same string names the course in both places.
     */
    public static final String CID = "cid";
    public static final String UID = "uid";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    //播放控件
    @BindView(R.id.fl_video)
    FrameLayout flVideo;
    @BindView(R.id.fl_video_chat)
    FrameLayout flVideoChat;
    @BindView(R.id.nemediaController)
    NEMediaController mMediaController;

    //菜单按钮
    @BindView(R.id.img_share)
    ImageView imgShare;//分享
    @BindView(R.id.img_share_lan)
    ImageView imgShareLan;//横屏分享
    @BindView(R.id.img_play)
    ImageView imgPlay;//播放
    @BindView(R.id.img_thumb)
    ImageView imgThumb;//缩略图
    @BindView(R.id.img_exit)
    ImageView imgExit;//退出
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_comment)
    ImageView imgComment;//评论

    @BindView(R.id.img_switch)
    ImageView imgSwitch;//讨论
    @BindView(R.id.img_speed)
    ImageView imgSpeed;//倍速
    @BindView(R.id.ll_control)
    LinearLayout llControl;//讨论与倍速

    @BindView(R.id.tv_change_time)
    TextView tvChangeTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.ll_change_position)
    LinearLayout llChangePosition;

    @BindView(R.id.fl_video_layout)
    FrameLayout flVideoLayout;

    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;


    @BindView(R.id.tab_public_lesson)
    SlidingTabLayout tabPublicLesson;
    @BindView(R.id.vp_public_lesson)
    ViewPager vpPublicLesson;
    private PublicLessonDetailPresenter presenter;
    private String cid;
    private ProgressDialog progressDialog;
    private WithoutFoxDialog signInDialog;
    private DirectoryFragment directoryFragment;
    private ChatFragment chatFragment;
    private LandChatFragment landChatFragment;
    /**
     * Request code shared by every LoginActivity launch on this screen. onActivityResult uses it
     * to tell a login return apart from share callbacks.
     */
    private final static int GOLOGINREQUESTCODE = 1111;
    private UserApplyDialog applyDialog;
    private LessonDetailBean.CommodityInfoForAppDtoBean infoBean;
    private HashMap<String, Object> exchangeMap;
    private boolean isVip;
    private ArrayList<LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean> lessons;
    private NEVideoFragment neVideoFragment;
    private LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean dataBean;
    /**
     * Exchange step. 1 means the first request has been or is about to be sent, and 2 means the
     * confirming request. exchangeSuccess and exchangeFail move it between the two.
     */
    private int opeType;
    private String skuId;
    /**
     * 0 while the screen is landscape (full-screen video) and 1 in portrait. It is set from RxBus
     * FullScreenBean events and from onConfigurationChanged.
     */
    private int screenDir = 1;//=1，表示正常屏幕状态
    /**
     * Stays true until setVideoFragment has handed a source to the player once. While true, play()
     * and startPlayVideo start a fresh playback instead of toggling pause and resume.
     */
    private boolean isFirstAction = true;
    private HashMap<String, Object> map;
    private String[] titles = {"课程目录", "互动交流"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private UserInfoBean user;
    private boolean isFirstAddLandChat = true;//交互是否对横屏进行了填充
    private boolean isShowLandChat = false;//横屏交互是否显示
    private boolean isClickChatTab = false;
    /**
     * Index into lessons of the current lesson. startPlayVideo compares it with the requested
     * index to decide between resuming and switching lessons.
     */
    private int position = 0;
    private boolean isLive;
    public ArrayList<ChatBean.ChatLogBean.ContentBean> chatList;
    /**
     * Offset handed to setVideoPath for on-demand playback. It comes from the server's
     * last-watched record and is reset to 0 whenever another lesson is started.
     */
    private long playPosition = 0;
    /**
     * Becomes true once the user confirms playing without Wi-Fi. From then on, later plays in this
     * activity skip the Wi-Fi check.
     */
    private boolean isNetPlay = false;
    /**
     * True when the second exchange step was sent without asking, because the first step reported
     * a cost of 0. On success the screen only reloads, and on failure only a toast is shown.
     */
    private boolean isAutoExchange = false;
    /**
     * Set when the live stream reports it has ended. While set, showSuccessData forces lesson 0
     * with offset 0, and play() and startPlayVideo start over instead of resuming.
     */
    private boolean isLiveFinish = false;
    /**
     * Set when on-demand playback reaches its end. The next play() passes it to doPauseResume and
     * then clears it.
     */
    private boolean playFinish = false;

    private MyHandler myHandler;
    private ChatSocketUtil chatSocketUtil;
    /**
     * Portrait height of the video area, in a 16:9 ratio to the screen width. For example, a width
     * of 1080 gives 1080 * 9 / 16 = 607 with integer division.
     */
    private int videoLayoutDefHeight;
    private Subscription subscribe;
    public String mId;
    private WithoutFoxDialog loginDialog;
    private WithoutFoxDialog chatLoginDialog;
    private HashMap<String, String> params;
    private SharePublicClassDialog sharePublicClassDialog;
    /**
     * Progress entries keyed by lesson id. Each play path seeds an entry through recordLesson, and
     * onRememberPosition overwrites it. The whole set is sent as the progress list.
     */
    private Map<String, RecordLessonBean.LastBean> lessonsMap;

    /**
     * Starts this screen for one course. The cid travels in the CID extra, which onCreate reads
     * back.
     */
    public static void enter(Context context, String cid) {
        Intent intent = new Intent(context, PublicLessonDetailActivity.class);
        intent.putExtra(CID, cid);
        context.startActivity(intent);
    }

    /**
     * Routes delayed orientation resets and chat events onto the thread that created it. The
     * activity is held weakly, so pending messages do not keep a finished activity reachable;
     * messages arriving after it is gone are dropped.
     */
    static class MyHandler extends Handler {


        /**
         * SCREEN_SESSION1 and SCREEN_SESSION2 both end in setScreenSession. SCREEN_SESSION1 is
         * sent 5 s after a full-screen toggle, and SCREEN_SESSION2 3 s after leaving landscape
         * through goBack.
         */
        private static final int SCREEN_SESSION1 = 0X001;
        private static final int SCREEN_SESSION2 = 0X002;

        /**
         * Chat event codes. MESSAGE_LOG carries a ChatBean with the room history, MESSAGE_SINGLE
         * carries one new ContentBean, and MESSAGE_ERROR carries nothing.
         */
        public static final int MESSAGE_LOG = 0X003;
        public static final int MESSAGE_SINGLE = 0X004;
        public static final int MESSAGE_ERROR = 0X005;

        private WeakReference<PublicLessonDetailActivity> mOuter;

        public MyHandler(PublicLessonDetailActivity mVideoPlayerActivity) {
            mOuter = new WeakReference<>(mVideoPlayerActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // get() returns null once the activity has been collected; in that case the message is
            // ignored.
            final PublicLessonDetailActivity mVideoPlayerActivity = mOuter.get();
            if (mVideoPlayerActivity != null) {
                if (msg.what == SCREEN_SESSION1) {
                    mVideoPlayerActivity.setScreenSession();
                } else if (msg.what == SCREEN_SESSION2) {
                    mVideoPlayerActivity.setScreenSession();
                } else if (msg.what == MESSAGE_LOG) {
                    mVideoPlayerActivity.sendLog((ChatBean) msg.obj);
                } else if (msg.what == MESSAGE_SINGLE) {
                    mVideoPlayerActivity.sendSingle((ChatBean.ChatLogBean.ContentBean) msg.obj);
                } else if (msg.what == MESSAGE_ERROR) {
                    mVideoPlayerActivity.sendError();
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_public_lesson_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports an analytics event for opening the detail screen.
        AgentConstant.onEvent(this, "2_xq");
        Intent intent = getIntent();
        if (intent != null) {
            cid = intent.getStringExtra(CID);
        }
        // Logged-in user, or null when nobody is logged in. A null user hides the chat tab behind
        // a login prompt and routes the sign-in button to LoginActivity.
        user = UserInfoDaoHelper.get();

        exchangeMap = new HashMap<>();
        params = new HashMap<>();
        LoadingConfig config = new LoadingConfig.Builder().builder();
        loadLayout.setLoadingConfig(config);
        loadLayout.setOnReloadListener(this);
        // The presenter reports back through the PublicLessonDetailView methods on this activity:
        // showSuccessData, showFailData, exchangeSuccess and exchangeFail.
        presenter = new PublicLessonDetailPresenterImp(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        initFragmentTab();
        initOther();
        // Computed before the orientation check below, which applies this height when the activity
        // starts in portrait.
        videoLayoutDefHeight = ScreenUtils.getScreenWidth(this) * 9 / 16;
        // The full-screen button posts a FullScreenBean on the bus. The orientation is then locked
        // to match, and after 5 s it is handed back to the sensor. The subscription is released in
        // onDestroy.
        subscribe = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof FullScreenBean) {
                    FullScreenBean bean = (FullScreenBean) o;
                    screenDir = bean.screenDir;
                    if (bean.screenDir == 0) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    // myHandler already exists because initOther ran above; the check covers
                    // events after onDestroy has cleared it.
                    if (myHandler != null)
                        myHandler.sendEmptyMessageDelayed(MyHandler.SCREEN_SESSION1, 5000);
                }
            }
        });

        // onConfigurationChanged only fires on later rotations, so the starting orientation is
        // applied here once.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams layoutParams = flVideoLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            flVideoLayout.setLayoutParams(layoutParams);
            configurationChanged(true);
        } else {
            ViewGroup.LayoutParams layoutParams = flVideoLayout.getLayoutParams();
            layoutParams.height = videoLayoutDefHeight;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            flVideoLayout.setLayoutParams(layoutParams);
            configurationChanged(false);
        }


        //初始化传递参数
        map = new HashMap<>();
        // The same map is reused for every later reload: onReload, after a live stream ends, after
        // an exchange, and after login, where the uid is added.
        map.put(CID, cid);
        // The uid is left out when nobody is logged in. onActivityResult adds it after a
        // successful login.
        if (user != null)
            map.put(UID, user.getUserId());
        //加载中
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
        // The loading state is replaced by showSuccessData or showFailData when the request
        // completes.
        presenter.publicLessonDetail(this, map);
    }


    /**
     * Fragment 标签绑定
     */
    private void initFragmentTab() {
        // The directory tab reports sign-in, play and item taps back to the listener fields
        // defined further down.
        directoryFragment = new DirectoryFragment();
        directoryFragment.setOnSignInListener(onSignInListener);
        directoryFragment.setOnItemPlayListener(onItemPlayListener);
        chatFragment = new ChatFragment();
        chatFragment.setSendMessageListener(sendMessageListener);

        fragments.add(directoryFragment);
        fragments.add(chatFragment);
        // The tab order matters: index 0 is the directory and index 1 is the chat, and
        // onPageSelected treats index 1 as the chat tab.
        tabPublicLesson.setViewPager(vpPublicLesson, titles, this, fragments);

        //横屏交流
        landChatFragment = new LandChatFragment();

        //播放器
        neVideoFragment = NEVideoFragment.getInstance("videoondemand", "software", false);
        // commitAllowingStateLoss keeps the player fragment commit from throwing if the state has
        // already been saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_video, neVideoFragment);
        transaction.commitAllowingStateLoss();
        //播放完成回调
        neVideoFragment.setOnLiveFinishListener(new NEVideoFragment.OnLiveFinishListener() {
            @Override
            public void onLiveFinish() {
                // When a live stream ends, the details are reloaded. isLiveFinish makes
                // showSuccessData restart from lesson 0 at offset 0.
                isLiveFinish = true;
                presenter.publicLessonDetail(PublicLessonDetailActivity.this, map);
                progressDialog.show();
            }

            @Override
            public void onPlayFinish() {
                // Consumed by play(), which passes it to doPauseResume so the finished video can
                // start again.
                playFinish = true;
            }
        });

        //暂停播放记忆位置回调
        neVideoFragment.setOnRememberPositionListener(new NEVideoFragment.OnRememberPositionListener() {
            @Override
            public void onRememberPosition(long duration) {
                // Called when the player stops at an offset. The record holds that offset as
                // "last" for the current lesson. Example: after watching A and then pausing B at
                // 30000, last is B/30000 and progress holds A/0 and B/30000, in HashMap order.
                RecordLessonBean.LastBean lastBean = new RecordLessonBean.LastBean();
                lastBean.setLessonId(dataBean.getLessonId());
                lastBean.setDuration(duration);
                RecordLessonBean recordLessonBean = new RecordLessonBean();
                recordLessonBean.setCid(cid);
                recordLessonBean.setLast(lastBean);
                lessonsMap.put(dataBean.getLessonId(), lastBean);
                // The map entry for this lesson is updated first, so the progress list already
                // contains the new offset.
                recordLessonBean.setProgress(new ArrayList<>(lessonsMap.values()));
                presenter.recordPlayLesson(recordLessonBean);
            }
        });

        //ViewPager framgent选中提示
        vpPublicLesson.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Opening the chat tab without a login sends the pager back to the directory and
                // shows a login prompt. The prompt is built once and reused.
                if (position == 1) {
                    AgentConstant.onEvent(PublicLessonDetailActivity.this, "2_xq_jiaoliu");
                    if (user == null) {

                        vpPublicLesson.setCurrentItem(0);

                        if (chatLoginDialog == null) {
                            chatLoginDialog = showChatLoginDialog();
                        }
                        chatLoginDialog.show();

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Keeps one entry per lesson id, so selecting a lesson again keeps its entry instead of
     * adding one. The map is created lazily on first use.
     */
    private void recordLesson(LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean dataBean) {
        if (lessonsMap == null)
            lessonsMap = new HashMap<>();

        // A null bean is ignored. An existing entry is not reset to 0, so an offset saved by
        // onRememberPosition survives selecting the lesson again.
        if (dataBean != null && !lessonsMap.containsKey(dataBean.getLessonId())) {
            RecordLessonBean.LastBean lastBean = new RecordLessonBean.LastBean();
            lastBean.setLessonId(dataBean.getLessonId());
            lastBean.setDuration(0);
            lessonsMap.put(dataBean.getLessonId(), lastBean);
        }

    }

    /**
     * 初始化其它
     */
    private void initOther() {
        // The handler must exist before ChatSocketUtil below, which receives it, and before RxBus
        // events try to post to it.
        myHandler = new MyHandler(this);

        // The landscape chat panel is half the screen width tall; for example, 1080 gives 540.
        ViewGroup.LayoutParams layoutParams = flVideoChat.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenWidth(this) / 2;
        flVideoChat.setLayoutParams(layoutParams);

        mMediaController.setOnShownListener(mOnShowListener);
        mMediaController.setOnHiddenListener(mOnHiddenListener);
        mMediaController.setSendMessageListener(mLandSendMessageListener);
        mMediaController.setOnChangePositionListener(changePositionListener);

        // Chat events come back to this activity through myHandler and end in sendLog, sendSingle
        // or sendError.
        chatSocketUtil = new ChatSocketUtil(this, myHandler);


    }


    @Override
    public void showSuccessData(LessonDetailBean bean) {
        // The progress dialog is shown before reloads after an exchange, a login or the end of a
        // live stream, so it is dismissed here if open.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        initToolbarBack(toolbar, bean.getCommodityInfoForAppDto().getCommodityName());

        //加载成功
        loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        // Each load starts from lesson 0 at offset 0 and a fresh chat list. The server's
        // last-watched record can then move the position.
        position = 0;
        playPosition = 0;
        chatList = new ArrayList<>();
        mMediaController.setLoginStatus(user != null);
        infoBean = bean.getCommodityInfoForAppDto();
        isVip = infoBean.isVip();
        lessons = infoBean.getLessons();

        LessonDetailBean.CommodityInfoForAppDtoBean.LiveVideoProgressVOBean liveVideoProgressVO = infoBean.getLiveVideoProgressVO();
        // The server's last-watched lesson selects the start index and offset. The loop does not
        // stop at the first match, so if ids repeated, the last match would win. An unknown id
        // leaves index 0.
        if (liveVideoProgressVO != null) {
            LessonDetailBean.CommodityInfoForAppDtoBean.LiveVideoProgressVOBean.LastBean last = liveVideoProgressVO.getLast();
            if (last != null) {
                String lessonId = last.getLessonId();
                for (int i = 0; i < lessons.size(); i++) {
                    if (lessons.get(i).getLessonId().equals(lessonId)) {
                        position = i;
                        playPosition = last.getDuration();
                    }
                }
            }
        }
        // After a live stream has ended, the last-watched record is ignored and lesson 0 at offset
        // 0 is used.
        if (isLiveFinish) {
            position = 0;
            playPosition = 0;
        }

        LessonDetailBean.PurchaseSkuChooseInfoBean purchaseSkuChooseInfo = bean.getPurchaseSkuChooseInfo();
        // Without purchase info the directory is told the course is free. Otherwise the first SKU
        // supplies skuId, the free flag, whether it was bought (hadBought == 1), the count and the
        // description.
        if (purchaseSkuChooseInfo == null) {
            directoryFragment.setData(true, isVip, null, lessons, position);
        } else {
            // Only index 0 of the SKU list is read, so skuId always comes from the first SKU.
            LessonDetailBean.PurchaseSkuChooseInfoBean.SkusBean skusBean = purchaseSkuChooseInfo.getSkus().get(0);
            skuId = skusBean.getSkuId();
            directoryFragment.setData(skusBean.isFreeClass(), isVip, skusBean.getHadBought() == 1, infoBean.getCount(), skusBean.getTpQuaClsDesc(), lessons, position);
        }

        Glide.with(this).load(ImagePrexUtil.ImageUrl(infoBean.getPics()))
                .placeholder(R.mipmap.pic_loading)
                .error(R.mipmap.pic_failed)
                .bitmapTransform(new FitCenter(this))
                .crossFade()
                .into(imgThumb);

        // The start lesson is recorded for progress tracking even when it cannot be played yet.
        // Playback setup below only runs for trial lessons ("试听课") and purchased ones (isPurchase
        // == 1).
        dataBean = lessons.get(position);
        recordLesson(dataBean);

        //如果是免费课程，或者购买过的，可以进入播放流程
        if ("试听课".equals(dataBean.getLessonType()) || dataBean.getIsPurchase() == 1) {
            //初始化直播和点播播放信息，聊天室信息
            if ("试听课".equals(dataBean.getLessonType())) {
                // Sharing is offered only for trial lessons. A visible toolbar means portrait, so
                // the portrait share icon is shown there and the landscape one otherwise.
                if (toolbar.getVisibility() == View.VISIBLE) {
                    imgShare.setVisibility(View.VISIBLE);
                } else {
                    imgShareLan.setVisibility(View.VISIBLE);
                }
            } else {
                imgShare.setVisibility(View.GONE);
                imgShareLan.setVisibility(View.GONE);
            }

            //初始化聊天室
            LessonDetailBean.EnterChatBean enterChatRoomInfoDto = dataBean.getEnterChatRoomInfoDto();
            // Without chat room info, no socket is opened and the chat fragments keep their
            // previous connection flag.
            if (enterChatRoomInfoDto != null) {
                chatSocketUtil.connect(enterChatRoomInfoDto.getChatRoomAdd(), enterChatRoomInfoDto.getChatId(),
                        enterChatRoomInfoDto.getChatToken(), enterChatRoomInfoDto.getNewChatroomId(), infoBean.getId(), dataBean.getLessonId());

                //交流
                chatFragment.setConnect(chatSocketUtil.isConnected());
                landChatFragment.setConnect(chatSocketUtil.isConnected());
            }

            // Status 0 or 1 means the lesson has not started yet, so only its scheduled start time
            // is shown. Other statuses go on to playback, gated on Wi-Fi.
            if (dataBean.getStatus() == 0
                    || dataBean.getStatus() == 1) {
                ToastUtil.showShortToast("该课程将于 "
                        + TimeUtils.longToStr(dataBean.getScheduleStartTime())
                        + " 开始，请耐心等待。");

            } else {
                //视频发起播放，判断网络是否是wifi
                if (NetworkUtils.isWifiConnected(this))
                    play();
                else
                    showNoWifiDialog();
            }

        }
    }


    /**
     * 对话框提示是否用流量播放
     */
    private void showNoWifiDialog() {

        // Asks before playing over mobile data; cancelling only closes the dialog.
        CommonDialogStyle style = new CommonDialogStyle("当前为非WIFI环境\n是否继续使用3G/4G播放？",
                "取消", "继续播放", true, 0, 0,
                0, 3, "流量提醒", true, 0);

        new WithoutFoxDialog(this, style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();

            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
                // Remembering the choice lets later play requests skip this dialog.
                isNetPlay = true;
                play();
            }
        }).show();
    }


    @Override
    public void showFailData(String error) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // Guards against a response arriving when the bound loading layout is no longer there.
        if (loadLayout == null) return;
        //加载失败
        loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
        ToastUtil.showShortToast(error);
    }


    @Override
    public void exchangeSuccess(ExchangeBean t) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (t == null) return;
        final int expType = t.getExpType();
        final int expVal = t.getExpVal();
        final int leftVal = t.getLeftVal();
        // Step 1 succeeded. A cost of 0 sends step 2 at once. Otherwise the user is asked to
        // confirm the cost in expType/expVal units, and the confirm button sends step 2.
        if (opeType == 1) {
            opeType = 2;
            if (expVal == 0) {
                isAutoExchange = true;
                exchangeMap.put("opeType", opeType);
                presenter.exchangeLesson(this, exchangeMap);
            } else {
                // The confirm dialog is built once, from the first expType and expVal it sees, and
                // is reused on later exchanges.
                if (signInDialog == null) {
                    signInDialog = showSignInDialog(expType, expVal);
                }
                signInDialog.show();
            }

        } else if (opeType == 2) {
            // Step 2 succeeded. An automatic exchange only reloads the details so the lesson shows
            // as unlocked.
            if (isAutoExchange) {
                presenter.publicLessonDetail(this, map);
                progressDialog.show();
            } else {
                // The local map sends skuId under the CID key to freeInsert. The reload below uses
                // the field map through this.map.
                HashMap<String, Object> map = new HashMap<>();
                map.put(CID, skuId);
                presenter.freeInsert(this, map);
                String msg = null;
                // expType 3, 6 and 7 each pick a different balance message built from the consumed
                // and remaining amounts; any other value leaves msg null.
                switch (expType) {
                    case 3:
                        msg = "本次兑换消耗学习卡" + expVal + "次，学习卡剩余" + leftVal + "次";
                        break;
                    case 6:
                        msg = "本次兑换消耗精品课" + expVal + "节，精品课剩余" + leftVal + "节";
                        break;
                    case 7:
                        msg = "本次兑换消耗" + expVal + "积分，积分剩余" + leftVal;
                        break;
                    default:
                        break;
                }
                applyDialog = new UserApplyDialog(this, 1, msg);
                applyDialog.show();
                // Reloading refreshes the purchase flags, so the lessons can be played after the
                // exchange.
                presenter.publicLessonDetail(this, this.map);
                progressDialog.show();
            }
        }
    }


    @Override
    public void exchangeFail(String error) {
        if (this == null || isDestroyed()) return;
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // A failed confirming step puts opeType back to 1 so the next attempt starts from step 1.
        // An automatic exchange reports the error as a toast, while a confirmed one shows it in
        // UserApplyDialog.
        if (opeType == 2) {
            opeType = 1;
            if (isAutoExchange) {
                if (!StringUtils.isEmpty(error))
                    ToastUtil.showShortToast(error);
            } else {
                applyDialog = new UserApplyDialog(this, 0, error);
                applyDialog.show();
            }

        } else {
            if (!StringUtils.isEmpty(error))
                ToastUtil.showShortToast(error);
        }
    }


    @Override
    public void onReload() {
        // Retry from the error view reuses the same request map as the first load.
        presenter.publicLessonDetail(this, map);
    }


    /**
     * 设置播放信息
     */
    private void setVideoFragment(LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean dataBean) {
        //判断是直播还是点播
        if (dataBean.getStatus() == 3) {
            //点播
            this.isLive = false;
            // Status 3 is on-demand playback: the controller shows its play UI with the on-demand
            // options enabled (setDBShow(true)).
            mMediaController.setPlayShow();
            mMediaController.setDBShow(true);
            if (neVideoFragment == null)
                neVideoFragment = NEVideoFragment.getInstance("videoondemand", "software", false);

            // An empty source list stops setup with an error toast before the player is touched;
            // isFirstAction then stays true.
            if (ListUtils.isEmpty(dataBean.getVods())) {
                ToastUtil.showShortToast("播放地址错误，请关闭页面重试");
                return;
            }
            neVideoFragment.setController(mMediaController);
            // playPosition resumes on-demand video from the saved offset, or from 0 after a lesson
            // switch.
            neVideoFragment.setVideoPath(dataBean.getVods(), playPosition);
            neVideoFragment.setVideoType(3, "videoondemand");
        } else if (dataBean.getStatus() == 2) {
            //直播
            this.isLive = true;
            mMediaController.setPlayShow();
            mMediaController.setDBShow(false);
            // Status 2 is live playback. It needs chat room info with a non-empty pull URL;
            // otherwise it stops with the same error toast.
            if (neVideoFragment == null)
                neVideoFragment = NEVideoFragment.getInstance("livestream", "software", false);

            LessonDetailBean.EnterChatBean enterChatRoomInfoDto = dataBean.getEnterChatRoomInfoDto();
            if (enterChatRoomInfoDto == null) {
                ToastUtil.showShortToast("播放地址错误，请关闭页面重试");
                return;
            }
            if (StringUtils.isEmpty(enterChatRoomInfoDto.getHttpPullUrl())) {
                ToastUtil.showShortToast("播放地址错误，请关闭页面重试");
                return;
            }
            neVideoFragment.setController(mMediaController);
            neVideoFragment.setPlayPath(enterChatRoomInfoDto.getHttpPullUrl());
            neVideoFragment.setVideoType(2, "livestream");
        }
        // Reached only for statuses other than 2 and 3, or after a source was handed over.
        // Clearing it makes later play() calls toggle pause and resume.
        if (isFirstAction) {
            isFirstAction = false;
        }

    }


    @OnClick({R.id.img_share, R.id.img_play, R.id.img_exit, R.id.img_comment, R.id.img_switch, R.id.img_share_lan})
    public void onViewClicked(View view) {
        // One handler serves the portrait and landscape share icons, the centre play button, the
        // landscape exit, comment and chat-toggle buttons.
        switch (view.getId()) {
            case R.id.img_share_lan:
            case R.id.img_share: {
                //分享
                handleShare();
                AgentConstant.onEvent(PublicLessonDetailActivity.this, "2_gongkaike_fenxiang");
            }
            break;
            case R.id.img_play: {
                AgentConstant.onEvent(PublicLessonDetailActivity.this, "2_xq_bofang");
                // Plays the lesson at position. Trial and purchased lessons must have status 2 or
                // 3. A lesson that is not purchased starts exchange step 1 and never plays from
                // this click.
                if (ListUtils.isEmpty(lessons)) {
                    ToastUtil.showShortToast("播放错误，请关闭页面重试");
                    return;
                }
                dataBean = lessons.get(position);
                recordLesson(dataBean);
                // Trial lessons play without a purchase check but still need status 2 (live) or 3
                // (on-demand).
                if ("试听课".equals(dataBean.getLessonType())) {
                    if (!(dataBean.getStatus() == 2
                            || dataBean.getStatus() == 3)) {
                        ToastUtil.showShortToast("该课程将于 "
                                + TimeUtils.longToStr(dataBean.getScheduleStartTime())
                                + " 开始，请耐心等待。");
                        return;
                    }
                } else {
                    if (dataBean.getIsPurchase() == 1) {
                        if (!(dataBean.getStatus() == 2
                                || dataBean.getStatus() == 3)) {
                            ToastUtil.showShortToast("该课程将于 "
                                    + TimeUtils.longToStr(dataBean.getScheduleStartTime())
                                    + " 开始，请耐心等待。");
                            return;
                        }

                    } else {
                        //兑换课程
                        opeType = 1;
                        // Starts exchange step 1 for the first SKU. The result arrives in
                        // exchangeSuccess or exchangeFail.
                        exchangeMap.put("skuId", skuId);
                        exchangeMap.put("opeType", opeType);
                        presenter.exchangeLesson(this, exchangeMap);
                        return;
                    }
                }

                // Plays at once when mobile data was already accepted or Wi-Fi is on; otherwise
                // asks first.
                if (isNetPlay)
                    play();
                else if (NetworkUtils.isWifiConnected(this))
                    play();
                else
                    showNoWifiDialog();

            }
            break;
            case R.id.img_exit: {
                //返回
                goBack();

            }
            break;
            case R.id.img_comment: {
                //评论
                mMediaController.sendVisible();
            }
            break;
            case R.id.img_switch: {
                //交流显示与隐藏
                AgentConstant.onEvent(PublicLessonDetailActivity.this, "2_xq_quanpin_taolun");
                // The chat panel only exists in landscape. With no messages yet it stays hidden
                // and the toggle state is left unchanged.
                if (screenDir == 0) {
                    if (ListUtils.isEmpty(chatList)) {
                        flVideoChat.setVisibility(View.GONE);
                        return;
                    }
                    // Each tap flips the panel and the button's selected state together.
                    isShowLandChat = !isShowLandChat;
                    imgSwitch.setSelected(isShowLandChat);
                    if (flVideoChat != null)
                        flVideoChat.setVisibility(isShowLandChat ? View.VISIBLE : View.GONE);
                    // LandChatFragment is added to the panel on the first show only; later taps
                    // just change visibility.
                    if (isFirstAddLandChat) {
                        isFirstAddLandChat = false;
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.fl_video_chat, landChatFragment);
                        transaction.commitAllowingStateLoss();
                    }
                } else {
                    flVideoChat.setVisibility(View.GONE);
                }
            }
            break;
            default:
                break;
        }
    }

    private void handleShare() {
        // The share dialog is created once. Its content is refreshed only when a lesson is
        // selected, so with no lesson it opens with whatever bean it already holds.
        if (sharePublicClassDialog == null)
            sharePublicClassDialog = new SharePublicClassDialog(this);
        // Share text uses the course name when course info is loaded and an empty name otherwise.
        // The link is the current lesson's share URL.
        if (dataBean != null) {
            ShareBean shareBean = new ShareBean();
            shareBean.setTitle("这节课真精彩，快和我一起看~");
            String commodityName = "";
            if (infoBean != null) {
                shareBean.setImageUrl(infoBean.getPics());
                commodityName = infoBean.getCommodityName();
            }
            shareBean.setContent(commodityName + "正在播放，还有上千精品课等你来哦！");
            shareBean.setUrl(dataBean.getShareUrl());
            sharePublicClassDialog.setShareBean(shareBean);
        }

        sharePublicClassDialog.show();

    }

    private void play() {
        AgentConstant.onEvent(PublicLessonDetailActivity.this, "2_bofangkecheng");
        // The first play builds the player source through startPlayVideo. After that, play()
        // either restarts (a live stream ended) or toggles pause and resume on the controller.
        if (isFirstAction) {
            startPlayVideo(position);
        } else {
            if (isLiveFinish) {
                startPlayVideo(position);
            } else {
                if (imgPlay != null && imgPlay.getVisibility() != View.GONE)
                    imgPlay.setVisibility(View.GONE);
                // playFinish tells the controller the video had reached its end. It is cleared
                // right after so only one toggle sees it.
                mMediaController.doPauseResume(dataBean.getLessonSubject(), playFinish);
                playFinish = false;
            }
        }
    }


    /**
     * Fades the toolbar, controller and landscape controls in over 300 ms. They are made visible
     * when the fade starts so the fade is seen.
     */
    NEMediaController.OnShownListener mOnShowListener = new NEMediaController.OnShownListener() {

        @Override
        public void onShown() {
            // Views can be gone after destruction, because onDestroy nulls mMediaController.
            if (llToolbar == null || mMediaController == null) return;
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(llToolbar, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(mMediaController, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(llControl, "alpha", 0f, 1f)
            );
            animatorSet.setDuration(300);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (llToolbar != null)
                        llToolbar.setVisibility(View.VISIBLE);
                    if (mMediaController != null)
                        mMediaController.setVisibility(View.VISIBLE);
                    // The discussion and speed bar is shown only in landscape (screenDir 0),
                    // though its alpha is animated either way.
                    Log.i(TAG, "screenDir: " + screenDir);
                    if (llControl != null)
                        if (screenDir == 0)
                            llControl.setVisibility(View.VISIBLE);
                }
            });
            if (animatorSet != null) {
                animatorSet.start();
            }
        }
    };

    NEMediaController.OnHiddenListener mOnHiddenListener = new NEMediaController.OnHiddenListener() {
        @Override
        public void onHidden() {
            // Hides the soft keyboard, then fades the same three views out over 300 ms. They are
            // set GONE only when the fade ends, so they stay visible during it.
            if (llToolbar == null || mMediaController == null) return;
            KeyboardUtil.hideSolfInput(PublicLessonDetailActivity.this);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(llToolbar, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(mMediaController, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(llControl, "alpha", 1f, 0f)
            );
            animatorSet.setDuration(300);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (llToolbar != null)
                        llToolbar.setVisibility(View.GONE);
                    if (mMediaController != null)
                        mMediaController.setVisibility(View.GONE);
                    if (llControl != null)
                        llControl.setVisibility(View.GONE);
                }
            });
            if (animatorSet != null) {
                animatorSet.start();
            }
        }
    };


    /**
     * Landscape chat input. Live lessons send the lesson's scheduled start time with 0 as the last
     * value. On-demand lessons send 0 and pass isShowChat through as the last value.
     */
    NEMediaController.ControllerListener mLandSendMessageListener = new NEMediaController.ControllerListener() {

        @Override
        public void senMessage(String message, int isShowChat) {
            if (chatSocketUtil != null)
                chatSocketUtil.sendMessage(message, isLive ? dataBean.getScheduleStartTime() : 0, isLive ? 0 : isShowChat);
        }

        @Override
        public void clickPlay(boolean isVisiable) {
            // Mirrors the controller's play state on the large centre play button.
            if (imgPlay != null)
                imgPlay.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showMessage(boolean isShow) {

        }

        @Override
        public void clickMore() {

        }
    };


    /**
     * Shown while seeking. The target time is the percentage of the duration; for example, 25 of
     * 600000 gives 25 * 600000 / 100 = 150000.
     */
    NEMediaController.OnChangePositionListener changePositionListener = new NEMediaController.OnChangePositionListener() {
        @Override
        public void onShowPosition(long duaration, int nPercentage, boolean isDoubleSpeed) {
            if (llChangePosition != null) {
                llChangePosition.setVisibility(View.VISIBLE);
                tvChangeTime.setText(VideoUtil.formatTime((long) (nPercentage * duaration / 100.0F)));
                tvTotalTime.setText(VideoUtil.formatTime(duaration));
                imgSpeed.setSelected(isDoubleSpeed);
            }

        }

        @Override
        public void onHidePosition() {
            if (llChangePosition != null)
                llChangePosition.setVisibility(View.GONE);
        }
    };


    /**
     * 点击上课回调
     */
    DirectoryFragment.OnSignInListener onSignInListener = new DirectoryFragment.OnSignInListener() {
        @Override
        public void onSignIn() {
            // A logged-in user starts exchange step 1 with a progress dialog. Without a login,
            // LoginActivity is opened for a result, and onActivityResult reloads the details on
            // return.
            if (user != null) {
                AgentConstant.onEvent(PublicLessonDetailActivity.this, "2_xq_anniu_lijibaoming");
                opeType = 1;
                exchangeMap.put("skuId", skuId);
                exchangeMap.put("opeType", opeType);
                presenter.exchangeLesson(PublicLessonDetailActivity.this, exchangeMap);
                progressDialog.show();
            } else {
                Intent intent = new Intent(PublicLessonDetailActivity.this, LoginActivity.class);
                intent.putExtra("isOpenClassDetail", "yes");
                intent.putExtra("path", "上课按钮点击-确定");
                startActivityForResult(intent, GOLOGINREQUESTCODE);
                params.put("path", "上课按钮点击-确定");
                AgentConstant.onEvent(PublicLessonDetailActivity.this, "click_Signin", params);
            }
        }

        @Override
        public void playLesson() {
            // Ignored while the controller is already playing, so a repeated tap does not restart
            // the lesson.
            if (mMediaController != null && mMediaController.getIsPlay()) return;

            AgentConstant.onEvent(PublicLessonDetailActivity.this, "2_xq_anniu_lijishangke");
            dataBean = lessons.get(position);
            recordLesson(dataBean);
            // Only status 2 (live) or 3 (on-demand) can play, through the same Wi-Fi gate as
            // elsewhere; other statuses show the scheduled start time.
            if (dataBean.getStatus() == 2
                    || dataBean.getStatus() == 3) {
                if (isNetPlay) {
                    play();
                } else if (NetworkUtils.isWifiConnected(PublicLessonDetailActivity.this)) {
                    play();
                } else {
                    showNoWifiDialog();
                }
            } else {
                ToastUtil.showShortToast("该课程将于 "
                        + TimeUtils.longToStr(dataBean.getScheduleStartTime())
                        + " 开始，请耐心等待。");
            }
        }

    };


    /**
     * 目录试听回调
     */
    DirectoryFragment.OnItemPlayListener onItemPlayListener = new DirectoryFragment.OnItemPlayListener() {
        @Override
        public void onItemPlay(int position, LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean dataBean) {
            // dataBean must be set before startPlayVideo, which reads the field rather than a
            // parameter to choose the chat room and video source.
            PublicLessonDetailActivity.this.dataBean = dataBean;
            recordLesson(PublicLessonDetailActivity.this.dataBean);
            startPlayVideo(position);
        }

        @Override
        public void onItemFree() {
            // Sends the first SKU's id under the CID key, the same request used after a confirmed
            // exchange.
            HashMap<String, Object> map = new HashMap<>();
            map.put(CID, skuId);
            presenter.freeInsert(PublicLessonDetailActivity.this, map);
        }
    };

    /**
     * Plays lesson index position using the field dataBean, so callers set dataBean first. Without
     * Wi-Fi and no earlier consent it only shows the mobile-data dialog.
     */
    private void startPlayVideo(final int position) {
        //视频发起播放，判断网络是否是wifi
        if (isNetPlay)
            ;
        else if (NetworkUtils.isWifiConnected(PublicLessonDetailActivity.this))
            ;
        else {
            showNoWifiDialog();
            return;
        }

        // Same lesson, and no finished live stream: on-demand video is toggled instead of
        // reloaded, and setup is skipped unless nothing has played yet. For live lessons, a call
        // while playing is ignored.
        if (PublicLessonDetailActivity.this.position == position && !isLiveFinish) {
            if (dataBean.getStatus() == 3) {
                //判断恢复播放
                mMediaController.doPauseResume(dataBean.getLessonSubject(), false);
                if (!isFirstAction) return;
            } else {
                //判断是否在播放中，在就直接返回
                if (mMediaController.getIsPlay()) return;
            }
        } else {
            // Switching lessons leaves the old chat room, stops the player and drops the resume
            // offset before joining the new lesson's room.
            if (chatSocketUtil != null)
                chatSocketUtil.disConnect();
            mMediaController.stopPlay();
            playPosition = 0;
            //更换聊天室
            LessonDetailBean.EnterChatBean enterChatRoomInfoDto = dataBean.getEnterChatRoomInfoDto();
            if (enterChatRoomInfoDto != null) {
                chatSocketUtil.connect(enterChatRoomInfoDto.getChatRoomAdd(), enterChatRoomInfoDto.getChatId(),
                        enterChatRoomInfoDto.getChatToken(), enterChatRoomInfoDto.getNewChatroomId(), infoBean.getId(), dataBean.getLessonId());
                //交流
                chatFragment.setConnect(chatSocketUtil.isConnected());
                landChatFragment.setConnect(chatSocketUtil.isConnected());
            }
        }
        // The index is stored only after the comparison above, which needs the previous value.
        PublicLessonDetailActivity.this.position = position;
        isLiveFinish = false;

        if (imgPlay != null && imgPlay.getVisibility() != View.GONE)
            imgPlay.setVisibility(View.GONE);
        if (imgThumb != null && imgThumb.getVisibility() != View.GONE)
            imgThumb.setVisibility(View.GONE);

        // The thumbnail and play overlay are hidden first, so the player surface shows once
        // setVideoFragment hands it a source.
        setVideoFragment(dataBean);
    }


    /**
     * Login prompt for the chat tab. Declining returns to the directory tab. Accepting sets
     * isClickChatTab, so a login that ends without a user also goes back to the directory.
     */
    private WithoutFoxDialog showChatLoginDialog() {
        CommonDialogStyle style = new CommonDialogStyle("模块需要登录才能进行操作",
                "暂不登录", "去登录", true, 0, 0,
                0, 3, "温馨提示", true, 0);

        return new WithoutFoxDialog(this, style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
                vpPublicLesson.setCurrentItem(0);
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                isClickChatTab = true;
                dialog.dismiss();
                Intent intent = new Intent(PublicLessonDetailActivity.this, LoginActivity.class);
                intent.putExtra("path", "观看视频-讨论-确定");
                intent.putExtra("isOpenClassDetail", "yes");
                startActivityForResult(intent, GOLOGINREQUESTCODE);
                params.put("path", "观看视频-讨论-确定");
                AgentConstant.onEvent(PublicLessonDetailActivity.this, "click_Signin", params);
            }
        });
    }

    /**
     * The prompt text depends on expType 3, 6 or 7; any other value leaves it empty. Cancelling
     * resets opeType to 1, and confirming sends the step-2 request with opeType already set to 2.
     */
    private WithoutFoxDialog showSignInDialog(int expType, int expVal) {
        String content = "";
        if (expType == 3)
            content = "消耗学习卡" + expVal + "次即可查看全部课程，确认兑换？";
        else if (expType == 6)
            content = "消耗" + expVal + "节精品课即可查看全部课程，确认兑换？";
        else if (expType == 7)
            content = "消耗" + expVal + "积分即可查看全部课程，确认兑换？";

        CommonDialogStyle style = new CommonDialogStyle(content, "取消", "确定", true, 0, 0,
                0, 3, "温馨提示", true, 0);

        return new WithoutFoxDialog(this, style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
                opeType = 1;
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
                exchangeMap.put("opeType", opeType);
                presenter.exchangeLesson(PublicLessonDetailActivity.this, exchangeMap);
                progressDialog.show();
            }
        });
    }

    /**
     * In landscape, back first returns to portrait and gives control to the sensor again after 3
     * s. Only a back press in portrait closes the screen.
     */
    private void goBack() {
        if (screenDir == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (myHandler != null)
                myHandler.sendEmptyMessageDelayed(MyHandler.SCREEN_SESSION2, 3000);
        } else {
            finish();
        }
    }

    @Override
    public void onBack() {
        goBack();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses live or on-demand playback when the screen is no longer visible and shows the
        // play button so the user can resume.
        if (mMediaController != null && dataBean != null && (dataBean.getStatus() == 2
                || dataBean.getStatus() == 3)) {
            if (mMediaController.getIsPlay()) {
                mMediaController.doPauseResume(dataBean.getLessonSubject(), false);
                imgPlay.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the controller listeners and drops queued handler messages, including pending
        // orientation resets. It also ends the RxBus subscription and closes the chat socket so
        // none of them call into a destroyed activity.
        super.onDestroy();
        if (mMediaController != null) {
            mMediaController.setOnShownListener(null);
            mMediaController.setOnHiddenListener(null);
            mMediaController = null;
        }
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        if (subscribe != null) {
            subscribe.unsubscribe();
            subscribe = null;
        }
        if (chatSocketUtil != null) {
            chatSocketUtil.disConnect();
            chatSocketUtil = null;
        }
    }

    /**
     * Portrait chat input. Live lessons send the scheduled start time with 0; on-demand lessons
     * send 0 with the player's current position, tying the message to a point in the video.
     */
    SendMessageListener sendMessageListener = new SendMessageListener() {
        @Override
        public void sendMessage(String content) {

            if (chatSocketUtil != null)
                chatSocketUtil.sendMessage(content, isLive ? dataBean.getScheduleStartTime() : 0, isLive ? 0 : neVideoFragment.getCurrentDuaration());
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Handles rotations after creation. Portrait restores the 16:9 height and hides the
        // landscape chat and controls. Landscape fills the screen, shows the controls and clears
        // the chat toggle's selected state.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT: {
                //竖屏
                if (flVideoChat != null && flVideoChat.getVisibility() != View.GONE)
                    flVideoChat.setVisibility(View.GONE);
                // screenDir is kept in step with the real orientation, so the chat toggle, back
                // handling and controls read the current value.
                screenDir = 1;
                ViewGroup.LayoutParams layoutParams = flVideoLayout.getLayoutParams();
                layoutParams.height = videoLayoutDefHeight;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                flVideoLayout.setLayoutParams(layoutParams);
                llControl.setVisibility(View.GONE);
                com.zenvevio.lib.core.log.Log.i(TAG, "ORIENTATION_PORTRAIT");
                configurationChanged(false);
            }
            break;
            case Configuration.ORIENTATION_LANDSCAPE: {
                //横屏
                screenDir = 0;
                // The chat panel is not shown automatically; the toggle starts unselected so the
                // first tap opens it.
                ViewGroup.LayoutParams layoutParams = flVideoLayout.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                flVideoLayout.setLayoutParams(layoutParams);
                llControl.setVisibility(View.VISIBLE);
                imgSwitch.setSelected(false);
                AgentConstant.onEvent(this, "2_xq_quanpin");
                com.zenvevio.lib.core.log.Log.i(TAG, "ORIENTATION_LANDSCAPE");
                configurationChanged(true);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Hands orientation back to the sensor after a forced rotation, so the device can rotate
     * freely again.
     */
    private void setScreenSession() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * Replaces the chat list with the room history and stores this user's id, which the chat
     * fragment receives with the messages. chatList is created in showSuccessData, so that must
     * have run first.
     */
    private void sendLog(ChatBean bean) {
        if (!ListUtils.isEmpty(chatList))
            chatList.clear();
        chatList.addAll(bean.getChatLog().getContent());
        mId = bean.getMe().getId();
        chatFragment.setData(mId, chatList);
        landChatFragment.setData(chatList);
    }

    /**
     * Appends one incoming message and refreshes both chat views with the same list.
     */
    private void sendSingle(ChatBean.ChatLogBean.ContentBean content) {
        chatList.add(content);
        chatFragment.update(chatList);
        landChatFragment.update(chatList);
    }

    /**
     * Empties the shared list and hands it to both chat views in their error state.
     */
    private void sendError() {
        if (!ListUtils.isEmpty(chatList))
            chatList.clear();
        chatFragment.error(chatList);
        landChatFragment.error(chatList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GOLOGINREQUESTCODE) {
            //跳转到登录界面
            user = UserInfoDaoHelper.get();
            // A returning login refreshes the user, adds the uid to the request map and reloads.
            // The details then reflect the user's purchases, and the chat tab becomes usable.
            if (user != null) {
                map.put(UID, user.getUserId());
                presenter.publicLessonDetail(PublicLessonDetailActivity.this, map);
                progressDialog.show();
            } else {
                // If the login started from the chat tab and no user came back, the pager returns
                // to the directory.
                if (isClickChatTab) {
                    isClickChatTab = false;
                    vpPublicLesson.setCurrentItem(0);
                }
            }
        } else {
            // Other results are forwarded to the share library so share callbacks complete. A
            // cancelled result with request code 1 shows a permission message.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1 && resultCode == RESULT_CANCELED) {
                ToastUtil.showShortToast("不好意思您没有权限");
            }
        }
    }

    /**
     * Landscape swaps the toolbar for the overlay exit and share icons; portrait restores the
     * toolbar and hides both.
     */
    private void configurationChanged(boolean isLandscape) {
        if (isLandscape) {
            toolbar.setVisibility(View.GONE);
            imgExit.setVisibility(View.VISIBLE);
            imgShareLan.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            imgExit.setVisibility(View.GONE);
            imgShareLan.setVisibility(View.GONE);
        }
    }


}
