package com.zenvevio.lib.wangyiyun.video;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays a public class in a VideoView: a live stream (type 2) or on-demand parts one after the
 * other (type 3), driven by an NEMediaController. A tap on the video shows or hides the
 * controller. The end of a live stream reports onLiveFinish, the end of the last on-demand part
 * onPlayFinish; pausing on demand reports the position to remember, counted over the parts
 * played one after another, as setVideoPath takes it.
 */
public class NEVideoFragment extends Fragment implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    public static final int TYPE_LIVE = 2;
    public static final int TYPE_ON_DEMAND = 3;

    private VideoView videoView;
    private NEMediaController controller;
    private int videoType = TYPE_ON_DEMAND;
    private List<String> paths = new ArrayList<>();
    private int index;
    private long startPosition;
    /** The length of the on-demand parts before the playing one, in ms. */
    private long partsBefore;
    private boolean openPending;
    private OnLiveFinishListener onLiveFinishListener;
    private OnRememberPositionListener onRememberPositionListener;

    /**
     * mediaType "livestream" or "videoondemand" and decodeType "software"/"hardware" follow the
     * NetEase player this replaces; Android's player picks its decoder itself.
     */
    public static NEVideoFragment getInstance(String mediaType, String decodeType, boolean playInBackground) {
        NEVideoFragment fragment = new NEVideoFragment();
        fragment.videoType = "livestream".equals(mediaType) ? TYPE_LIVE : TYPE_ON_DEMAND;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(0xff000000);
        videoView = new VideoView(getContext());
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.toggle();
                }
            }
        });
        if (openPending) {
            open();
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        videoView.stopPlayback();
        videoView = null;
        super.onDestroyView();
    }

    public void setController(NEMediaController controller) {
        this.controller = controller;
        controller.setMediaPlayer(this);
    }

    /** 2 live, 3 on demand. */
    public void setVideoType(int videoType, String mediaType) {
        this.videoType = videoType;
    }

    /** Plays the on-demand parts from the first, starting at position ms into the parts in a row. */
    public void setVideoPath(List<String> paths, long position) {
        this.paths = paths;
        index = 0;
        partsBefore = 0;
        startPosition = position;
        open();
    }

    /** Plays a live stream. */
    public void setPlayPath(String path) {
        paths = Collections.singletonList(path);
        index = 0;
        startPosition = 0;
        open();
    }

    /** The position in the playing part, in ms. */
    public int getCurrentDuaration() {
        return videoView != null ? videoView.getCurrentPosition() : 0;
    }

    public void setOnLiveFinishListener(OnLiveFinishListener listener) {
        onLiveFinishListener = listener;
    }

    public void setOnRememberPositionListener(OnRememberPositionListener listener) {
        onRememberPositionListener = listener;
    }

    boolean isLive() {
        return videoType == TYPE_LIVE;
    }

    void start() {
        if (videoView != null) {
            videoView.start();
        }
    }

    void pause() {
        if (videoView == null) {
            return;
        }
        videoView.pause();
        if (!isLive() && onRememberPositionListener != null) {
            onRememberPositionListener.onRememberPosition(partsBefore + videoView.getCurrentPosition());
        }
    }

    /** Plays again from the start of the first part. */
    void restart() {
        index = 0;
        partsBefore = 0;
        startPosition = 0;
        open();
    }

    void stop() {
        openPending = false;
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    void seekTo(int position) {
        if (videoView != null) {
            videoView.seekTo(position);
        }
    }

    int getDuration() {
        return videoView != null ? videoView.getDuration() : -1;
    }

    private void open() {
        if (videoView == null) {
            openPending = true;
            return;
        }
        openPending = false;
        videoView.setVideoPath(paths.get(index));
        if (startPosition > 0) {
            videoView.seekTo((int) startPosition);
        }
        videoView.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (isLive()) {
            if (controller != null) {
                controller.onPlayFinished();
            }
            if (onLiveFinishListener != null) {
                onLiveFinishListener.onLiveFinish();
            }
        } else if (index + 1 < paths.size()) {
            index++;
            // a start past this part's end goes on into the next
            partsBefore += mp.getDuration();
            startPosition = Math.max(0, startPosition - mp.getDuration());
            open();
        } else {
            if (controller != null) {
                controller.onPlayFinished();
            }
            if (onLiveFinishListener != null) {
                onLiveFinishListener.onPlayFinish();
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (controller != null) {
            controller.onPlayError();
        }
        return true;
    }

    public interface OnLiveFinishListener {
        void onLiveFinish();

        void onPlayFinish();
    }

    public interface OnRememberPositionListener {
        void onRememberPosition(long duration);
    }
}
