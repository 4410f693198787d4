package com.zenvevio.course.am.homepage.tools;

import android.content.Context;
import android.view.View;

import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayerController;

/**
 * Controls of the home page's videos (intro video, excellent students). The view's tag, when a
 * String, is the analytics event sent each time the user starts playing.
 */
public class HomeVideoPlayerController extends MyVideoPlayerController {

    public HomeVideoPlayerController(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        if (v != this && videoPlayer != null && getTag() instanceof String
                && !videoPlayer.isPlaying() && !videoPlayer.isBufferingPlaying()) {
            AgentConstant.onEvent(getContext(), (String) getTag());
        }
        super.onClick(v);
    }
}
