/*
 * Drives the player's control bar from user input and from playback events that NEVideoFragment
 * reports. Clicks and seek-bar drags call into the fragment given to setMediaPlayer. The fragment
 * calls back through onPlayFinished, onPlayError and toggle. setPlaying is the one place that
 * changes isPlay, and it starts or stops a once-a-second progress loop. show and hide keep a
 * logical shown flag and either call the host's listeners or set this view's visibility. The
 * auto-hide timer depends on isPlay, on whether the chat line is open and on whether a drag is in
 * progress.
 */
package com.zenvevio.lib.wangyiyun.video;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvevio.lib.common.R;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.videoplayer.custom.VideoUtil;
import com.zenvevio.lib.wangyiyun.bean.FullScreenBean;

/**
 * Control bar of NEVideoFragment: title, play/pause, position/seek bar/length (on demand only),
 * full screen, and a chat line opened by sendVisible(). Showing and hiding go through
 * OnShownListener/OnHiddenListener (the host animates them); while playing it hides after 3 s.
 * Dragging the seek bar reports the target as a percentage of the length.
 */
public class NEMediaController extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {
    /**
     * Time in ms that show() waits before hiding the bar again while playing.
     */
    private static final int HIDE_DELAY = 3000;

    private final ImageView ivPlayPause;
    private final TextView tvTitle, tvPosition, tvDuration, tvFullScreen, tvSend;
    private final SeekBar sbProgress;
    private final View llProgress, llMessage;
    private final EditText etMessage;

