/*
 * Plain holder for the agreement screen's texts, with one getter and one setter for each of its
 * six string fields and no logic of its own. Because it implements Serializable, a whole instance
 * can be put in an Intent extra or a Bundle.
 */
package com.zenvevio.course.am.login.bean;

import java.io.Serializable;

/**
 * The user agreement and privacy policy text (api/service_contract/content); text1/text2 are the
 * parts of contentDesc shown as links, in linkColor.
 */
public class ServiceContractBean implements Serializable {
    private String title;
    private String content;
    private String contentDesc;
    /**
     * Nothing here checks that text1 and text2 actually occur inside contentDesc; a mismatch only
     * shows where the links are drawn.
     */
    private String text1;
    private String text2;
    /**
     * Kept as text exactly as received; this class does no parsing of the color.
     */
    private String linkColor;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getLinkColor() {
        return linkColor;
    }

    public void setLinkColor(String linkColor) {
        this.linkColor = linkColor;
    }
}
