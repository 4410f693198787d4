/*
 * Replays a recorded whiteboard lesson by delivering its stored signal records to a ControlView at
 * the times they were recorded. Other screens drive it through RxBus beans for loading, play,
 * pause, seek, restart and stop, all handled in one subscriber set up in getData. Loading
 * downloads or reads the lesson data file, and getJsonMsg parses it on an io thread into sendlist
 * (the records) and reallist (their millisecond offsets). Playback is a chain of one-shot
 * TimerTasks: each tick posts a ReviewToWhitebean so deal sends the next record, and
 * ConcreteTask.getPeriod computes the wait until the following one from the shared index and
 * pause/seek fields. It also implements the ControlView listener, showing slides either as page
 * images or as web courseware fetched with OkHttp and loaded into a BridgeWebView.
 */
package com.zenvevio.course.am.coursereview;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.download.CachePresenter;
import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.course.am.download.utils.DownloadUtil;
import com.zenvevio.course.am.download.utils.ZmlNetReminder;
import com.zenvevio.lib.common.basecomponents.BaseBean;
import com.zenvevio.lib.common.basecomponents.BaseFragment;
import com.zenvevio.lib.common.basecomponents.FragmentInfo;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.constants.AppConstants;
import com.zenvevio.lib.common.constants.ConstantsNetInterface;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.okhttp.OkHttpUtils;
import com.zenvevio.lib.core.utils.NetworkUtils;
import com.zenvevio.lib.core.utils.PostMainThread;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.play.bean.CheckNetState;
import com.zenvevio.lib.play.bean.DownErrorBean;
import com.zenvevio.lib.play.bean.DownFileBean;
import com.zenvevio.lib.play.bean.PopwindowBean;
import com.zenvevio.lib.play.bean.ProgressOpBean;
import com.zenvevio.lib.play.bean.ReviewLessonBean;
import com.zenvevio.lib.play.bean.ReviewPlayBean;
import com.zenvevio.lib.play.bean.ReviewToWhitebean;
import com.zenvevio.lib.play.bean.ShowTopBottomBean;
import com.zenvevio.lib.play.bean.StopProBean;
import com.zenvevio.lib.play.view.PopLoadingWindow;
import com.zenvevio.lib.signal.bean.SocketMsgBean;
import com.zenvevio.lib.signal.bean.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.signal.bean.zml.ZmlBean;
import com.zenvevio.lib.signal.socketevents.DealSocketUtil;
import com.zenvevio.lib.signal.socketevents.SaveCoursewareData;
import com.zenvevio.lib.whiteboard.bean.CheckPlayStateBean;
import com.zenvevio.lib.whiteboard.brush.ControlView;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.DefaultWebClient;
import com.zenvevio.lib.zml.OnZmlHandleListener;
import com.zenvevio.lib.zml.ZmlParams;
import com.zenvevio.lib.zml.ZmlUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 白板回放模块
 */
public class WhiteBoardReviewFragment extends BaseFragment implements ControlView.WhiteBoardListener {

    /**
     * Read once in getData; its fields are copied into userInfo.
     */
    private UserInfoBean userInfoBean;
    /**
     * Holds five profile fields (id, name, avatar, grade, mobile) and is passed to the web
     * courseware as ZmlParams user info in handleData.
     */
    private JSONObject userInfo;
    private BridgeWebView webZml;
    private ZmlUtils zmlUtils;
    /**
     * Cleared when web courseware starts loading and set in handleData; swithSlides sends a page
     * change to the page only while this is true.
     */
    private boolean zmlReady;
    /**
     * The filePath given to loadSlides for web courseware, posted as the "id" form field when
     * fetching its content.
     */
    private String zmlId;
    private ZmlBean zmlBean;
    /**
     * Created on the main thread in onCreateView, so network results posted from OkHttp's thread
     * are handled on the main thread; nulled in onDestroy so late responses are dropped.
     */
    private MyHandler myHandler;

    /**
     * Receives every replayed record, both single ticks from deal and catch-up batches from
     * playFast.
     */
    private ControlView controlView;

    /**
     * 用来标识课件类型
     */
    private int coursewareType;

    /**
     * 用来标识课件加载页
     */
    private int currentPage;

    /**
     * 为图片时记录的hashcode
     */
    private String imgHashcode;

    /**
     * PPT
     */
    private ImageView img;
    /**
     * Resized by setViewGroupHeight to the size ControlView reports.
     */
    private RelativeLayout whiteRelativeLayout;
    private ScrollView whiteScollview;
    public static final String TAG = "WhiteBoardReviewFragment";

