/*
 * Plays a recorded lesson's audio or video track and keeps a seek bar and elapsed/total time
 * labels in step with it, talking to other screens only through RxBus events. Nothing plays until
 * a ReviewPlayBean arrives with the duration; then initPlay picks a file by fileType and download
 * state and starts a LocalPlayback. Once playback starts, a MyTimerTask copies the player position
 * onto the seek bar every second, and the bar's listener renders the times through showtime, which
 * also detects the end. Each play/pause, drag or 30-second jump updates the shared
 * reviewLessonBean and re-sends it on the bus. If the media ends before the declared duration,
 * ismp3over makes the timer advance the bar by itself.
 */
package com.zenvevio.course.am.coursereview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.course.am.download.event.ReviewPlayStopEvent;
import com.zenvevio.course.am.webview.VipGrowthUtil;
import com.zenvevio.lib.common.basecomponents.BaseFragment;
import com.zenvevio.lib.common.basecomponents.FragmentInfo;
import com.zenvevio.lib.common.constants.AppConstants;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.play.MediaPlayState.LocalPlayback;
import com.zenvevio.lib.play.MediaPlayState.Playback;
import com.zenvevio.lib.play.bean.CheckNetState;
import com.zenvevio.lib.play.bean.ProgressOpBean;
import com.zenvevio.lib.play.bean.ReviewLessonBean;
import com.zenvevio.lib.play.bean.ReviewPlayBean;
import com.zenvevio.lib.play.bean.StopProBean;
import com.zenvevio.lib.whiteboard.bean.CheckPlayStateBean;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;
import rx.functions.Action1;

