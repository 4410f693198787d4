// Stand-in for Umeng share's com.umeng.socialize.ShareAction (not served by any registry). Only the members the app
// calls. This build has no Umeng share SDK or platform app keys, so share() can't hand the content to WeChat, QQ or
// Weibo: it reports onStart and then onError through the listener (saying the app is missing, or that sharing is not
// available), never a success.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private String text;
    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Log.d("ShareAction", "share to " + platform + ": " + text + " " + media);
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        String reason = UMShareAPI.installed(activity, platform)
                ? "sharing is not available: this build has no Umeng share SDK"
                : "the " + platform + " app is not installed";
        listener.onError(platform, new UnsupportedOperationException(reason));
    }
}