    private NEVideoFragment player;
    private boolean isPlay;
    private boolean isLogin;
    /**
     * Logical visibility, kept apart from the view's own visibility because a host listener may
     * animate instead of setting it; it starts true, so the first show() only rearms the timer.
     */
    private boolean shown = true;
    /**
     * While true, the progress loop leaves the seek bar and texts alone, so the thumb doesn't jump
     * under the finger.
     */
    private boolean dragging;
    /**
     * Seek-bar value when the drag began; onProgressChanged compares against it to tell a forward
     * drag from a backward one.
     */
    private int dragStart;
    private OnShownListener onShownListener;
    private OnHiddenListener onHiddenListener;
    private ControllerListener controllerListener;
    private OnChangePositionListener onChangePositionListener;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop; setPlaying(true) starts a new one.
            if (player == null || !isPlay) {
                return;
            }
            int duration = player.getDuration();
            int position = player.getCurrentDuaration();
            // A length of 0 or less leaves the texts unchanged, but the loop keeps polling.
            if (duration > 0 && !dragging) {
                // Widened to long before multiplying, so positions above about 21,474,836 ms don't
                // overflow int; e.g. 45000 of 180000 ms gives 25.
                sbProgress.setProgress((int) (position * 100L / duration));
                tvPosition.setText(VideoUtil.formatTime(position));
                tvDuration.setText(VideoUtil.formatTime(duration));
            }
            postDelayed(this, 1000);
        }
    };

    public NEMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ne_media_controller, this, true);
        ivPlayPause = (ImageView) findViewById(R.id.ne_iv_play_pause);
        tvTitle = (TextView) findViewById(R.id.ne_tv_title);
        tvPosition = (TextView) findViewById(R.id.ne_tv_position);
        tvDuration = (TextView) findViewById(R.id.ne_tv_duration);
        tvFullScreen = (TextView) findViewById(R.id.ne_tv_full_screen);
        tvSend = (TextView) findViewById(R.id.ne_tv_send);
        sbProgress = (SeekBar) findViewById(R.id.ne_sb_progress);
        llProgress = findViewById(R.id.ne_ll_progress);
        llMessage = findViewById(R.id.ne_ll_message);
        etMessage = (EditText) findViewById(R.id.ne_et_message);
        // The bar works in percent, the same unit reported to OnChangePositionListener and
        // converted back in onStopTrackingTouch.
        sbProgress.setMax(100);
        ivPlayPause.setOnClickListener(this);
        tvFullScreen.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        sbProgress.setOnSeekBarChangeListener(this);
    }

    void setMediaPlayer(NEVideoFragment player) {
        this.player = player;
    }

    /** Marks the controller as playing (a source is about to start) and shows it. */
    public void setPlayShow() {
        setPlaying(true);
        show();
    }

    /** true for on demand: the position, seek bar and length show; a live stream has none. */
    public void setDBShow(boolean onDemand) {
        // INVISIBLE rather than GONE keeps the row's space in the layout.
        llProgress.setVisibility(onDemand ? VISIBLE : INVISIBLE);
    }

    /**
     * Pauses or resumes; after the end (playFinish) it plays again from the start. subject
     * becomes the title.
     */
    public void doPauseResume(String subject, boolean playFinish) {
        tvTitle.setText(subject);
        // The title is set even without a player; nothing else happens then.
        if (player == null) {
            return;
        }
        // playFinish wins over the current isPlay state.
        if (playFinish) {
            player.restart();
            setPlaying(true);
        } else if (isPlay) {
            player.pause();
            setPlaying(false);
        } else {
            player.start();
            setPlaying(true);
        }
        show();
    }

    public boolean getIsPlay() {
        return isPlay;
    }

    public void stopPlay() {
        if (player != null) {
            player.stop();
        }
        setPlaying(false);
    }

    public void setLoginStatus(boolean isLogin) {
        this.isLogin = isLogin;
    }

    /** Opens or closes the chat line; it needs a signed-in user. */
    public void sendVisible() {
        if (!isLogin) {
            ToastUtil.showShortToast(getContext().getString(R.string.ne_login_to_chat));
            return;
        }
        // Opens the line when it isn't currently VISIBLE and closes it otherwise.
        boolean visible = llMessage.getVisibility() != VISIBLE;
        llMessage.setVisibility(visible ? VISIBLE : GONE);
        if (controllerListener != null) {
            controllerListener.showMessage(visible);
        }
        // show() rearms the auto-hide timer, which stays off while the chat line is open.
        show();
    }

    public void setOnShownListener(OnShownListener listener) {
        onShownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        onHiddenListener = listener;
    }

    public void setSendMessageListener(ControllerListener listener) {
        controllerListener = listener;
    }

    public void setOnChangePositionListener(OnChangePositionListener listener) {
        onChangePositionListener = listener;
    }

    void toggle() {
        if (shown) {
            hide();
        } else {
            show();
        }
    }

    void onPlayFinished() {
        // isPlay is false first, so the following show() keeps the bar up; clickPlay(true) asks
        // the host to show its play button.
        setPlaying(false);
        if (controllerListener != null) {
            controllerListener.clickPlay(true);
        }
        show();
    }

    void onPlayError() {
        setPlaying(false);
        ToastUtil.showShortToast(getContext().getString(R.string.ne_play_error));
        show();
    }

    private void setPlaying(boolean playing) {
        isPlay = playing;
        ivPlayPause.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Removing before posting keeps at most one progress loop queued, even when playing is set
        // twice in a row.
        removeCallbacks(progressRunnable);
        if (playing) {
            post(progressRunnable);
        }
    }

    private void show() {
        // Listeners fire only on a change from hidden to shown; repeated calls just restart the
        // timer.
        if (!shown) {
            shown = true;
            if (onShownListener != null) {
                onShownListener.onShown();
            } else {
                setVisibility(VISIBLE);
            }
        }
        // Any pending hide is dropped, so the delay counts from this call.
        removeCallbacks(hideRunnable);
        // Auto-hide applies only while playing with the chat line closed, so a paused bar or an
        // open chat stays up.
        if (isPlay && llMessage.getVisibility() != VISIBLE) {
            postDelayed(hideRunnable, HIDE_DELAY);
        }
    }

    private void hide() {
        // Also drops a queued hide when the bar is hidden by a tap.
        removeCallbacks(hideRunnable);
        if (shown) {
            shown = false;
            if (onHiddenListener != null) {
                onHiddenListener.onHidden();
            } else {
                setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ivPlayPause) {
            // After the toggle, isPlay holds the new state, so the host's play button shows only
            // when paused.
            doPauseResume(tvTitle.getText().toString(), false);
            if (controllerListener != null) {
                controllerListener.clickPlay(!isPlay);
            }
        } else if (v == tvFullScreen) {
            FullScreenBean bean = new FullScreenBean();
            boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            // Asks for the other orientation: 1 (portrait) when the screen is now landscape,
            // otherwise 0.
            bean.screenDir = landscape ? 1 : 0;
            RxBus.getInstance().send(bean);
        } else if (v == tvSend) {
            String message = etMessage.getText().toString().trim();
            // Blank or whitespace-only input is dropped and the field keeps its text.
            if (message.length() == 0) {
                return;
            }
            if (controllerListener != null) {
                // The position is within the part that is playing, or 0 without a player.
                controllerListener.senMessage(message, player != null ? player.getCurrentDuaration() : 0);
            }
            // Cleared even when no listener took the message.
            etMessage.setText("");
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && player != null && onChangePositionListener != null) {
            // A negative length is sent as 0; a value equal to the drag start counts as forward.
            onChangePositionListener.onShowPosition(Math.max(player.getDuration(), 0), progress, progress >= dragStart);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        dragging = true;
        dragStart = seekBar.getProgress();
        // Dropping the hide timer keeps the bar up for the whole drag.
        removeCallbacks(hideRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        dragging = false;
        // Seeks only when a positive length is known; e.g. 25 percent of 180000 ms seeks to 45000
        // ms, with the long cast preventing overflow.
        if (player != null && player.getDuration() > 0) {
            player.seekTo((int) ((long) player.getDuration() * seekBar.getProgress() / 100));
        }
        if (onChangePositionListener != null) {
            onChangePositionListener.onHidePosition();
        }
        // Rearms auto-hide now that the drag is over.
        show();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the hide timer and the self-reposting progress loop once the view leaves the
        // window.
        removeCallbacks(hideRunnable);
        removeCallbacks(progressRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Called on each change from hidden to shown; while set, the controller leaves its own
     * visibility alone.
     */
    public interface OnShownListener {
        void onShown();
    }

    /**
     * Called on each change from shown to hidden; while set, the controller doesn't set itself
     * GONE.
     */
    public interface OnHiddenListener {
        void onHidden();
    }

    public interface ControllerListener {
        /** A chat line to send, with the playing position in ms. */
        void senMessage(String message, int isShowChat);

        /** Whether the host's big play button should show. */
        void clickPlay(boolean isVisiable);

        /**
         * Receives the chat line's new open state after each toggle in sendVisible.
         */
        void showMessage(boolean isShow);

        void clickMore();
    }

    public interface OnChangePositionListener {
        /** While dragging: the length in ms, the target in percent, and whether it is forward. */
        void onShowPosition(long duaration, int nPercentage, boolean isDoubleSpeed);

        void onHidePosition();
    }
}
