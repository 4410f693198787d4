/*
 * Plays a lesson recording full screen inside the review activity. onViewCreated reads the lesson
 * id, URLs and title fields from the arguments and subscribes to RxBus. A PopwindowBean shows a
 * loading popup and passes initPlayer either local file paths, when the lesson is fully
 * downloaded, or the remote URLs. A CheckNetState with netstate false marks the download as
 * stopped. A Home-key flag decides in onStop whether the shared VideoPlayerManager pauses or
 * releases the player, and onDestroy unsubscribes, posts progress through RxBus and finishes the
 * host activity.
 */
package com.zenvevio.course.am.coursereview;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.course.am.webview.VipGrowthUtil;
import com.zenvevio.lib.common.basecomponents.BaseFragment;
import com.zenvevio.lib.common.basecomponents.FragmentInfo;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.common.service.HomeKeyService;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.play.bean.CheckNetState;
import com.zenvevio.lib.play.bean.DownFileBean;
import com.zenvevio.lib.play.bean.PopwindowBean;
import com.zenvevio.lib.play.view.PopLoadingWindow;
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayer;
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayerController;
import com.zenvevio.lib.videoplayer.custom.VideoPlayerManager;

import java.io.File;
import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

public class PlayVideoFragment extends BaseFragment {
    public static final String TAG = "PlayVideoFragment";
    private MyVideoPlayer videoPlayer;
    private Subscription subscription;
    private String lessonUid;
    /**
     * Remote file addresses from the arguments; for a downloaded lesson, their count also sets how
     * many local files are expected.
     */
    private String[] urls;
    private PopLoadingWindow pop;
    private LinearLayout ll;
    private String currentTemp;
    /**
     * Set once a CheckNetState reports netstate false, and sent back in the DownFileBean on
     * destroy.
     */
    private boolean isFileDownStop;
    private int coursePos;
    /**
     * Guards initPlayer, because PopwindowBean can arrive more than once: the activity sends one
     * on each regain of window focus after a loss.
     */
    private boolean isInitPlayer = false;
    private HomeKeyService homeKeyService;
    /**
     * True only between a Home press and the next onStart; onStop uses it to choose between
     * pausing and releasing.
     */
    private boolean pressedHome;

    private String startTime;
    private String subject;
    private String teacherName;

    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_video, container, false);
        ll = (LinearLayout) view.findViewById(R.id.main);
        videoPlayer = (MyVideoPlayer) view.findViewById(R.id.video_player);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        lessonUid = arguments.getString("lessonUId");
        urls = arguments.getStringArray("fileUrl");
        startTime = arguments.getString("startTime");
        subject = arguments.getString("subject");
        teacherName = arguments.getString("teacherName");
        // Defaults to 0 when the argument is missing.
        coursePos = getArguments().getInt("coursePos", 0);
        subscription = RxBus.getInstance()
                .toObserverable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (object instanceof PopwindowBean) {
                            // Creates the loading popup at most once, and only while the fragment
                            // is attached to an activity; the popup is anchored to the root layout
                            // ll.
                            if (getActivity() != null && pop == null) {
                                pop = new PopLoadingWindow(getActivity());
                                pop.showAtLocation(ll, Gravity.NO_GRAVITY, 0, 0);
                            }
                            // A fully downloaded lesson plays from local files named by index. For
                            // example, two URLs give audio0.mp4 and audio1.mp4 inside the lesson's
                            // download directory, and the remote URLs are used only for their
                            // count.
                            if (LessonInfoDaoHelper.isCompleted(lessonUid)) {
                                ArrayList<String> urlLists = new ArrayList<>();
                                for (int i = 0; i < urls.length; i++) {
                                    String url = DownloadTaskBean.getDownloadBaseDic(lessonUid)
                                            .append(File.separator)
                                            .append("audio" + i + ".mp4").toString();
                                    urlLists.add(url);
                                }
                                initPlayer(urlLists);
                            } else {
                                // Without a completed download the remote URLs are played as
                                // given; a null or empty array leaves the player uninitialised.
                                if (urls != null && urls.length > 0) {
                                    ArrayList<String> urlList = new ArrayList<>();
                                    for (String audioUrl : urls) {
                                        urlList.add(audioUrl);
                                    }
                                    initPlayer(urlList);
                                }
                            }
                        } else if (object instanceof CheckNetState) {
                            CheckNetState checkNetState = (CheckNetState) object;
                            // Only a false state changes the flag; a later true state does not
                            // clear it.
                            if (!checkNetState.netstate) {
                                isFileDownStop = true;
                            }
                        }
                    }
                });
        homeKeyService = new HomeKeyService(getContext());
        homeKeyService.setOnHomePressedListener(new HomeKeyService.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                pressedHome = true;
            }
        });
        // Reset before watching starts, so a stale value cannot affect the first onStop.
        pressedHome = false;
        homeKeyService.startWatch();
    }


    private void initPlayer(ArrayList<String> urlLists) {
        // The popup is dismissed on every call, including repeated calls that return early below.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        if (isInitPlayer) {
            return;
        } else {
            // Reports the review only once, on the first initialisation.
            VipGrowthUtil.reviewLesson(getContext());
        }
        // The player gets its paths, is then registered as the manager's current player so onStart
        // and onStop act on it, and finally gets a controller and goes full screen.
        videoPlayer.setVideoPath(urlLists);
        //设置video播放器的幕
        VideoPlayerManager.instance().setCurrentVideoPlayer(videoPlayer);
        MyVideoPlayerController controller = new MyVideoPlayerController(getContext());
        controller.setTitle(subject, teacherName, startTime);
        controller.setUrls(urlLists);
        videoPlayer.setController(controller);
        videoPlayer.enterFullScreen();
        isInitPlayer = true;
    }

    @Override
    public void onStart() {
        homeKeyService.startWatch();
        pressedHome = false;
        super.onStart();
        // Resumes the player registered with the manager, for example after returning from the
        // Home screen.
        VideoPlayerManager.instance().restartVideoPlayer();
    }

    @Override
    public void onStop() {
        // After Home the player is only paused, so onStart can resume it; any other stop releases
        // it.
        if (pressedHome) {
            VideoPlayerManager.instance().pauseVideoPlayer();
        } else {
            VideoPlayerManager.instance().releaseVideoPlayer();
        }
        super.onStop();
        homeKeyService.stopWatch();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Progress is reported only when a current value is present; the bean carries the lesson
        // id, course position and stop flag.
        if (!StringUtils.isEmpty(currentTemp)) {
            DownFileBean downFileBean = new DownFileBean();
            downFileBean.lessonUid = lessonUid;
            downFileBean.currentValue = currentTemp;
            downFileBean.isStop = isFileDownStop;
            downFileBean.coursePos = coursePos;
            RxBus.getInstance().send(downFileBean);
        }
        if (pop != null) {
            pop.cancle();
            pop = null;
        }
        // Destroying the fragment also ends the host activity, which in video mode shows only this
        // fragment.
        if(getActivity() != null){
            getActivity().finish();
        }
    }

}
