/*
 * Callbacks a share screen implements to receive share content and to hear of share success,
 * failure, or an uninstalled target platform.
 */
package com.zenvevio.course.am.share.view;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenvevio.course.am.share.bean.ShareBean;

public interface IShareView {

  void setShareBean(ShareBean shareBean);

  void shareSuccess(SHARE_MEDIA share_media);

  void shareError(SHARE_MEDIA share_media, Throwable throwable);

  void platformUninstallError(SHARE_MEDIA share_media);

}
