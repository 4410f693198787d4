/*
 * Hosts one video per fragment and exposes the newest one through a single static Player.
 * onCreateView builds a black FrameLayout with a VideoView, releases whatever Player was current,
 * installs a new one for this view and starts it. onDestroyView releases that Player only if it
 * still belongs to this fragment's view. When the video ends, the host activity, if it implements
 * the listener interface, receives the played URI.
 */
package com.zenvevio.lib.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.UUID;

/**
 * Plays one video URI in a VideoView and starts it when ready. The player of the fragment that
 * shows is reached through the static getPlayer() (null when none), which a lesson drives from
 * the teacher's play/pause/seek/close events.
 */
public class VideoPlayerFragment extends Fragment implements MediaPlayer.OnCompletionListener {
    public static final String TAG = "VideoPlayerFragment";
    private static final String ARG_URI = "uri";
    /**
     * Shared by all instances; the last fragment to create its view owns it, and release() clears
     * it back to null.
     */
    private static Player player;

    private OnVideoPlayerFragmentInteractionListener listener;
    private Uri uri;

    public static VideoPlayerFragment newInstance(UriSample sample) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URI, sample.uri);
        fragment.setArguments(args);
        return fragment;
    }

    public static Player getPlayer() {
        return player;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is only taken from a host that implements the interface; otherwise
        // completion is not reported.
        if (context instanceof OnVideoPlayerFragmentInteractionListener) {
            listener = (OnVideoPlayerFragmentInteractionListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(0xff000000);
        VideoView videoView = new VideoView(getContext());
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnCompletionListener(this);
        uri = Uri.parse(getArguments().getString(ARG_URI));
        videoView.setVideoURI(uri);
        if (player != null) {
            player.release();
        }
        player = new Player(videoView);
        // VideoView remembers the start request and begins playing once the source is prepared.
        player.setPlayWhenReady(true);
        return root;
    }

    @Override
    public void onDestroyView() {
        // getView() is the root FrameLayout holding videoView, so this test skips a Player that
        // another fragment has created since.
        if (player != null && player.videoView.getParent() == getView()) {
            player.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onVideoPlayerFragmentInteraction(uri);
        }
    }

    /** The playing video: play/pause, seek (ms), stop and release. */
    public static class Player {
        private final VideoView videoView;
        private boolean playWhenReady;

        Player(VideoView videoView) {
            this.videoView = videoView;
        }

        /**
         * Starts or pauses right away and records the choice for getPlayWhenReady.
         */
        public void setPlayWhenReady(boolean playWhenReady) {
            this.playWhenReady = playWhenReady;
            if (playWhenReady) {
                videoView.start();
            } else {
                videoView.pause();
            }
        }

        public boolean getPlayWhenReady() {
            return playWhenReady;
        }

        public void seekTo(long positionMs) {
            // VideoView takes an int in ms, so the position is narrowed with a cast.
            videoView.seekTo((int) positionMs);
        }

        public void stop() {
            playWhenReady = false;
            // stopPlayback releases the VideoView's media player.
            videoView.stopPlayback();
        }

        public void release() {
            stop();
            // Only the current Player clears the static field, so releasing a replaced one leaves
            // its successor in place.
            if (player == this) {
                player = null;
            }
        }
    }

    /** What to play, in the form of ExoPlayer's demo samples; only the uri is used here. */
    public static class UriSample {
        final String uri;

        public UriSample(String name, UUID drmSchemeUuid, String drmLicenseUrl, String[] drmKeyRequestProperties,
                         boolean preferExtensionDecoders, String uri, String extension) {
            this.uri = uri;
        }
    }

    public interface OnVideoPlayerFragmentInteractionListener {
        void onVideoPlayerFragmentInteraction(Uri uri);
    }
}
