/*
 * Carries a share's link, title, text and thumbnail address; each setter returns this so values
 * chain, as in new ShareBean().setUrl(link).setTitle(title).
 */
package com.zenvevio.course.am.share.bean;

public class ShareBean {

    private String url;

    private String title;

    private String content;

    /**
     * Run through ImagePrexUtil.ImageUrl by the share model; an empty result gives the launcher
     * icon instead.
     */
    private String imageUrl;


    public ShareBean setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareBean setContent(String content) {
        this.content = content;
        return this;
    }

    public ShareBean setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
