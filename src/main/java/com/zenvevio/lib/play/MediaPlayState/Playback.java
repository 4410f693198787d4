package com.zenvevio.lib.play.MediaPlayState;

/**
 * A player of one audio source. States are those of PlaybackStateCompat: 0 none, 1 stopped,
 * 2 paused, 3 playing, 6 buffering, 7 error.
 */
public interface Playback {
    int STATE_NONE = 0;
    int STATE_STOPPED = 1;
    int STATE_PAUSED = 2;
    int STATE_PLAYING = 3;
    int STATE_BUFFERING = 6;
    int STATE_ERROR = 7;

    interface Callback {
        /** The source played to its end; position is where it ended, in ms. */
        void onCompletion(int position);

        /**
         * Reported when loading starts (6, position), when the source is prepared (3 as it
         * starts, or 2 if paused while loading; with its length in ms) and on stop(true) (1,
         * position).
         */
        void onPlaybackStatusChanged(int state, int length);

        void onError(String error);

        void setCurrentMediaId(String mediaId);
    }
}