    /**
     * PPT的当前高度
     */
    private int currentHeight;
    /**
     * Read from the fragment arguments; lessonUid also selects the data file, image folder and
     * cache entry.
     */
    private String startTime, subject, lessonUid;
    /**
     * Shared cache singleton, used when the lesson is not fully downloaded and cancelled in
     * onDestroy.
     */
    private CachePresenter cachePresenter;
    /**
     * Local path of the data file, taken from the download folder when the lesson is complete and
     * from the cache folder otherwise.
     */
    private String filepath;
    /**
     * The one RxBus subscription made in getData, released first in onDestroy so no bean reaches a
     * destroyed fragment.
     */
    private Subscription subscription;
    /**
     * Position of this fragment, sent back with partial download progress in onDestroy.
     */
    private int coursePos;
    /**
     * Shows a forward or back arrow after a swipe; hidden one second after the resulting seek
     * arrives.
     */
    private ImageView img_progress;
    private ShowTopBottomBean showbean;
    /**
     * Defaults to -1 when the argument is absent; passed on to the cache request.
     */
    private int fileType;
    /**
     * True when the lesson was fully downloaded; then the data file and page images are read from
     * local storage instead of the cache or network.
     */
    private boolean isCompleted;
    /**
     * Created only on the first play; every later timer chain, including restart and resume,
     * reuses this instance.
     */
    ConcreteTask task;
    /**
     * Most recently created timer; every timer created here is also added to timerlist so all can
     * be cancelled at once.
     */
    Timer timer;
    private WhiteBoardEventBean whiteBean;
    /**
     * Index into reallist of the entry whose wait getPeriod computes next; it runs ahead of mindex
     * because the wait is computed before the record is sent.
     */
    long kcount = 0;//当前下标
    /**
     * One-based position in sendlist of the next record deal sends; 0 means the first tick only
     * advances it to 1 without sending anything.
     */
    int mindex = 0;//给各种定时器用，来取底部下标
    /**
     * Wall-clock start of normal playback; getPeriod measures elapsed playback from it when no
     * pause or seek has happened.
     */
    long nomaltime = 0;//判断点击播放按钮后的时间
    long fastgettime = 0;//快速按钮点了后，取到当前进度毫秒
    /**
     * Number of records replayed in the last seek, taken as one less than the index found for the
     * seek time, never below 0.
     */
    int everycount = 0;//当前播放到的总的数据大小坐标位置
    long pausevalue = 0;//此变量每当暂停后，保存当前的时间毫秒
    private String currentTemp;
    long pausetempvalue = 0;//此变量为当按了暂停后，再按播放时，记录当前时间毫秒
    long tempPause = 0;//用新变量标记暂停，如果为1为暂停，如果为0就为拖动或从新播放，防止和上一个变量冲突
    /**
     * Wall-clock time when a seek restarted playback, paired with fastgettime in getPeriod.
     */
    long seekfast = 0;//记录快进是滑动到那个位置 毫秒
    /**
     * 1 once a seek or pause resume happened, telling getPeriod to measure elapsed time from
     * pausevalue or fastgettime instead of nomaltime; restart and plain play reset it to 0.
     */
    int recordfast = 0;//记录是否点击了快进或者后退
    /**
     * When true, ReschedulableTimerTask stops rescheduling itself, ending the current timer chain.
     */
    boolean isstoptimer = false;//标志是否可以设置定时器
    boolean isstroprecored = false;//是否设置暂停了标志
    /**
     * Every timer ever created, so StopProBean and onDestroy can cancel chains that outlived a
     * reassignment of timer.
     */
    List<Timer> timerlist = new ArrayList<Timer>();//记录所有定时器，以便停止时能使用
    private List timelist = new ArrayList();//上下两个控件合成一个的list，信令消息
    /**
     * Offset in milliseconds for each record, index-aligned with sendlist; getCurTotTime
     * binary-searches it, so it must be in ascending order.
     */
    private ArrayList reallist = new ArrayList();//去掉上下控件的消息数
    private LinkedHashMap timeallmap = new LinkedHashMap();
    /**
     * Set to 1 in playFast when the seek goes backward so the board is rebuilt from the start,
     * then raised to 2; a forward seek sets it to 0.
     */
    private int isfirstsendwhiteinfo = 0;//快速后退的临时标志
    private long count = 0;
    /**
     * Index in sendlist from which a forward seek resumes sending the records it skips over.
     */
    private int lastsavecount = 0;// 方便快速后退的变量
    /**
     * Offset of the last record reached, from deal or from a seek's target time.
     */
    private long recordlasttime = 0;//记录快速后退的毫秒数
    /**
     * Loading window shown while the lesson file downloads and parses; a non-null value also
     * blocks taps and swipes on the board.
     */
    private PopLoadingWindow pop = null;
    private PopLoadingWindow popwindow = null;//解析json未播放好的滚动条
    private boolean isfastmove = false;
    /**
     * While true, getPeriod returns the previous period unchanged.
     */
    private boolean ispause = false;//是否暂停了
    /**
     * Duration reported by the parser, forwarded as a string in ReviewPlayBean.
     */
    private long mp3dur = 0;
    /**
     * Parsed records; null until getJsonMsg succeeds.
     */
    private CopyOnWriteArrayList sendlist;
    private int recordtouchslop = 0;
    private float x1 = 0, x2 = 0;//记录滑动屏幕开始点位置和抬起时点位置
    /**
     * Set to 1 on pause and incremented on every normal tick, so getPeriod can tell the first tick
     * after a resume.
     */
    private int isfirstpause = 0;//用于针对快速刚开始播放就先后边移动，判断是否为第一次暂停了

    // 解析json耗时太多无法播放标志
    private boolean isJsonerror = false;

    /**
     * Checks the network before a web page switch, and its isOffline flag silences the
     * fetch-failure toast.
     */
    private ZmlNetReminder zmlNetReminder = new ZmlNetReminder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the caller attaches the returned view.
        View view = inflater.inflate(R.layout.activity_reviewlesson, null);
        img_progress = (ImageView) view.findViewById(R.id.img_progress);
        img = (ImageView) view.findViewById(R.id.pptImg);
        controlView = (ControlView) view.findViewById(R.id.controlview);
        whiteScollview = (ScrollView) view.findViewById(R.id.whiteScrollView);
        whiteRelativeLayout = (RelativeLayout) view.findViewById(R.id.whiteRelativeLayout);
        webZml = (BridgeWebView) view.findViewById(R.id.web_zml);

