/*
 * Draws the controls over a MyVideoPlayer and mirrors its state. The player calls setVideoPlayer
 * and onPlayStateChanged, which sets the cover, start button, play/pause icon and message. It also
 * starts or stops two self-posting runnables: one refreshes the position and seek bar every 500 ms
 * while playing, the other hides the bars. Clicks and seek-bar drags go back to the player's
 * start, pause, seekTo and full-screen methods. Both runnables are removed on detach and the state
 * is reapplied on attach, as happens when full screen moves the view.
 */
package com.zenvevio.lib.videoplayer.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvevio.lib.common.R;

import java.util.ArrayList;

/**
 * The controls over a MyVideoPlayer: cover image, title, a start button, and a bar with
 * play/pause, position, seek bar, length and full screen. A tap shows or hides the bars; they
 * hide by themselves 3 s after playing starts or resumes.
 */
public class MyVideoPlayerController extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {
    /**
     * Set by MyVideoPlayer.setController; null until then, when clicks do nothing.
     */
    protected MyVideoPlayer videoPlayer;
    /**
     * Only used to tell an empty list from none when start is clicked.
     */
    protected ArrayList<String> urls;
    private final ImageView ivCover, ivCenterStart, ivPlayPause;
    private final TextView tvTitle, tvMessage, tvPosition, tvDuration, tvFullScreen;
    private final View llTop, llBottom;
    private final SeekBar sbProgress;
    /**
     * Last state the player reported; clicks and the runnables decide by it.
     */
    private int state = MyVideoPlayer.STATE_IDLE;

    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            int duration = videoPlayer.getDuration();
            int position = videoPlayer.getCurrentPosition();
            // VideoView reports -1 before it is prepared; the bar and length wait for a real
            // duration.
            if (duration > 0) {
                sbProgress.setMax(duration);
                sbProgress.setProgress(position);
                tvDuration.setText(VideoUtil.formatTime(duration));
            }
            tvPosition.setText(VideoUtil.formatTime(position));
            // Reposts itself only while playing, so a pause or end stops the refresh.
            if (state == MyVideoPlayer.STATE_PLAYING || state == MyVideoPlayer.STATE_BUFFERING_PLAYING) {
                postDelayed(this, 500);
            }
        }
    };

    private final Runnable hideBars = new Runnable() {
        @Override
        public void run() {
            setBarsVisible(false);
        }
    };

    public MyVideoPlayerController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.video_player_controller, this, true);
        ivCover = (ImageView) findViewById(R.id.vp_iv_cover);
        ivCenterStart = (ImageView) findViewById(R.id.vp_iv_center_start);
        ivPlayPause = (ImageView) findViewById(R.id.vp_iv_play_pause);
        tvTitle = (TextView) findViewById(R.id.vp_tv_title);
        tvMessage = (TextView) findViewById(R.id.vp_tv_message);
        tvPosition = (TextView) findViewById(R.id.vp_tv_position);
        tvDuration = (TextView) findViewById(R.id.vp_tv_duration);
        tvFullScreen = (TextView) findViewById(R.id.vp_tv_full_screen);
        llTop = findViewById(R.id.vp_ll_top);
        llBottom = findViewById(R.id.vp_ll_bottom);
        sbProgress = (SeekBar) findViewById(R.id.vp_sb_progress);
        ivCenterStart.setOnClickListener(this);
        ivPlayPause.setOnClickListener(this);
        tvFullScreen.setOnClickListener(this);
        tvMessage.setOnClickListener(this);
        sbProgress.setOnSeekBarChangeListener(this);
        setOnClickListener(this);
    }

    /** Title line: the non-empty parts joined by two spaces. */
    public void setTitle(String subject, String teacherName, String startTime) {
        StringBuilder title = new StringBuilder();
        // Example: ("Math", "", "9:30") gives "Math  9:30"; null or empty parts add no separator.
        for (String part : new String[]{subject, teacherName, startTime}) {
            if (part != null && part.length() > 0) {
                title.append(title.length() > 0 ? "  " : "").append(part);
            }
        }
        tvTitle.setText(title);
    }

    public void setUrls(ArrayList<String> urls) {
        this.urls = urls;
    }

    /** The cover shown before playing and after the end. */
    public ImageView imageView() {
        return ivCover;
    }

    void setVideoPlayer(MyVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    void onPlayStateChanged(int state) {
        this.state = state;
        boolean idle = state == MyVideoPlayer.STATE_IDLE || state == MyVideoPlayer.STATE_COMPLETED;
        ivCover.setVisibility(idle ? VISIBLE : GONE);
        // The centre start button shows only for plain PAUSED, not BUFFERING_PAUSED.
        ivCenterStart.setVisibility(idle || state == MyVideoPlayer.STATE_PAUSED ? VISIBLE : GONE);
        boolean playing = state == MyVideoPlayer.STATE_PLAYING || state == MyVideoPlayer.STATE_BUFFERING_PLAYING;
        ivPlayPause.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // 0 means no message; showMessage then hides the text.
        int message = 0;
        if (state == MyVideoPlayer.STATE_PREPARING) {
            message = R.string.video_player_loading;
        } else if (state == MyVideoPlayer.STATE_BUFFERING_PLAYING || state == MyVideoPlayer.STATE_BUFFERING_PAUSED) {
            message = R.string.video_player_buffering;
        } else if (state == MyVideoPlayer.STATE_ERROR) {
            message = R.string.video_player_error;
        }
        showMessage(message);
        // Cleared first so that at most one refresh chain is pending.
        removeCallbacks(updateProgress);
        if (idle) {
            sbProgress.setProgress(0);
            tvPosition.setText(VideoUtil.formatTime(0));
            setBarsVisible(false);
        } else if (state != MyVideoPlayer.STATE_PREPARING && state != MyVideoPlayer.STATE_ERROR) {
            post(updateProgress);
            setBarsVisible(true);
        }
    }

    void onFullScreenChanged(boolean fullScreen) {
        tvFullScreen.setText(fullScreen ? R.string.video_player_exit_full_screen : R.string.video_player_full_screen);
    }

    private void showMessage(int message) {
        tvMessage.setVisibility(message != 0 ? VISIBLE : GONE);
        if (message != 0) {
            tvMessage.setText(message);
        }
    }

    private void setBarsVisible(boolean visible) {
        llTop.setVisibility(visible ? VISIBLE : GONE);
        llBottom.setVisibility(visible ? VISIBLE : GONE);
        // Any pending hide is cancelled; a new 3 s one is set only while PLAYING, so paused or
        // buffering bars stay up.
        removeCallbacks(hideBars);
        if (visible && state == MyVideoPlayer.STATE_PLAYING) {
            postDelayed(hideBars, 3000);
        }
    }

    @Override
    public void onClick(View v) {
        if (videoPlayer == null) {
            return;
        }
        // The message is tappable too, so the error text works as a retry.
        if (v == ivCenterStart || v == tvMessage) {
            // Only a set but empty list shows the no-video message; with no list set, start() is
            // tried.
            if (urls != null && urls.isEmpty()) {
                showMessage(R.string.video_player_no_video);
            } else {
                videoPlayer.start();
            }
        } else if (v == ivPlayPause) {
            if (videoPlayer.isPlaying() || videoPlayer.isBufferingPlaying()) {
                videoPlayer.pause();
            } else {
                videoPlayer.start();
            }
        } else if (v == tvFullScreen) {
            if (videoPlayer.isFullScreen()) {
                videoPlayer.exitFullScreen();
            } else {
                videoPlayer.enterFullScreen();
            }
        } else if (v == this && state != MyVideoPlayer.STATE_IDLE && state != MyVideoPlayer.STATE_COMPLETED) {
            setBarsVisible(llBottom.getVisibility() != VISIBLE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the text follows a drag; the seek waits for the release.
        if (fromUser) {
            tvPosition.setText(VideoUtil.formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the refresh and auto-hide so they don't move the thumb or hide the bar mid-drag.
        removeCallbacks(updateProgress);
        removeCallbacks(hideBars);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (videoPlayer != null) {
            videoPlayer.seekTo(seekBar.getProgress());
        }
        // Reapplying the state restarts the refresh and the auto-hide timer.
        onPlayStateChanged(state);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (videoPlayer != null) {
            // Restores the runnables removed in onDetachedFromWindow.
            onPlayStateChanged(state);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(updateProgress);
        removeCallbacks(hideBars);
        super.onDetachedFromWindow();
    }
}
