/*
 * Turns a ShareBean into a Umeng ShareAction for one platform, starts it, and maps the SDK's
 * start, result, error and cancel callbacks onto a ShareListener. Sina Weibo gets an image
 * carrying the link and text, while the other platforms get a web card. A flag set when the SDK
 * reports start and cleared by each terminal callback makes share return at once, with no listener
 * call, while an earlier share is running.
 */
package com.zenvevio.course.am.share.model;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.share.bean.ShareBean;
import com.zenvevio.course.am.share.listener.ShareListener;
import com.zenvevio.lib.core.utils.ImagePrexUtil;

public class PublicLessionShareModel implements IShareModel {

    /**
     * Used both to build the ShareAction and as context for the thumbnail images.
     */
    private Activity activity;

    private boolean isSharing = false;

    public PublicLessionShareModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void share(final SHARE_MEDIA shareMedia, ShareBean shareBean, final ShareListener shareListener) {
        if (isSharing) {
            return;
        }
        final ShareAction shareAction = new ShareAction(activity);
        UMImage shareLessonThumb;
        String imageUrl = shareBean.getImageUrl();
        // A non-empty address from ImagePrexUtil.ImageUrl becomes a remote thumbnail; otherwise
        // the app launcher icon stands in.
        if (!"".equals(ImagePrexUtil.ImageUrl(imageUrl))) {
            String imagePath = ImagePrexUtil.ImageUrl(imageUrl);
            shareLessonThumb = new UMImage(activity, imagePath);
        } else {
            shareLessonThumb = new UMImage(activity, R.mipmap.ic_launcher);
        }
        String content = shareBean.getContent();
        // This text stays for web-card platforms; the Sina branch replaces it.
        shareAction.withText(content);
        String configUrl = shareBean.getUrl();
        String title = shareBean.getTitle();
        if (shareMedia == SHARE_MEDIA.SINA) {
            shareLessonThumb.setThumb(shareLessonThumb);
            // Sina text is the link and content joined with no separator, so link "u" and content
            // "c" give "uc".
            shareAction.withMedia(shareLessonThumb).withText(configUrl + content);
        } else {
            // Other platforms get a link card whose title, description and thumbnail come from the
            // bean.
            UMWeb web = new UMWeb(configUrl);
            web.setTitle(title);
            web.setDescription(content);
            web.setThumb(shareLessonThumb);
            shareAction.withMedia(web);
        }
        shareAction
                .setPlatform(shareMedia)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        isSharing = true;
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Each terminal callback clears the flag before notifying, so the listener
                        // may start another share at once; a null listener is allowed and skipped.
                        isSharing = false;
                        if (null != shareListener) {
                            shareListener.shareSuccess(share_media);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        isSharing = false;
                        if (null != shareListener) {
                            shareListener.shareError(share_media, throwable);
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        isSharing = false;
                        if (null != shareListener) {
                            shareListener.shareCancel(share_media);
                        }
                    }
                })
                .share();
    }
}