        // 保持屏幕常亮
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        recordtouchslop = ViewConfiguration.get(getContext()).getScaledTouchSlop();// 通过以下代码可以获取Android系统认为的最小滑动距离
        myHandler = new MyHandler(this);
        initWebZml();
        // Touches on the board never scroll it by hand; a move shorter than the system touch slop
        // counts as a tap and toggles the top and bottom bars, a longer one asks for a seek, and
        // both are ignored while either loading window is showing.
        whiteScollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    x2 = event.getX();
                    // With a slop of 16 px, a press at x=100 released at x=110 moves 10 px and is
                    // a tap; released at x=160 it moves 60 px and is a swipe.
                    if (Math.abs(x2 - x1) < recordtouchslop) {
                        if ((pop == null || !pop.isShowing()) && (popwindow == null || !popwindow.isShowing())) {
                            showbean = new ShowTopBottomBean();
                            RxBus.getInstance().send(showbean);
                        }
                    } else {//说明是滑动操作
                        if ((pop == null || !pop.isShowing()) && (popwindow == null || !popwindow.isShowing())) {
                            img_progress.setVisibility(View.VISIBLE);
                            ProgressOpBean bean = new ProgressOpBean();
                            // A rightward swipe (x2 greater than x1) shows the forward arrow and
                            // sends moveback=false; a leftward one sends moveback=true.
                            if (x2 - x1 > 0) {
                                img_progress.setImageResource(R.mipmap.progress_forward);
                                bean.moveback = false;
                            } else {
                                img_progress.setImageResource(R.mipmap.progress_back);
                                bean.moveback = true;
                            }
                            RxBus.getInstance().send(bean);
                        }
                    }
                }
                // Returning true consumes every event, so the ScrollView moves only through
                // scrollSlide and zmlScroll.
                return true;
            }
        });
        controlView.setWhiteListener(this);
        // Subscribes to the bus and reads the arguments, which must happen before any playback
        // bean can be handled.
        getData();

        return view;
    }

    /**
     * 初始化Fragment时，获取传递过来的值
     */
    private void getData() {
        // One subscriber handles every bean type; ReviewLessonBean carries the playback state
        // machine, with isbegin=false meaning pause.
        subscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof ReviewLessonBean) {
                     Log.d("Start timer过来了");
                    if (o != null && ((ReviewLessonBean) o).isbegin) {
                        // First play: schedules the chain at delay 0 with recordfast and tempPause
                        // cleared, so getPeriod measures time from nomaltime.
                        if (((ReviewLessonBean) o).isfirst) {//首次调用调
                            task = new ConcreteTask();
                            nomaltime = System.currentTimeMillis();
                            tempPause = 0;
                            recordfast = 0;
                            isstoptimer = false;
                            timer = new Timer();
                            timerlist.add(timer);
                            // Delay 0 runs the first tick at once; each tick then schedules its
                            // successor after getPeriod milliseconds.
                            timer.schedule(new ReschedulableTimerTask(timer, task), 0);
                        } else {//不是首次调用则走下面的操作,快进和其他
                            if (((ReviewLessonBean) o).isFastmove) {//快进操作的处理
                                if (img_progress != null && img_progress.getVisibility() == View.VISIBLE) {

                                    // Hides the swipe arrow one second after the seek request
                                    // arrives.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {//要做的事情
                                            img_progress.setVisibility(View.GONE);
                                        }
                                    }, 1000);
                                }
                                // The timer is stopped (paused), so the seek is only recorded here
                                // and carried out when play resumes in the tempPause branch below.
                                if (isstoptimer) {
                                    isfastmove = true;
                                    tempPause = 1;
                                } else {
                                    // Playing: the current chain is stopped, the target position
                                    // in milliseconds is parsed from currentpos, and playFast
                                    // rebuilds the board and starts a new chain.
                                    if (o != null && ((ReviewLessonBean) o).currentpos != null && !"".equals(((ReviewLessonBean) o).currentpos)) {
                                        isstoptimer = true;
                                        if (timer != null) {
                                            timer.cancel();
                                        }
                                        fastgettime = Long.parseLong(((ReviewLessonBean) o).currentpos);
                                        Log.d("测试", "temp=" + fastgettime);
                                        tempPause = 0;
                                        recordfast = 1;
                                        isfastmove = true;
                                        // seekfast and fastgettime together let getPeriod compute
                                        // elapsed playback as fastgettime plus time since
                                        // seekfast.
                                        seekfast = System.currentTimeMillis();//当前时间毫秒
                                        playFast(Integer.parseInt("" + fastgettime));
                                    }
                                }
                            } else {//暂停，播放，不拉进度条,即普通情况
                                // Resume from pause; tempPause stays 1 in the plain-resume case so
                                // getPeriod uses the pause formula.
                                if (tempPause == 1) {//暂停情况

                                    if (o != null) {
                                        if (((ReviewLessonBean) o).currentpos != null && !"".equals(((ReviewLessonBean) o).currentpos)) {
                                            // pausevalue is the position to resume from and
                                            // pausetempvalue the wall-clock moment of resuming.
                                            pausevalue = Long.parseLong(((ReviewLessonBean) o).currentpos);
                                            pausetempvalue = System.currentTimeMillis();//此变量为当按了暂停后，再按播放时，记录当前时间毫秒
                                            if (isfastmove) {//由于在暂停状态的时候定时器没工作，所以在此判断下是否点了进度条，是的话直接设isfastmove=true和recordfast=1且ispause=false跳到下面快进处去处理
                                                tempPause = 0;
                                                recordfast = 1;
                                                fastgettime = pausevalue;
                                                ispause = false;
                                                seekfast = System.currentTimeMillis();//当前时间毫秒
                                                playFast(Integer.parseInt("" + pausevalue));
                                            } else {//第一次条件：直接按了暂停,此时应该在恢复时，让mindex=mindex-1,且recordfast==1，失败点到此时
                                                recordfast = 1;
                                                isstoptimer = false;
                                                isfastmove = false;
                                                ispause = false;
                                                // kcount steps back one so the first wait after
                                                // resuming is computed again for the entry whose
                                                // pending tick the pause cancelled.
                                                kcount = kcount - 1;
                                                timer = new Timer();
                                                timerlist.add(timer);
                                                timer.schedule(new ReschedulableTimerTask(timer, task), 0);
                                            }
                                        }
                                    }
                                    // Skips the remaining branches; the resume has already been
                                    // handled.
                                    return;
                                } else {//播放和重播以及从拖动快进状态中恢复下来的情况处理
                                    // Restart: every index goes back to 0, the board and slide
                                    // image are cleared, and a new chain starts from nomaltime.
                                    if (o != null && ((ReviewLessonBean) o).isrestart) {
                                        nomaltime = System.currentTimeMillis();
                                        ispause = false;
                                        isfastmove = false;
                                        recordfast = 0;
                                        isstoptimer = false;
                                        mindex = 0;
                                        kcount = 0;
                                        if (controlView != null) {
                                            controlView.clear(true);
                                            setImg(null);
                                        }
                                        timer = new Timer();
                                        timerlist.add(timer);
                                        timer.schedule(new ReschedulableTimerTask(timer, task), 0);
                                    } else {
                                        tempPause = 0;
                                        recordfast = 0;
                                        isfastmove = false;
                                    }
                                }
                            }
                        }

                    } else {
                        // Pause: cancelling the timer drops the pending tick, and isstoptimer
                        // stops a tick already running from rescheduling.
                        Log.d("测试", "暂停了");
                        ispause = true;
                        tempPause = 1;
                        isstoptimer = true;
                        isstroprecored = true;
                        isfastmove = false;
                        isfirstpause = 1;
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                } else if (o instanceof PopwindowBean) {
                    // Loading starts only once, while no loading window exists yet.
                    if ((getActivity() != null) && pop == null && count == 0) {
                        pop = new PopLoadingWindow(getActivity());
                        pop.showAtLocation(getActivity().findViewById(R.id.main), Gravity.NO_GRAVITY, 0, 0);
                        // A downloaded lesson is parsed directly from its download path; otherwise
                        // the cache presenter fetches it first and reports progress.
                        if (isCompleted) {
                            pop.setCurrentValue("");
                            filepath = DownloadTaskBean.getDownloadJsonPath(lessonUid);
                            initToPlay(true, filepath);
                        } else {
                            LessonInfoBean bean = new LessonInfoBean();
                            bean.setUid(lessonUid);
                            bean.setFileType(fileType);
                            cachePresenter.cache(bean, new CachePresenter.OnCacheCompletedCallback() {

                                @Override
                                public void onProgress(float ratio) {
                                    // A ratio of 0.37 shows as "37%"; the same text is kept in
                                    // currentTemp so onDestroy can report partial progress.
                                    int progress = (int) (ratio * 100);
                                    if (pop != null) {
                                        pop.setCurrentValue(progress + "%");
                                    }
                                    currentTemp = progress + "%";
                                }

                                @Override
                                public void onCompleted() {
                                    if (pop != null) {
                                        pop.setCurrentValue("");
                                    }
                                    filepath = DownloadTaskBean.getCacheJsonPath(lessonUid);
                                    initToPlay(true, filepath);
                                }

                                // A missing audio file still lets playback start from the cached
                                // data file, with a warning.
                                @Override
                                public void onErrorMp34() {
                                    ToastUtil.showShortToast("音频文件丢失，可能没有声音");
                                    if (pop != null) {
                                        pop.setCurrentValue("");
                                    }
                                    filepath = DownloadTaskBean.getCacheJsonPath(lessonUid);
                                    initToPlay(true, filepath);
                                }

                                @Override
                                public void onError() {
                                    // The failure comes back to this same subscriber as a
                                    // DownErrorBean.
                                    DownErrorBean bean = new DownErrorBean();
                                    bean.iserror = true;
                                    RxBus.getInstance().send(bean);
                                }
                            });
                        }
                    }
                } else if (o instanceof CheckNetState) {
                    // 网络状态消息不做处理
                } else if (o instanceof DownErrorBean) {
                    // The close-after-error path runs only while Wi-Fi is connected; otherwise the
                    // bean has no effect here.
                    if (getActivity() != null && NetworkUtils.isNetworkConnected(getActivity())) {
                        if (NetworkUtils.isWifiConnected(getActivity())) {
                            if (pop != null) {
                                pop.cancle();
                                pop.dismiss();
                            }
                            ToastUtil.showShortToast("opps……下载失败！将于2s后关闭此页面");
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {//要做的事情
                                    if (getActivity() != null) {
                                        // Finishes the activity two seconds after the failure
                                        // toast, if the fragment is still attached.
                                        getActivity().finish();
                                    }
                                }
                            }, 2000);
                        }
                    }
                } else if (o instanceof ReviewToWhitebean) {
                    deal();
                } else if (o instanceof StopProBean) {
                    // Cancels every timer ever created and blocks rescheduling of any tick still
                    // running.
                    if (timerlist != null) {
                        if (timerlist != null && timerlist.size() > 0) {
                            isstoptimer = true;
                            for (int i = 0; i < timerlist.size(); i++) {
                                if (timerlist.get(i) != null) {
                                    timerlist.get(i).cancel();
                                }
                            }
                        }
                    }
                } else if (o instanceof CheckPlayStateBean) {//收到播放通知
                    CheckPlayStateBean bean = (CheckPlayStateBean) o;
                    // Playback has caught up after a seek, so the seek loading window closes;
                    // nulling it lets the next playFast show a fresh one.
                    if (o != null && bean.isplay) {//按快进来时进度增加，此时下面肯定不会空的
                        if (getActivity() != null && popwindow != null && popwindow.isShowing()) {
                            popwindow.dismiss();
                            popwindow.cancle();
                            popwindow = null;
                        }
                    }
                }
            }
        });
        if (getArguments() != null) {
            startTime = getArguments().getString("startTime");
            subject = getArguments().getString("subject");
            lessonUid = getArguments().getString("lessonUId");
            coursePos = getArguments().getInt("coursePos", 0);//fragment 位置
            fileType = getArguments().getInt("fileType", -1);
            // Decides whether data and images come from the download folder or the cache.
            isCompleted = LessonInfoDaoHelper.isCompleted(lessonUid);
            cachePresenter = CachePresenter.getInstance();
        }

        userInfoBean = UserInfoDaoHelper.get();
        userInfo = new JSONObject();
        try {
            userInfo.put("id", userInfoBean.getUserId());
            userInfo.put("name", userInfoBean.getRealName());
            userInfo.put("avatar", userInfoBean.getHeadImage());
            userInfo.put("grade", userInfoBean.getGrade());
            userInfo.put("mobile", userInfoBean.getMobile());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on the fragment, the same lock getPeriod takes, so mindex changes from ticks
     * and wait computations do not interleave.
     */
    public synchronized void deal() {
        SocketMsgBean bean = new SocketMsgBean();
        // With mindex 3 and five records, item 2 is sent and mindex becomes 4; with mindex 0 or
        // beyond the list size, only mindex advances.
        if (sendlist != null && mindex <= sendlist.size() && mindex > 0) {
             Log.d("whiteboardreviewFragmentgetPeriodtest", "正常第几个＝" + mindex + "/总的" + sendlist.size());
             Log.d("whiteboardreviewFragmentgetPeriodteste", "传递数据＝" + sendlist.get(mindex - 1));
            bean.setMsgData(sendlist.get(mindex - 1));
            bean.setMsgType("whiteboard data");
            controlView.reviewCallback(bean);
            // Only Integer offsets update recordlasttime.
            if (reallist.get(mindex-1)!=null&&reallist.get(mindex-1) instanceof Integer) {
                recordlasttime = Integer.parseInt("" + reallist.get(mindex-1));
            }
            // Remembers the index just sent so a later forward seek can continue from there.
            lastsavecount = mindex - 1;
            mindex++;
        } else {
            mindex++;
        }
    }
    /*
         获取对应时间的数组坐标
         */
    // 根据时间，取得在realist对应的那个大概数组坐标
    public int getCurTotTime(int current) {
        int total = 0;
        if (reallist != null && reallist.size() > 0) {

            // Arrays.binarySearch returns minus the insertion point minus one on a miss, which is
            // why the branches below subtract 2 or 1.
            int index = Arrays.binarySearch(reallist.toArray(), current);
            if (index <= -2) {
                total = Math.abs(index) - 2;
            } else if (index < 0) {
                total = Math.abs(index) - 1;
            } else {//数组中直接有已知值此时得到的坐标值
                total = Math.abs(index);
            }
        }
        return total;
    }
    /*
       点击播放后的初始化
        */
    public void initToPlay(boolean hasfile, String filepath) {
        AgentConstant.onEvent(getContext(), "3_1dui1_bofanghuifang");
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // getJsonMsg fills sendlist, reallist and mp3dur as side effects; its returned
                // string is not used.
                subscriber.onNext(getJsonMsg(filepath));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        if (!isJsonerror) {
                            if (pop != null) {
                                pop.cancle();
                                pop.dismiss();
                            }
                            ReviewPlayBean bean = new ReviewPlayBean();
                            // Both callers in this class pass true, so these status fields stay at
                            // their defaults.
                            if (!hasfile) {
                                bean.hasalready = true;
                                bean.lessonUid = lessonUid;
                                bean.filestate = "完成";
                                bean.percent = "100%";
                            }
                            bean.mp3dur = mp3dur + "";
                            RxBus.getInstance().send(bean);
                            Log.d("test", "完成");
                        } else {
                            if (getActivity() != null) {
                                ToastUtil.showShortToast("解析时间可能过长,建议使用电脑观看课程回放");
                            }
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {//要做的事情
                                    if (getActivity() != null) {
                                        if (pop != null) {
                                            pop.cancle();
                                            pop.dismiss();
                                            pop = null;
                                        }
                                        getActivity().finish();
                                    }
                                }
                            }, 2000);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("test", "错误");
                    }

                    @Override
                    public void onNext(String s) {
                        Log.d("test", "收到");
                    }
                });
    }

    /**
     * Seeks to timeplay milliseconds: finds how many records precede that time, sends them to the
     * board in one catch-up batch, and restarts the timer chain from that point.
     */
    public void playFast(int timeplay) {
        if ((getActivity() != null) && popwindow == null) {
            Log.d("testtesttest", "ptttttttt");
            showbean = new ShowTopBottomBean();
            RxBus.getInstance().send(showbean);
            popwindow = new PopLoadingWindow(getActivity());
            popwindow.showAtLocation(getActivity()
                            .findViewById(R.id.main), Gravity.NO_GRAVITY,
                    0, 0);
            popwindow.setCurrentValue("");
        }
        // With offsets [0,1000,2500,4000] and timeplay 3000 the found index is 2, so everycount is
        // 1; an index of 0 also gives 0.
        everycount = Math.max(getCurTotTime(timeplay) - 1, 0);//因为要取上一个值
         Log.d("whiteboardreviewFragmentgetPeriodtest", "everycount＝" + everycount);
         Log.d("开始测试了11", "timeplay=" + timeplay + "/" + recordlasttime + "/////" + everycount);
        // When mindex is past the target the seek goes backward, e.g. mindex 5 and everycount 1,
        // so the board is cleared and everything before the target is replayed.
        if (mindex > everycount) {
            isfirstsendwhiteinfo = 1;
        } else {
            isfirstsendwhiteinfo = 0;
        }
        List list = new ArrayList();
        SocketMsgBean bean = new SocketMsgBean();
        if (isfirstsendwhiteinfo == 1) {
            Log.d("aaaaaaaaa", "快进开始的从新开始");
            if (controlView != null) {
                controlView.clear(true);
                setImg(null);
            }
            for (int i = 0; i < everycount; i++) {
                if (i < sendlist.size()) {
                    list.add(sendlist.get(i));
                }
            }
            lastsavecount = everycount;
            isfirstsendwhiteinfo = isfirstsendwhiteinfo + 1;
            Log.d("whiteboardreviewFragmentgetPeriodtest", "后退＝" + everycount);
        } else {
            // A forward seek sends only the records between the last sent position and the target,
            // on top of what is already drawn.
            for (int i = lastsavecount; i < everycount; i++) {
                if (i >= 0 && i < sendlist.size()) {
                    list.add(sendlist.get(i));
                }
            }
            lastsavecount = everycount;
        }
         Log.d("whiteboardreviewFragmentgetPeriodtest", "everycount2＝" + everycount);
        // mindex and kcount are set to the target so the next tick and wait continue from it;
        // isfastmove, still set by the caller, makes the next getPeriod use its after-seek branch.
        mindex = everycount + 1;
        kcount = everycount;
        recordlasttime = timeplay;
         Log.d("whiteboardreviewFragmentgetPeriodteste", "快进个数" + list.size());
        bean.setMsgData(list);
        bean.setMsgType("whiteboard catch up data");
        // 把总的数据分离成两段计算间隔，并交由Timer继续完成剩余数据
        controlView.reviewCallback(bean);
         Log.d("testtime", "4=" + System.currentTimeMillis());
        // Clears the stop flag before the new timer starts so its chain can reschedule.
        isstoptimer = false;
        timer = new Timer();
        timerlist.add(timer);
        ispause = false;
        timer.schedule(new ReschedulableTimerTask(timer, task), 0);
    }

    /**
     * 信令消息处理抽离为json字符串
     *
     * @return
     */
    public String getJsonMsg(String file) {
        Log.d("currenttime", "具体动作解析开始:");
        sendlist = DealSocketUtil.reviewEvent(file);//如果用list就不要再调用保存了，否则就不要调用sendlist了
        if (sendlist != null) {
            // Offsets and duration are taken from the parser after reviewEvent has filled the
            // record list.
            reallist = DealSocketUtil.getJsonInterList();
            mp3dur = DealSocketUtil.Jsonlength();
            isJsonerror = false;
            return "ok";
        }
        else{
            isJsonerror=true;
            return "";
        }
    }

    /**
     * 实现定时任务
     */
    class ReschedulableTimerTask extends TimerTask {
        Timer master;
        ITask task;


        public ReschedulableTimerTask(Timer master, ITask task) {
            this.master = master;
            this.task = task;
        }

        @Override
        public void run() {
            // The chain ends once mindex passes the number of offsets, or when there are none.
            if (task != null && reallist != null && reallist.size() > 0&&mindex<=reallist.size()) {
                task.run();
                if (!isstoptimer) {
                    try {
                        master.schedule(new ReschedulableTimerTask(master,
                                task), task.getPeriod());
                    } catch (Exception e) {//由于测试解析慢时间长，定时器也跟着长时，如果用户此时点退出，回退了，容易定时器挂了，所以使用的try方式处理
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 定时任务的执行内容
     */
    public interface ITask {

        /**
         * 执行任务
         */
        void run();

        /**
         * 获得当前任务执行的时间间隔
         *
         * @return
         */
        long getPeriod();
    }

    /**
     * 下一次定时任务的时间间隔，被无限循环调用
     */
    class ConcreteTask implements ITask {

        /**
         * Kept between calls; paths that set no new value return the previous wait again.
         */
        private long period = 0;

        @Override
        public void run() {
            // Sends the tick bean from the main thread; the fragment's subscriber answers it by
            // calling deal.
            PostMainThread.post(new Runnable() {
                public void run() {
                    // 推送到Main线程
                    if (reallist != null && reallist.size() > 0&&mindex<=reallist.size()) {
                        ReviewToWhitebean whitebean = new ReviewToWhitebean();
                        whitebean.start = true;
                        RxBus.getInstance().send(whitebean);
                    }
                }
            });

        }

        @Override
        public long getPeriod() {
            synchronized (WhiteBoardReviewFragment.this) {
            /*
            点击播放后的计算方式是：每个时间段=每个分段的总毫秒数-（每次取时间那个点的毫秒数-开始播放那个点的毫秒）
             */
            if (!ispause) {
                if (!isfastmove) {
                    if (reallist != null &&  reallist.size() > 0&&kcount<reallist.size()) {
                        // After a seek or resume the position is measured from pausevalue or
                        // fastgettime instead of nomaltime.
                        if (recordfast == 1) {//记录快速点过的情况
                            if (tempPause == 1) {
                                if (reallist .get( Integer.parseInt("" + kcount)) != null&&reallist.get(Integer.parseInt("" + kcount)) instanceof Integer) {
                                    // Entry at 12000, resumed at position 10000 and 300 ms ago:
                                    // 12000 - 10300 = 1700 ms.
                                    period = Long.parseLong("" + String.valueOf(reallist.get(Integer.parseInt("" + kcount))) ) - (System.currentTimeMillis() - pausetempvalue + pausevalue);
                                    // Only the first tick after a pause steps mindex back, since
                                    // isfirstpause is 1 only until the next tick raises it.
                                    if (isfirstpause == 1) {
                                        mindex = mindex - 1;
                                    }
                                }
                                 Log.d("whiteboardreviewFragmentgetPeriodtest", "kcount＝" + kcount + "/mindex" + mindex);
                            }else{
                                if(reallist .get( Integer.parseInt("" + kcount)) != null&&reallist.get(Integer.parseInt("" + kcount)) instanceof Integer) {
                                    // Entry at 9000, seek target 7000 and 500 ms since the seek:
                                    // 9000 - 7500 = 1500 ms.
                                    period = Long.parseLong("" + String.valueOf(reallist.get(Integer.parseInt("" + kcount))) ) - (System.currentTimeMillis() - seekfast + fastgettime);
                                }
                            }
                        } else {
                            if(reallist .get( Integer.parseInt("" + kcount)) != null&&reallist.get(Integer.parseInt("" + kcount)) instanceof Integer) {

                            period = Long.parseLong("" + String.valueOf(reallist.get(Integer.parseInt("" + kcount))) ) - (System.currentTimeMillis() - nomaltime);
                            }
                        }
                        // An entry already due fires immediately, letting late playback catch up.
                        if (period < 0) {
                            period = 0;
                        }
                        kcount = kcount + 1;
                        isfirstpause = isfirstpause + 1;
                    }
                } else {//快进过后的恢复播放时的更新区域，也只取一条
                    if (reallist != null &&  everycount<reallist.size()) {
                        // The check reads everycount while the value reads kcount; playFast sets
                        // both to the same index just before this runs.
                        if (reallist .get( Integer.parseInt("" + everycount)) != null&&reallist.get(Integer.parseInt("" + everycount)) instanceof Integer) {
                            if (tempPause == 1) {//暂停
                                period = Long.parseLong("" + String.valueOf(reallist.get(Integer.parseInt("" + kcount))) ) - pausevalue;
                                mindex = mindex - 1;
                                recordfast = 1;
                            } else {//非暂停状态
                                period = Long.parseLong("" + String.valueOf(reallist.get(Integer.parseInt("" + kcount))) ) - fastgettime;
                                recordfast = 1;
                            }
                            if (period < 0) {
                                period = 0;
                            }
                            isfastmove = false;
                            // After playFast this flag holds 0 or 2, so following a seek this
                            // first branch is the one taken.
                            if (isfirstsendwhiteinfo != 1) {
                                kcount = kcount + 1;
                                mindex = mindex - 1;
                            } else {
                                kcount = kcount - 1;
                                mindex = mindex + 1;
                            }
                        }
                    }
                }
            }
            }
             Log.d("whiteboardreviewFragmentgetPeriod", "间隔是" + period);
            return period;
        }
    }
    /*** 增加zml部分 ***/
    /**
     * 初始化webSmaple
     */
    private void initWebZml() {
        // Called once in onCreateView, so zmlUtils exists before any loadSlides or zmlOperation
        // call.
        DefaultWebClient defaultWebClient = new DefaultWebClient(webZml);
        zmlUtils = new ZmlUtils(webZml, defaultWebClient, null);
    }

    /**
     * 调用websample
     */
    private void handleData() {
        //进入白板，调用初始化方法
        ZmlParams params = new ZmlParams.Builder().setUserInfo(userInfo)
                .setDataUrl(zmlBean != null ? zmlBean.getContent() : null).build();
        // The content URL comes from the fetched courseware and may be null when none was
        // returned.
        zmlUtils.setParams(params);
        zmlReady = true;
        zmlUtils.receiveData(new OnZmlHandleListener() {
            @Override
            public void dataReady() {
                // Ignores the page's ready signal once the fragment is detached.
                if (WhiteBoardReviewFragment.this == null || isDetached()) {
                    return;
                }
                if (zmlUtils != null) {
                    // Shows the page last requested through swithSlides and redraws the strokes
                    // recorded so far on top of it.
                    zmlUtils.sendData("showPage", currentPage);
                    controlView.drawZmlHistoryAction();

                }
            }

            @Override
            public void customHandle(String data) {
            }

            @Override
            public void getTotalPage(int totalPageNum) {

            }

            @Override
            public void scrollDistance(double percent) {

            }

            @Override
            public void getHeightRatio(double ratio) {

            }

            @Override
            public void questionOperation(JSONObject jo) {

            }
        });
        // The page is loaded only after the params and listener are registered, so its ready
        // signal finds them.
        webZml.loadUrl(AppConstants.getBaseZml() + "replay");
    }

    /**
     * 获取课件
     */
    class GetLessonZmlRunnable implements Runnable {
        @Override
        public void run() {
            OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
            RequestBody requestBody = new FormBody.Builder()
                    .add("id", zmlId)
                    .add("Api_Version", AppConstants.API_VERSION)
                    .build();
            String url = ConstantsNetInterface.getNetInterfacePrefixApp() + "api/lesson/getContentForStu";
            Request request = new Request.Builder().url(url).post(requestBody).build();

            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message message = new Message();
                    message.what = 0;
                    if (myHandler != null) {
                        myHandler.sendMessage(message);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on OkHttp's callback thread; only the resulting string
                    // crosses to the handler.
                    String result = response.body().string();
                    Message message = new Message();
                    message.what = 1;
                    message.obj = result;
                    if (myHandler != null) {
                        myHandler.sendMessage(message);
                    }
                }
            });
        }
    }

    private class MyHandler extends Handler {

        /**
         * Message handling goes on only while the fragment is still reachable through this
         * reference.
         */
        private WeakReference<WhiteBoardReviewFragment> weakReference;

        public MyHandler(WhiteBoardReviewFragment fragment) {
            this.weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WhiteBoardReviewFragment fragment = weakReference.get();
            if (fragment != null) {
                if (msg.what == 1) {
                    String result = (String) msg.obj;
                    BaseBean<ZmlBean> bean = null;
                    try {
                        // The TypeToken keeps the generic ZmlBean argument so Gson builds the
                        // nested data object; a parse failure shows the error toast and stops.
                        bean = new Gson().fromJson(result, new TypeToken<BaseBean<ZmlBean>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast("获取课件失败，请退出重试！");
                        return;
                    }
                    // Only a response code of "1" counts as success and leads to loading the page.
                    if (bean != null && "1".equals(bean.getCode())) {
                        zmlBean = bean.getData();
                        handleData();
                    } else {
                        ToastUtil.showShortToast("获取课件失败，请退出重试！");
                    }
                } else {
                    // Network failures are silent while the reminder reports offline.
                    if (zmlNetReminder.isOffline) {
                        return;
                    }
                    ToastUtil.showShortToast("获取课件失败，请退出重试！");
                }
            }
        }
    }
    /*** 结束 ***/

    @Override
    public void loadSlides(int type, String filePath, final int totalPageNum, final double ratio, int viewWidth, int viewHeight, float videoSize) {
        // The type chosen here decides how swithSlides and scrollSlide act: 0 is page images, 1 is
        // web courseware.
        coursewareType = type;
        Log.i(TAG, "ratio:" + ratio + ";;viewWidth:" + viewWidth + ";;;viewHeight:" + viewHeight);
        if (type == 0) {
            imgHashcode = filePath;
            img.setVisibility(View.VISIBLE);
            whiteScollview.setVisibility(View.VISIBLE);
            if (webZml != null) {
                webZml.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams params = img.getLayoutParams();
            params.height = viewHeight;
            params.width = viewWidth;
            img.setLayoutParams(params);

            // A single page whose ratio equals exactly 0.71 is pinned to the top; otherwise a
            // videoSize below 0.2 or a ratio above 1.2 (e.g. 1.5) centres the image, and anything
            // else (e.g. ratio 1.0 with videoSize 0.5) is stretched to fill the view.
            if (ratio == 0.71 && totalPageNum == 1) {
                img.setScaleType(ImageView.ScaleType.FIT_START);
            } else if (videoSize < 0.2) {
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (ratio > 1.2) {
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                img.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        } else if (type == 1) {
            AgentConstant.onEvent(getContext(), "3_huifang_bf_zml");
            // Page changes are held back until handleData runs for the newly fetched courseware.
            zmlReady = false;
            img.setVisibility(View.GONE);
            whiteScollview.setVisibility(View.VISIBLE);
            webZml.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = webZml.getLayoutParams();
            params.height = viewHeight;
            params.width = viewWidth;
            webZml.setLayoutParams(params);

            zmlId = filePath;

            // The content request runs off the main thread; its result reaches handleData through
            // myHandler.
            new Thread(new GetLessonZmlRunnable()).start();
        }
    }

    @Override
    public void rotateSlide(int degree) {

    }

    @Override
    public void swithSlides(final int switchNum) {
        if (coursewareType == 1) {
            // Stored even when nothing can be sent yet, so dataReady can show this page once the
            // courseware loads.
            currentPage = switchNum;
            zmlNetReminder.remind(getContext(), new ZmlNetReminder.OnCallback() {
                @Override
                public void callback() {
                    if (zmlReady && zmlUtils != null) {
                        zmlUtils.sendData("showPage", switchNum);
                    }
                }
            });
        } else if (coursewareType == 0) {
            // Builds the page image URL from the stored hash and page number; setImg prefers a
            // downloaded copy when one exists.
            setImg(DownloadUtil.createImageUrl(imgHashcode, switchNum));
        }

        if (whiteScollview != null) {
            whiteScollview.smoothScrollBy(0, 0);
        }
    }

    @Override
    public void scrollSlide(double distance) {
        if (coursewareType == 0) {
            // The sign of the distance is dropped, so scrolling goes to the absolute pixel offset.
            int finalDistance = (int) Math.abs(distance);
            Log.i(TAG, "distance:" + distance + ";;((int) distance):" + (int) Math.abs(distance));
            whiteScollview.smoothScrollTo(0, finalDistance);
        }
    }

    @Override
    public void setZmlWebHeight(double hr) {
        if (webZml != null) {
            ViewGroup.LayoutParams params = webZml.getLayoutParams();
            // Scales the view's layout height by hr, e.g. 800 px times 2.5 gives 2000 px; the
            // board is resized only when this value changes.
            int zmlHeight = (int) (params.height * hr);
            if (currentHeight != zmlHeight) {
                currentHeight = zmlHeight;
                if (controlView != null) {
                    controlView.setZmlControlViewWH(currentHeight);
                }
            }
        }
    }

    @Override
    public void zmlScroll(double distance) {
        // The distance is a fraction of the current page height, e.g. 0.3 of 2000 px scrolls to
        // 600 px.
        final int absScroll = (int) Math.abs(currentHeight * distance);
        // Posted to the scroll view so the scroll runs on its thread after pending layout.
        whiteScollview.post(new Runnable() {
            @Override
            public void run() {
                whiteScollview.smoothScrollTo(0, absScroll);
            }
        });
    }

    @Override
    public void sendWhiteData(SocketMsgBean sendMsg) {

    }

    @Override
    public void zmlOperation(String method, Object data) {
        if (zmlUtils != null) {
            // Passes the board's request straight to the web page when the courseware helper
            // exists.
            zmlUtils.sendData(method, data);
        }
    }

    @Override
    public void setViewGroupHeight(int width, int height) {
        android.util.Log.i(TAG, "setViewGroupHeight width:" + width + ";;height:" + height);
        ViewGroup.LayoutParams params = whiteRelativeLayout.getLayoutParams();
        params.width = width;
        params.height = height;
        whiteRelativeLayout.setLayoutParams(params);
    }

    @Override
    public void controlVisible(boolean visible) {

    }

    /**
     * A null URL clears the slide image; otherwise a fully downloaded lesson uses the local image
     * file when it exists, and the remote URL is loaded in every other case.
     */
    private void setImg(String url) {
        if (getActivity() == null) {
            return;
        }
        if (url == null) {
            url = null;
        } else {
            File file = new File(DownloadTaskBean.getDownloadImageDic(lessonUid).toString(),
                    DownloadUtil.createImageFileName(url));
            if (isCompleted && file.exists()) {
                url = file.getAbsolutePath();
            }
        }

        Glide.with(getActivity())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(img);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing first stops further bus beans from reaching this fragment while it tears
        // down.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        cachePresenter.cancel();

        // Non-empty only if a cache download reported progress; that value is sent back so the
        // caller can show it for this lesson.
        if (!StringUtils.isEmpty(currentTemp)) {
            Log.d("FileDownloaderFileDownloader", "currentTemp=" + currentTemp);
            DownFileBean bean = new DownFileBean();
            bean.lessonUid = lessonUid;
            bean.currentValue = currentTemp;
            bean.coursePos = coursePos;
            RxBus.getInstance().send(bean);
        }
        if (pop != null) {
            pop.cancle();
            pop.dismiss();
            pop = null;
        }
        // Closing the fragment also closes its host activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
        // Every chain is cancelled and the stop flag blocks any tick still running from
        // rescheduling.
        if (timerlist != null && timerlist.size() > 0) {
            isstoptimer = true;
            for (int i = 0; i < timerlist.size(); i++) {
                if (timerlist.get(i) != null) {
                    timerlist.get(i).cancel();
                }
            }
        }
        if(myHandler!=null){
            // Pending messages are dropped and the field nulled, so late network callbacks find no
            // handler and do nothing.
            myHandler.removeCallbacksAndMessages(null);
            myHandler=null;
        }
        if (webZml != null) {
            webZml.clearCache(true);
            webZml.destroy();
            webZml = null;
        }
        // Clears the shared courseware data singleton.
        SaveCoursewareData.getInstance().clear();
    }

    @Override
    public ProgressDialog showProgressDialog(Context context, String msg) {
        // Builds the dialog without showing it, with a default message when msg is empty, and it
        // cannot be dismissed by touching outside.
        ProgressDialog progressDialog = new ProgressDialog(context);
        if (StringUtils.isEmpty(msg)) {
            progressDialog.setMessage("加载数据中，请稍后...");
        } else {
            progressDialog.setMessage(msg);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }
}
