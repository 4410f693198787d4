/*
 * Read-only view over a Builder that carries user, lesson and all-user JSON plus the data and link
 * URLs. ZmlParams keeps the Builder itself rather than copying its fields, so setter calls made on
 * the same Builder after build still change what the getters return. build does no checking;
 * ZmlBrowseFragment.setParams is where missing URLs are rejected.
 */
package com.zenvevio.lib.zml;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 参数
 */
public class ZmlParams {

    /**
     * Every getter reads straight from this builder, so a null builder makes them throw.
     */
    private Builder builder;

    public ZmlParams(Builder builder) {
        this.builder = builder;
    }

    public JSONObject getUserInfo() {
        return builder.userInfo;
    }

    public JSONObject getLessonInfo() {
        return builder.lessonInfo;
    }

    public JSONArray getAllUserInfo() {
        return builder.allUserInfo;
    }

    public String getDataUrl() {
        return builder.dataUrl;
    }

    public String getLinkUrl() {
        return builder.linkUrl;
    }

    public Builder getBuilder() {
        return builder;
    }

    public static class Builder {
        private JSONObject userInfo;
        private JSONObject lessonInfo;
        private JSONArray allUserInfo;
        private String dataUrl;
        private String linkUrl;

        public Builder setUserInfo(JSONObject userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder setLessonInfo(JSONObject lessonInfo) {
            this.lessonInfo = lessonInfo;
            return this;
        }

        /**
         * Stored as all-user info; ZmlUtils sends it to the page wrapped under a students key.
         */
        public Builder setAllUser(JSONArray allUserInfo) {
            this.allUserInfo = allUserInfo;
            return this;
        }

        public Builder setDataUrl(String dataUrl) {
            this.dataUrl = dataUrl;
            return this;
        }

        public Builder setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        public ZmlParams build() {
            return new ZmlParams(this);
        }

    }
}
