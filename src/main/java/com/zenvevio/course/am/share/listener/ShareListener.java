/*
 * Receives the end of one share on a platform: an error with its cause, success, or cancellation.
 */
package com.zenvevio.course.am.share.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareListener {

    void shareError(SHARE_MEDIA shareMedia, Throwable throwable);

    void shareSuccess(SHARE_MEDIA shareMedia);

    void shareCancel(SHARE_MEDIA shareMedia);
}
