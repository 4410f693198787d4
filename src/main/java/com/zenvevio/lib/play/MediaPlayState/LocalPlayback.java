package com.zenvevio.lib.play.MediaPlayState;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.play.bean.ISVoiceReady;

/**
 * Plays a local file path or an http(s) URL with Android's MediaPlayer. Positions are in ms.
 * Resuming, pausing and seeking are not reported to the callback; only loading, the prepared
 * source (with its length), completion, errors and stop(true) are.
 */
public class LocalPlayback implements Playback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    private final AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private volatile int state = STATE_NONE;
    private int currentPosition;
    private Callback callback;

    public LocalPlayback(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Loads the source and starts it once prepared, unless pause() came first. A position given
     * to seekTo while loading is where it starts; a new source on a used player starts at 0.
     */
    public void play(String source) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
        } else {
            mediaPlayer.reset();
            currentPosition = 0;
        }
        prepared = false;
        try {
            mediaPlayer.setDataSource(source);
            state = STATE_BUFFERING;
            if (callback != null) {
                callback.onPlaybackStatusChanged(state, currentPosition);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail("can't play " + source + ": " + e);
        }
    }

    /** Resumes a prepared source (from its start once it has completed). */
    public void start() {
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            mediaPlayer.start();
            state = STATE_PLAYING;
        }
    }

    public void pause() {
        if (mediaPlayer == null) {
            return;
        }
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        currentPosition = getCurrentStreamPosition();
        state = STATE_PAUSED;
    }

    /** Releases the player; notifyListeners reports the stop to the callback. */
    public void stop(boolean notifyListeners) {
        currentPosition = getCurrentStreamPosition();
        state = STATE_STOPPED;
        if (notifyListeners && callback != null) {
            callback.onPlaybackStatusChanged(state, currentPosition);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
            audioManager.abandonAudioFocus(null);
        }
    }

    /**
     * Seeks a prepared source, or keeps the position for when it is prepared. With resume, a
     * player that is not running (e.g. completed) starts again if the state says playing.
     */
    public void seekTo(int position, boolean resume) {
        currentPosition = position;
        if (mediaPlayer == null || !prepared) {
            return;
        }
        mediaPlayer.seekTo(position);
        if (resume && state == STATE_PLAYING && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public int getCurrentStreamPosition() {
        MediaPlayer player = mediaPlayer;
        return player != null && prepared ? player.getCurrentPosition() : currentPosition;
    }

    public boolean isPlaying() {
        MediaPlayer player = mediaPlayer;
        return player != null && prepared && player.isPlaying();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (currentPosition > 0) {
            mp.seekTo(currentPosition);
        }
        if (state == STATE_BUFFERING) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            mp.start();
            state = STATE_PLAYING;
        }
        RxBus.getInstance().send(new ISVoiceReady());
        if (callback != null) {
            callback.onPlaybackStatusChanged(state, mp.getDuration());
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        currentPosition = mp.getCurrentPosition();
        state = STATE_PAUSED;
        if (callback != null) {
            callback.onCompletion(currentPosition);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        fail("MediaPlayer error " + what + "/" + extra);
        return true;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        currentPosition = mp.getCurrentPosition();
    }

    private void fail(String message) {
        state = STATE_ERROR;
        if (callback != null) {
            callback.onError(message);
        }
    }
}
