/*
 * Opens a recorded lesson for review and picks its layout from the fileType extra. Types 1 and 3
 * add top, bottom and whiteboard fragments, type 2 adds PlayVideoFragment, and any other value
 * adds nothing. It starts NetworkStateService and registers NetStateReceiver for its broadcasts,
 * warning about lost or mobile connections unless the lesson is already on disk. Fragments are
 * coordinated over RxBus: the activity sends a PopwindowBean on window focus and a CheckNetState
 * when Wi-Fi is left, and toggles the top and bottom bars on each ShowTopBottomBean. enter()
 * builds the intent whose extras getData reads, and onDestroy undoes the service, receiver and
 * subscription set up in onCreate.
 */
package com.zenvevio.course.am.coursereview;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.lib.common.basecomponents.BaseAppCompatActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.constants.AppConstants;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.common.service.NetworkStateService;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.NetworkUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.play.bean.CheckNetState;
import com.zenvevio.lib.play.bean.PopwindowBean;
import com.zenvevio.lib.play.bean.ShowTopBottomBean;

import java.io.File;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 回看页入口
 */
public class ReviewLessonActivity extends BaseAppCompatActivity {
    private FrameLayout topFramlayout;
    private FrameLayout bottomFramlayout;
    private FrameLayout mWhiteboardFramlayout;
    private ReviewLessonTopFragment mReviewLessonTopFragment;
    private ReviewLessonBottomFragment mReviewLessonBottomFragment;
    private WhiteBoardReviewFragment mWhiteBoardFragment;
    private PlayVideoFragment playVideoFragment;
    private int fileType;
    private String[] fileUrl;
    private String lessonUId;
    private String startTime;
    private String subject;
    private String lessonType;
    private String teacherName;
    private Subscription subscription;
    public String TAG = ReviewLessonActivity.class.getSimpleName();
    private Intent networkStateIntent;
    /**
     * Toggle state for the bars: false means the next toggle hides them, true means it shows them.
     */
    private boolean isShowTopBottom = false;
    private NetStateReceiver receiver;
    /**
     * Set when a focus gain sends PopwindowBean, and cleared on the next focus change, so each
     * regain of focus after a loss sends it again.
     */
    private boolean inited = false;
    /**
     * Last networkStatus value read from the service broadcast.
     */
    private int recordState = 0;
    /**
     * Previous status as tracked by the receiver: 2 when Wi-Fi was connected at start or reported
     * since, 1 after any other non-3 status, and 0 before either. The mobile-data warning fires
     * only on a move away from 2.
     */
    private int tempState = 0;
    /**
     * Defaults to 0 when the extra is missing.
     */
    private int coursePos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_lesson);
        topFramlayout = (FrameLayout) findViewById(R.id.current_top_framlayout);
        bottomFramlayout = (FrameLayout) findViewById(R.id.current_bottom_framlayout);
        mWhiteboardFramlayout = (FrameLayout) findViewById(R.id.whiteboard_framlayout);
        networkStateIntent = new Intent(this, NetworkStateService.class);
        startService(networkStateIntent);
        // Seeds the state, so the first non-Wi-Fi broadcast after starting on Wi-Fi triggers the
        // warning.
        if (NetworkUtils.isWifiConnected(this)) {
            tempState = 2;
        }
        receiver = new NetStateReceiver();
        IntentFilter filter = new IntentFilter();
        // Must match the action the service broadcasts; the receiver is unregistered in onDestroy.
        filter.addAction("com.text.android.network.state");
        registerReceiver(receiver, filter);
        topFramlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                // Returning true consumes every touch on the bar containers, so it is not passed
                // on to views behind them.
                return true;
            }
        });
        bottomFramlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                return true;
            }
        });


        subscription = RxBus.getInstance()
                .toObserverable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (object instanceof ShowTopBottomBean) {
                            // Skips the toggle once the activity is finishing or destroyed, when a
                            // fragment transaction no longer serves any purpose.
                            if (ReviewLessonActivity.this == null || ReviewLessonActivity.this.isDestroyed() || ReviewLessonActivity.this.isFinishing()) {
                                return;
                            }
                            isShowTopBottomFragment();
                        }
                    }
                });
        // Runs last, so the containers, receiver and subscription exist before any fragment is
        // added.
        getData();
    }

    /**
     * Handles the network service broadcasts. It ignores them when the lesson is complete, by
     * database record or by configuration file. Status 3 shows a notice, and the mobile-data
     * warning appears only when the previous state was 2.
     */
    public class NetStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A downloaded lesson plays from disk, so network changes need no warning.
            if(LessonInfoDaoHelper.isCompleted(lessonUId)||isCompleted(lessonUId)){
                return;
            }
            // The extra is read as a Serializable and unboxed from Integer.
            recordState = (Integer) intent.getSerializableExtra("networkStatus");
            // Remembers Wi-Fi, so a later change can be compared against it.
            if (recordState == 2) {
                tempState = recordState;
            } else if (recordState == 3) {
                // Confirming this notice closes the activity; the left callback only closes the
                // dialog.
                CommonDialogStyle commonDialogStyle = new CommonDialogStyle("检测到当前没有网络连接\n请连接网络后重试", "", "好的", false, 0, 0, 0, 0
                        , "注意", true, 0
                );

                new WithoutFoxDialog(ReviewLessonActivity.this, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                    @Override
                    public void leftBtnOnclick(Dialog dialog) {
                        dialog.cancel();
                    }

                    @Override
                    public void rightBtnOnclick(Dialog dialog) {
                        dialog.cancel();
                        ReviewLessonActivity.this.finish();
                    }
                }).show();
            } else {
                // The warning and CheckNetState are sent only on a change away from 2. For
                // example, starting on Wi-Fi (tempState 2), a status of 1 shows the dialog once
                // and sets tempState to 1, so a further status 1 shows nothing.
                if (tempState == 2) {
                    // Maps the type code to a label; codes other than 2, 3, 4 and 5 leave the
                    // label empty.
                    int netType = NetworkUtils.getCurrentNetworkType(context);
                    String netTypeName = "";
                    if (netType == 4) {
                        netTypeName = "4G网络";
                    } else if (netType == 3) {
                        netTypeName = "3G网络";
                    } else if (netType == 2) {
                        netTypeName = "2G网络";
                    } else if (netType == 5) {
                        netTypeName = "移动网络";
                    }
                    CommonDialogStyle commonDialogStyle = new CommonDialogStyle("检测到当前网络状态为" + netTypeName + "\n可能会消耗您的流量，是否继续", "", "退出", false, 0, 0, 0, 3
                            , "注意", true, 0
                    );
                    new WithoutFoxDialog(ReviewLessonActivity.this, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                        @Override
                        public void leftBtnOnclick(Dialog dialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void rightBtnOnclick(Dialog dialog) {
                            // The right button exits the review; the left one only closes the
                            // dialog.
                            ReviewLessonActivity.this.finish();
                            dialog.cancel();
                        }
                    }).show();
                    CheckNetState checkNetState = new CheckNetState();
                    checkNetState.netstate = false;
                    // Tells PlayVideoFragment to mark its download as stopped.
                    RxBus.getInstance().send(checkNetState);
                }
                tempState = 1;
                // Reached for every status other than 2 and 3, whether or not a dialog was shown.
                AgentConstant.onEvent(ReviewLessonActivity.this, "notWifi");
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first focus gain sends PopwindowBean, which makes PlayVideoFragment show its loading
        // popup and start the player. Any other focus change clears the flag, so the next focus
        // gain sends it again.
        if (hasFocus && !inited) {
            inited = true;
            PopwindowBean popwindowBean = new PopwindowBean();
            popwindowBean.ispophow = true;
            mWhiteboardFramlayout.setFocusableInTouchMode(false);
            RxBus.getInstance().send(popwindowBean);
        } else
            inited = false;
    }

    private void getData() {
        if (getIntent() != null) {
            fileType = getIntent().getIntExtra("fileType", -1);
            fileUrl = getIntent().getStringArrayExtra("fileUrl");
            // String concatenation turns a missing extra into the text "null" rather than a null
            // reference.
            lessonUId = getIntent().getSerializableExtra("lessonUId") + "";
            startTime = getIntent().getStringExtra("startTime");
            subject = getIntent().getStringExtra("subject");
            lessonType = getIntent().getStringExtra("lessonType");
            teacherName = getIntent().getStringExtra("teacherName");
            coursePos = getIntent().getIntExtra("coursePos", 0);
        }
        // For types 1 and 3 the bars are added and then toggled once, which hides them at start
        // and sets isShowTopBottom to true.
        if (fileType == 1 || fileType == 3) {
            setFragment();
            isShowTopBottomFragment();
        } else if (fileType == 2) {
            setVideoFragment();
        }
    }

    /**
     * The bundle keys must match those PlayVideoFragment reads in onViewCreated.
     */
    private void setVideoFragment() {
        playVideoFragment = new PlayVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lessonUId", lessonUId);
        bundle.putStringArray("fileUrl", fileUrl);
        bundle.putString("startTime", startTime);
        bundle.putString("subject", subject);
        bundle.putString("teacherName", teacherName);
        bundle.putInt("coursePos", coursePos);
        playVideoFragment.setArguments(bundle);
        android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.whiteboard_framlayout, playVideoFragment, PlayVideoFragment.TAG);
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // the transaction may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Each of the three fragments gets its own argument bundle; only the bottom and whiteboard
     * fragments receive fileType, and only the whiteboard fragment receives coursePos.
     */
    private void setFragment() {
        mReviewLessonTopFragment = new ReviewLessonTopFragment();
        mReviewLessonBottomFragment = new ReviewLessonBottomFragment();
        mWhiteBoardFragment = new WhiteBoardReviewFragment();
        Bundle bundlebottom = new Bundle();
        bundlebottom.putString("lessonUId", lessonUId);
        bundlebottom.putString("subject", subject);
        bundlebottom.putString("startTime", startTime);
        bundlebottom.putInt("fileType", fileType);
        mReviewLessonBottomFragment.setArguments(bundlebottom);
        Bundle bundletop = new Bundle();
        bundletop.putString("lessonUId", lessonUId);
        bundletop.putString("startTime", startTime);
        bundletop.putString("subject", subject);
        bundletop.putString("lessonType", lessonType);
        bundletop.putString("teacherName", teacherName);
        mReviewLessonTopFragment.setArguments(bundletop);
        Bundle bundlewhiteboard = new Bundle();
        bundlewhiteboard.putString("lessonUId", lessonUId);
        bundlewhiteboard.putString("subject", subject);
        bundlewhiteboard.putString("startTime", startTime);
        bundlewhiteboard.putInt("coursePos", coursePos);
        bundlewhiteboard.putInt("fileType", fileType);
        mWhiteBoardFragment.setArguments(bundlewhiteboard);
        android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.current_top_framlayout, mReviewLessonTopFragment, ReviewLessonTopFragment.TAG);
        fragmentTransaction.add(R.id.current_bottom_framlayout, mReviewLessonBottomFragment, ReviewLessonBottomFragment.TAG);
        fragmentTransaction.add(R.id.whiteboard_framlayout, mWhiteBoardFragment, WhiteBoardReviewFragment.TAG);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Flips the bars: when isShowTopBottom is true they are shown and the flag is cleared,
     * otherwise they are hidden and the flag is set. The top and bottom fragments are created only
     * in setFragment, so that must have run first.
     */
    public void isShowTopBottomFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (isShowTopBottom) {
            isShowTopBottom = false;
            fragmentTransaction.show(mReviewLessonBottomFragment);
            fragmentTransaction.show(mReviewLessonTopFragment);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        } else {
            isShowTopBottom = true;
            fragmentTransaction.hide(mReviewLessonTopFragment);
            fragmentTransaction.hide(mReviewLessonBottomFragment);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy");
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Pairs with registerReceiver and startService in onCreate.
        unregisterReceiver(receiver);
        stopService(networkStateIntent);
        super.onDestroy();
    }

    /**
     * Treats a lesson as complete when configuration.txt exists in its folder under
     * AppConstants.getSubjectDic.
     */
    public boolean isCompleted(String lessonUid) {
        String configFilePath = AppConstants.getSubjectDic + lessonUid + "/configuration.txt";
        File file = new File(configFilePath);
        return file.exists();
    }

    /**
     * True only when the lesson folder exists and lists exactly three entries; for example, a
     * folder holding two files returns false.
     */
    public boolean isExistsFile(String lessonUid) {
        String configFilePath = AppConstants.getSubjectDic + lessonUid;
        File file = new File(configFilePath);
        if (file == null || !file.exists() || file.list() == null || file.list().length != 3)
            return false;
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a view event on every resume, not only on creation.
        AgentConstant.onEvent(this, "view_record");
    }

    /**
     * Builds the launch intent from a LessonInfoBean. An empty URL list is sent as null, a missing
     * teacher as a null name, and the start time is formatted with TimeUtils.longToStr.
     */
    public static void enter(Context context, LessonInfoBean bean) {
        Intent intent1 = new Intent(context, ReviewLessonActivity.class);
        intent1.putExtra("filepercent", "0");
        intent1.putExtra("fileType", bean.getFileType());
        intent1.putExtra("fileUrl", ListUtils.isEmpty(bean.getFileUrl()) ? null : bean.getFileUrl().toArray(new String[]{}));
        intent1.putExtra("lessonUId", bean.getUid());
        intent1.putExtra("startTime", TimeUtils.longToStr(bean.getStartTime()));
        intent1.putExtra("subject", bean.getSubject());
        intent1.putExtra("lessonType", bean.getLessonType());
        intent1.putExtra("teacherName", (bean.getTeacher() != null) ? bean.getTeacher().getName() : null);
        context.startActivity(intent1);
    }
}
