package com.zenvevio.lib.videoplayer.custom;

/** Keeps the one MyVideoPlayer that plays, so that screens can pause, resume or release it. */
public class VideoPlayerManager {
    private static VideoPlayerManager instance;
    private MyVideoPlayer currentVideoPlayer;

    public static synchronized VideoPlayerManager instance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    public MyVideoPlayer getCurrentVideoPlayer() {
        return currentVideoPlayer;
    }

    /** A different player taking over releases the one that played before. */
    public void setCurrentVideoPlayer(MyVideoPlayer videoPlayer) {
        if (currentVideoPlayer != videoPlayer) {
            releaseVideoPlayer();
            currentVideoPlayer = videoPlayer;
        }
    }

    public void pauseVideoPlayer() {
        if (currentVideoPlayer != null) {
            currentVideoPlayer.pause();
        }
    }

    public void restartVideoPlayer() {
        if (currentVideoPlayer != null && currentVideoPlayer.isPaused()) {
            currentVideoPlayer.restart();
        }
    }

    public void releaseVideoPlayer() {
        if (currentVideoPlayer != null) {
            MyVideoPlayer player = currentVideoPlayer;
            currentVideoPlayer = null;
            player.release();
        }
    }

    /** Back leaves full screen first: true when it did. */
    public boolean onBackPressd() {
        return currentVideoPlayer != null && currentVideoPlayer.exitFullScreen();
    }
}
