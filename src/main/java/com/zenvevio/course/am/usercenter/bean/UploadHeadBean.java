/*
 * Upload answer whose data holds only the new avatar URL.
 */
package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/student/uploadAvatar: {"code":1,"message":"...","data":{"avatarUrl":"..."}}.
 */
public class UploadHeadBean extends ZenveVioBaseResponseBean<UploadHeadBean.DataBean> {

    public static class DataBean {
        private String avatarUrl;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        /**
         * The only setter in these beans, so the avatar URL can be changed after the answer is
         * read.
         */
        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }
    }
}
