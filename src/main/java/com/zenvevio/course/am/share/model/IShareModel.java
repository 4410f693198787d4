/*
 * Shares a bean's content to one platform and reports the result to the given listener.
 */
package com.zenvevio.course.am.share.model;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenvevio.course.am.share.bean.ShareBean;
import com.zenvevio.course.am.share.listener.ShareListener;

public interface IShareModel {

    void share(SHARE_MEDIA shareMedia,ShareBean shareBean,ShareListener shareListener);

}
