/*
 * A FrameLayout that plays a list of URLs in sequence through a VideoView and reports every state
 * change to an attached MyVideoPlayerController. The VideoView and controller live in an inner
 * black container, which full screen moves into the activity's content view and back. State moves
 * from IDLE to PREPARING on open() and to PLAYING in onPrepared. The controls and onInfo switch
 * between playing, paused and their buffering variants, and playback ends in COMPLETED after the
 * last URL or in ERROR on failure. start() registers this player with VideoPlayerManager, which
 * releases whichever player played before.
 */
package com.zenvevio.lib.videoplayer.custom;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.ArrayList;

/**
 * A video view that plays its list of URLs one after the other, with a MyVideoPlayerController
 * over it. Full screen moves the player into the activity's content view in landscape.
 */
public class MyVideoPlayer extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    /**
     * Playback states passed to the controller; they are compared only by equality, never by
     * order.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    private final FrameLayout container;
    private final VideoView videoView;
    private MyVideoPlayerController controller;
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Position in urls of the video being played.
     */
    private int index;
    private int state = STATE_IDLE;
    private boolean fullScreen;
    /**
     * Milliseconds to seek to on the next onPrepared, kept across a full-screen move; 0 means
     * none.
     */
    private int resumePosition;

    public MyVideoPlayer(Context context) {
        this(context, null);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(0xff000000);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView = new VideoView(context);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        container.addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoPath(ArrayList<String> urls) {
        // A null list becomes empty, so start() then does nothing.
        this.urls = urls != null ? urls : new ArrayList<String>();
        index = 0;
    }

    /** Attaches the controller and starts playing. */
    public void setController(MyVideoPlayerController controller) {
        setController(controller, true);
    }

    public void setController(MyVideoPlayerController controller, boolean autoPlay) {
        if (this.controller != null) {
            // Only one controller sits over the video at a time.
            container.removeView(this.controller);
        }
        this.controller = controller;
        controller.setVideoPlayer(this);
        // Added after the VideoView, so it draws over it.
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Syncs the new controller with the current state at once.
        controller.onPlayStateChanged(state);
        if (autoPlay) {
            start();
        }
    }

    /** Opens the first URL when idle (making this the manager's player), or resumes. */
    public void start() {
        if (state == STATE_IDLE || state == STATE_ERROR || state == STATE_COMPLETED) {
            if (urls.isEmpty()) {
                return;
            }
            VideoPlayerManager.instance().setCurrentVideoPlayer(this);
            // After an error the same URL is tried again; from idle or completed the list starts
            // from its first entry.
            if (state != STATE_ERROR) {
                index = 0;
            }
            open();
        } else {
            restart();
        }
    }

    public void restart() {
        // Resuming keeps the buffering flag, so BUFFERING_PAUSED becomes BUFFERING_PLAYING; from
        // PLAYING or PREPARING nothing is done.
        if (state == STATE_PAUSED || state == STATE_BUFFERING_PAUSED) {
            videoView.start();
            setState(state == STATE_PAUSED ? STATE_PLAYING : STATE_BUFFERING_PLAYING);
        } else if (state == STATE_COMPLETED || state == STATE_ERROR) {
            start();
        }
    }

    public void pause() {
        // Pausing while PREPARING also counts: the state becomes PAUSED, and onPrepared then
        // leaves the video stopped.
        if (state == STATE_PLAYING || state == STATE_BUFFERING_PLAYING || state == STATE_PREPARING) {
            videoView.pause();
            setState(state == STATE_BUFFERING_PLAYING ? STATE_BUFFERING_PAUSED : STATE_PAUSED);
        }
    }

    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isBufferingPlaying() {
        return state == STATE_BUFFERING_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED || state == STATE_BUFFERING_PAUSED;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Moves the player into the activity's content view, in landscape without the bars. */
    public void enterFullScreen() {
        Activity activity = VideoUtil.scanForActivity(getContext());
        if (fullScreen || activity == null) {
            return;
        }
        keepPosition();
        VideoUtil.hideActionBar(activity);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The container moves, not this view, so this layout keeps its place and size in the page
        // while it is empty.
        removeView(container);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = true;
        if (controller != null) {
            controller.onFullScreenChanged(true);
        }
    }

    /** Puts the player back in its place in portrait; false when it was not in full screen. */
    public boolean exitFullScreen() {
        Activity activity = VideoUtil.scanForActivity(getContext());
        // Returns false when nothing changed, which lets VideoPlayerManager.onBackPressd leave
        // back to its normal handling.
        if (!fullScreen || activity == null) {
            return false;
        }
        keepPosition();
        VideoUtil.showActionBar(activity);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = false;
        if (controller != null) {
            controller.onFullScreenChanged(false);
        }
        return true;
    }

    /** Stops and goes back to the start; VideoPlayerManager calls it. */
    public void release() {
        // Leaves full screen first so the container is back in this view before stopping.
        exitFullScreen();
        videoView.stopPlayback();
        index = 0;
        resumePosition = 0;
        setState(STATE_IDLE);
    }

    private void open() {
        resumePosition = 0;
        // start() here only requests playback; onPrepared moves the state to PLAYING.
        videoView.setVideoPath(urls.get(index));
        videoView.start();
        setState(STATE_PREPARING);
    }

    // Moving the view drops its surface, and the VideoView opens the video again once it has a
    // new one; onPrepared then goes back to this position.
    private void keepPosition() {
        // Before the video is prepared there is no meaningful position to keep.
        if (state != STATE_IDLE && state != STATE_PREPARING) {
            resumePosition = videoView.getCurrentPosition();
        }
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (resumePosition > 0) {
            videoView.seekTo(resumePosition);
            resumePosition = 0;
        }
        // A paused player stays paused after the reopen that follows a full-screen move; otherwise
        // playback starts.
        if (state == STATE_PREPARING || state == STATE_PLAYING || state == STATE_BUFFERING_PLAYING) {
            videoView.start();
            setState(STATE_PLAYING);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Example with three URLs: completions move index 0 to 1 and 1 to 2, and the end of the
        // third gives COMPLETED.
        if (index + 1 < urls.size()) {
            index++;
            open();
        } else {
            setState(STATE_COMPLETED);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setState(STATE_ERROR);
        // Returning true marks the error handled, so the completion listener isn't also called for
        // it.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Buffering start and end flip between the plain and buffering form of playing or paused;
        // other states are left alone.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (state == STATE_PLAYING) {
                setState(STATE_BUFFERING_PLAYING);
            } else if (state == STATE_PAUSED) {
                setState(STATE_BUFFERING_PAUSED);
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (state == STATE_BUFFERING_PLAYING) {
                setState(STATE_PLAYING);
            } else if (state == STATE_BUFFERING_PAUSED) {
                setState(STATE_PAUSED);
            }
        }
        return false;
    }
}