public class ReviewLessonBottomFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = ReviewLessonBottomFragment.class.getSimpleName();
    private ImageView img_videostate;
    private SeekBar seekbar;
    private Subscription subscription;
    /**
     * User's intended play state: starts true, is toggled by playOrStop and is cleared by onPause
     * and at the end. It decides whether a network recovery resumes playback and whether the timer
     * self-advances the bar.
     */
    private boolean Isplay = true;
    /**
     * True while the user drags the thumb, so timer ticks don't overwrite it.
     */
    private boolean isChanging = false;
    private boolean isFastMove = false;
    private ReviewLessonBean reviewLessonBean;
    private String startTime;
    private String subject;
    private TextView tv_hasbegin;
    private TextView tv_last;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private LocalPlayback localPlayback;
    /**
     * Total length in milliseconds, taken from ReviewPlayBean.mp3dur or, if that left it 0, from
     * the player's reported length. It is the seek bar max and the reference for end detection.
     */
    private int durtime = 0;
    /**
     * Set in onDestroy so that a timer tick already running returns without touching the views.
     */
    private boolean taskstate = false;
    private boolean isend = false;
    /**
     * Held true during a 30-second jump, so the jump's setProgress skips showtime and timer ticks
     * skip.
     */
    private boolean updateprogress = false;
    /**
     * True after the player completed at a position short of durtime; from then the seek bar
     * progress, not the player, stands for the position.
     */
    private boolean ismp3over=false;
    private boolean isover=false;
    /**
     * Position where the player completed early; a drag below it restarts the player.
     */
    private int mp3dr=0;
    private String lessonUid;
    /**
     * Lets showtime show the end toast only once until the user presses play again.
     */
    private boolean isToastShow=true;
    /**
     * 1 selects the mp4 file, 3 the mp3 file.
     */
    private int fileType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.review_lesson_bottom, null);
        img_videostate = (ImageView) view.findViewById(R.id.img_videostate);
        seekbar = (SeekBar) view.findViewById(R.id.seekbar);
        tv_hasbegin = (TextView) view.findViewById(R.id.tv_hasbegin);
        tv_last = (TextView) view.findViewById(R.id.tv_last);
        if (getArguments() != null) {
            subject = getArguments().getString("subject");
            startTime = getArguments().getString("startTime");
            lessonUid = getArguments().getString("lessonUId");
            fileType = getArguments().getInt("fileType");
        }
        // Must exist before getdata subscribes, because every bus handler writes into it.
        reviewLessonBean = new ReviewLessonBean();
        getdata();
        img_videostate.setOnClickListener(this);
        seekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        return view;
    }


    private void getdata() {
        // One subscriber receives every bus object and dispatches on its type; the Subscription is
        // kept so onDestroy can unsubscribe.
        subscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof ReviewPlayBean) {
                    // Only the first ReviewPlayBean creates the player; later ones are ignored.
                    if (localPlayback == null) {
                        // A missing or empty mp3dur leaves durtime unchanged, and a non-numeric
                        // one sets it to 0, so the length comes from the player when playback
                        // starts.
                        if (((ReviewPlayBean) o).mp3dur != null && !"".equals(((ReviewPlayBean) o).mp3dur)) {
                            try {
                                durtime = Integer.parseInt(((ReviewPlayBean) o).mp3dur);
                            } catch (Exception e) {
                                durtime = 0;
                                e.printStackTrace();
                            }
                        }
                        initPlay();
                    }
                } else if (o instanceof CheckNetState) {
                    // Losing the network pauses playback; any other CheckNetState resumes it only
                    // if the user had not paused.
                    if (o != null && ((CheckNetState) o).netstate == false) {
                        if (localPlayback != null) {
                            localPlayback.pause();
                        }
                    } else {
                        if (localPlayback != null && Isplay) {
                            localPlayback.start();
                            localPlayback.getState();
                        }
                    }
                } else if (o instanceof ProgressOpBean) {
                    updateprogress = true;
                    if (o != null && ((ProgressOpBean) o).moveback == true) {
                        if (localPlayback != null) {
                            // Rewind goes back 30 s when the position is over 30000 ms, otherwise
                            // to 0: at 45000 it goes to 15000, at 20000 to 0. In ismp3over mode
                            // the bar value is shifted instead, since the player has already
                            // finished.
                            if ((ismp3over ? seekbar.getProgress() : localPlayback.getCurrentStreamPosition()) > 30000) {
                                if (ismp3over) {
                                    seekbar.setProgress(seekbar.getProgress()-30000);
                                } else {
                                    localPlayback.seekTo(localPlayback.getCurrentStreamPosition()
                                            - 30000, false);
                                }
                            } else {
                                localPlayback.seekTo(0, false);
                            }
                        }
                    } else {
                        if (localPlayback != null) {
                            // The forward test uses the player position. With durtime 600000 and
                            // position 590000, 620000 exceeds the total, so isover stops the
                            // timer's self-advance and showtime(durtime) makes elapsed equal
                            // total, which runs the end handling there.
                            if (localPlayback.getCurrentStreamPosition() + 30000 > durtime) {
                                isover=true;
                                showtime((long)durtime);
                            } else {
                                if (ismp3over) {
                                    seekbar.setProgress(seekbar.getProgress()+30000);
                                } else {
                                    localPlayback.seekTo(localPlayback.getCurrentStreamPosition() + 30000, false);
                                }
                            }
                        }
                    }
                    // After the jump, the new position is published with isFastmove set so that
                    // listeners can resync to it.
                    updateprogress = false;
                    isFastMove = true;
                    if (localPlayback != null) {
                        if (ismp3over && seekbar != null) {
                            reviewLessonBean.currentpos = "" + seekbar.getProgress();
                        } else {
                            reviewLessonBean.currentpos = "" + localPlayback.getCurrentStreamPosition();
                        }
                    }
                    reviewLessonBean.isbegin = true;
                    reviewLessonBean.isFastmove = true;
                    reviewLessonBean.isfirst = false;
                    RxBus.getInstance().send(reviewLessonBean);
                } else if (o instanceof CheckPlayStateBean) {
                    // Re-enables the bar that onStopTrackingTouch disabled while playing; a
                    // detached fragment is skipped.
                    if (o != null && ((CheckPlayStateBean) o).isplay) {
                        if (getActivity() == null) {
                            return;
                        }
                        seekbar.setEnabled(true);
                    }
                } else if(o instanceof ReviewPlayStopEvent){
                    // A stop event on the bus toggles playback exactly as the button does.
                    playOrStop();
                }
            }
        });
    }

    private void initPlay() {
        VipGrowthUtil.reviewLesson(getContext());
        localPlayback = new LocalPlayback(getActivity());
        String filename=null;
        // A completed download is read from its download directory; otherwise the path is the
        // subject directory plus lessonUid. Either way it ends in "/mp4" for type 1 or "/mp3" for
        // type 3.
        if(fileType==1) {
            if (LessonInfoDaoHelper.isCompleted(lessonUid)) {
                filename=DownloadTaskBean.getDownloadBaseDic(lessonUid)+"/mp4";
            } else {
                filename = AppConstants.getSubjectDic + lessonUid + "/mp4";
            }
        }else if(fileType==3){
            if(LessonInfoDaoHelper.isCompleted(lessonUid)) {
                filename=DownloadTaskBean.getDownloadBaseDic(lessonUid)+"/mp3";
            } else {
                filename = AppConstants.getSubjectDic + lessonUid + "/mp3";
            }
        }
        // If the file is absent, no player starts: durtime and the bar max become 0, the bean
        // still goes out with isfirst true and the timer runs. Its ticks then find a player that
        // is not playing.
        if(!new File(filename).exists()) {
            ToastUtil.showShortToast("音频文件丢失，可能没有声音");
            reviewLessonBean.isbegin = true;
            durtime=0;
            seekbar.setMax(durtime);
            reviewLessonBean.isfirst = true;
            RxBus.getInstance().send(reviewLessonBean);
            mTimer = new Timer();
            mTimerTask = new MyTimerTask();
            mTimer.schedule(mTimerTask, 0, 1000);
        }else{
            localPlayback.play(filename);
            // The timer for a real file is started later, in onPlaybackStatusChanged, once the
            // state becomes playing.
            localPlayback.setCallback(new MediaPlayerEvent());
        }
    }

    /**
     * Formats milliseconds as zero-padded mm:ss without wrapping hours: 125000 gives "02:05",
     * 754000 gives "12:34", 3660000 gives "61:00".
     */
    private void showtime(long ps) {
        String mins = "";//分钟
        String sec = "";//秒
        long min = ps / 60000;// (1000 * 60) 得到X分钟
        if (min < 10) {
            mins = "0" + min;
        } else {
            mins = "" + min;
        }
        long se = (ps % 60000) / 1000;// 去掉整分钟后剩余的秒数
        if (se < 10) {
            sec = "0" + se; //补0
        } else {
            sec = "" + se;
        }
        tv_hasbegin.setText(mins + ":" + sec);
        // The total label and end detection run only once the total length is known.
        if(durtime>0) {
            String mins1 = "";//分钟
            String sec1 = "";//秒
            long min1 = (long)durtime / 60000;// (1000 * 60) 得到X分钟
            if (min1 < 10) {
                mins1 = "0" + min1;
            } else {
                mins1 = "" + min1;
            }
            long se1 = ((long)durtime % 60000) / 1000;// 去掉整分钟后剩余的秒数
            if (se1 < 10) {
                sec1 = "0" + se1; //补0
            } else {
                sec1 = "" + se1;
            }
            // Formats the total a second time for the comparison below, identical to mins1/sec1.
            String umins = "";//分钟
            if (durtime / 60000 < 10) {
                umins="0"+durtime / 60000;
            }else{umins=""+durtime / 60000;}
            String usec = "";//秒
            if ( durtime % 60000 / 1000< 10) {
                usec="0"+ durtime % 60000 / 1000;
            }else{
                usec=""+ durtime % 60000 / 1000;
            }
            tv_last.setText(mins1 + ":" + sec1);
            if(mins==null||sec==null||"".equals(umins)||"".equals(usec)){
                return;
            }
            // End is detected when elapsed and total fall in the same whole second: with durtime
            // 600500, progress 600000 gives "10:00" for both. The UI and player then reset to 0
            // and paused, and a StopProBean is sent.
            if (umins.equals(mins)&&usec.equals(sec)) {
                isend=true;
                img_videostate.setImageResource(R.mipmap.video_play);
                tv_hasbegin.setText("00:00");
                tv_last.setText("00:00");
                Isplay=false;
                ismp3over=false;
                seekbar.setProgress(0);
                Log.d("whiteboardreviewFragmentgetPeriod13","！＝"+seekbar.getProgress());
                if (localPlayback != null) {
                    localPlayback.seekTo(0,false);
                    localPlayback.pause();
                }
                if(isToastShow) {
                    ToastUtil.showShortToast("播放结束");
                    isToastShow=false;
                }
                StopProBean StopProBean=new StopProBean();
                StopProBean.isstoppro=true;
                RxBus.getInstance().send(StopProBean);
            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the timer is cancelled, so a tick already in progress exits at its taskstate
        // check.
        taskstate = true;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (localPlayback != null) {
            localPlayback.stop(false);
            localPlayback=null;
        }
        // Unsubscribing keeps later bus events from reaching views of a destroyed fragment.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onClick(View v) {
        playOrStop();
    }

    /**
     * Toggles Isplay and the icon, but pauses or starts the player only when isExistsFile is true.
     * In ismp3over mode resuming leaves the player alone, because the timer advances the bar
     * instead.
     */
    private void playOrStop() {
        if (Isplay) {
            Isplay = false;//若前状态为播放，播放按钮变为暂停按钮
            img_videostate.setImageResource(R.mipmap.video_play);
            if (isExistsFile(lessonUid)) {
                if (localPlayback != null) {
                    localPlayback.pause();
                    reviewLessonBean.isbegin = false;
                }
            }
        } else {
            Isplay = true;//若前状态为暂停，暂停按钮变为播放按钮
            isend=false;
            img_videostate.setImageResource(R.mipmap.video_pause);
            isover=false;
            isToastShow=true;
            if (isExistsFile(lessonUid)) {
                if(!ismp3over) {
                    if (localPlayback != null) {
                        localPlayback.start();
                        reviewLessonBean.isbegin = true;
                    }
                }
            }
        }
        reviewLessonBean.isFastmove = false;
        reviewLessonBean.isfirst = false;
        // The bean is marked as a restart when either the player or the bar is at 0.
        if ((localPlayback != null && localPlayback.getCurrentStreamPosition() == 0) || seekbar.getProgress() == 0) {
            reviewLessonBean.isrestart = true;
        } else {
            reviewLessonBean.isrestart = false;
        }
        // The reported position comes from the bar in ismp3over mode, otherwise from the player.
        if(ismp3over&&seekbar!=null){
            reviewLessonBean.currentpos = ""+seekbar.getProgress();
        }else if(localPlayback!=null) {
            reviewLessonBean.currentpos = ""+localPlayback.getCurrentStreamPosition();
        }
        RxBus.getInstance().send(reviewLessonBean);
    }

    class MediaPlayerEvent implements Playback.Callback {

        @Override
        public void onCompletion(int position) {
            Log.d("adfdfdf",""+(position<durtime));
            // Completion before durtime means the declared length is longer than the media, so the
            // bar keeps counting from mp3dr. Otherwise it is the real end: the same reset as in
            // showtime, but the toast always appears.
            if(position<durtime) {
                ismp3over=true;
                mp3dr=position;
            }else{
                isend=true;
                ismp3over=false;
                img_videostate.setImageResource(R.mipmap.video_play);
                tv_hasbegin.setText("00:00");
                tv_last.setText("00:00");
                Isplay=false;     seekbar.setProgress(0);
                Log.d("whiteboardreviewFragmentgetPeriod13","2＝"+seekbar.getProgress());
                if (localPlayback != null) {
                    localPlayback.seekTo(0,false);
                    localPlayback.pause();
                }
                ToastUtil.showShortToast("播放结束");
                StopProBean StopProBean=new StopProBean();
                StopProBean.isstoppro=true;
                RxBus.getInstance().send(StopProBean);
            }
        }
        @Override
        public void onPlaybackStatusChanged(int state, int length) {
            Log.d("test", "onPlaybackStatusChanged" + state);
            // Each report of the playing state sets the bar max, sends the bean with isfirst true
            // and schedules a new one-second timer.
            if (state == Playback.STATE_PLAYING) {
                reviewLessonBean.isbegin = true;
                if(durtime==0) {
                    durtime = length;
                }
                seekbar.setMax(durtime);
                reviewLessonBean.isfirst = true;
                RxBus.getInstance().send(reviewLessonBean);
                mTimer = new Timer();
                mTimerTask = new MyTimerTask();
                mTimer.schedule(mTimerTask, 0, 1000);
            } else if (state == Playback.STATE_BUFFERING) {
                LocalPlayback localPlayback1 = localPlayback;
            }
        }

        @Override
        public void onError(String s) {
            Log.d("test", "onError");
        }

        @Override
        public void setCurrentMediaId(String s) {
            Log.d("test", "setCurrentMediaId");
        }
    }




    /**
     * Runs on the Timer thread once a second, skipping ticks while dragging, during a jump,
     * without a player, after destroy and after the end.
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            if (isChanging == true) {
                return;
            }
            if (updateprogress == true) {
                return;
            }
            if (localPlayback == null ) {
                return;
            }
            if(taskstate==true){
                return;
            }
            if(isend==true){
                return;
            }
            Log.d("teststest",":"+seekbar.getProgress()+localPlayback.isPlaying()+"/"+Isplay+"/"+ismp3over+"/"+isover);
            // While playing, the bar mirrors the player. When the player has finished early and
            // the user still wants play, the bar gains 1000 per tick unless isover is set, so
            // 42000 becomes 43000.
            if(localPlayback.isPlaying()){
                seekbar.setProgress(localPlayback.getCurrentStreamPosition());
            }else if(!localPlayback.isPlaying()&&Isplay&&ismp3over){
                if(!isover) {
                    seekbar.setProgress(seekbar.getProgress() + 1000);
                }
            }else if(!localPlayback.isPlaying()&&!Isplay&&ismp3over) {
                seekbar.setProgress(seekbar.getProgress());
            }
        }
    }


    //此类为滚动条拖动的事件类
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Log.d("testafs","prog="+progress+"updat="+updateprogress);
            if(updateprogress== false) {
                showtime((long) progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isFastMove = true;
            if (localPlayback != null) {
                 // Dropping the thumb before the early completion point puts the player back into
                 // the playing state before seeking, with the flag true; any other drop is a plain
                 // seek.
                 if(ismp3over&&seekBar.getProgress()<mp3dr){
                     localPlayback.setState(Playback.STATE_PLAYING);
                     localPlayback.seekTo(seekBar.getProgress(), true);
                 }else {
                     localPlayback.seekTo(seekBar.getProgress(), false);
                 }
            }
            isChanging = false;
            reviewLessonBean.currentpos = ""+seekBar.getProgress();
            reviewLessonBean.isbegin = true;
            reviewLessonBean.isFastmove = true;
            reviewLessonBean.isfirst = false;
            RxBus.getInstance().send(reviewLessonBean);
            Log.d("testtime", "1=" + System.currentTimeMillis());
            // The bar is locked while the player plays and is unlocked by a CheckPlayStateBean.
            if (localPlayback!= null){
                if(localPlayback.isPlaying()){
                    seekBar.setEnabled(false);
                }
            }
        }
    }


    /**
     * A completed download counts as present; otherwise the lesson directory must list exactly 3
     * entries.
     */
    public boolean isExistsFile(String lessonUid) {
        if(LessonInfoDaoHelper.isCompleted(lessonUid)) {
            return true;
        }
        String fontpool = AppConstants.getSubjectDic + lessonUid;
        File cfix = new File(fontpool);
        boolean flag;
        if (cfix != null && cfix.exists() && cfix.list() != null && cfix.list().length == 3) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public void onPause() {
        if (localPlayback!=null){
            // Clearing Isplay also stops a later network recovery from resuming playback.
            Isplay = false;//若前状态为播放，播放按钮变为暂停按钮
            img_videostate.setImageResource(R.mipmap.video_play);
            localPlayback.pause();
        }
        super.onPause();
    }

    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }
}
