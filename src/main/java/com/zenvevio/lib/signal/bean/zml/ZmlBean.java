/*
 * Has a single string field that is null until set; this class does not parse or fetch it.
 */
package com.zenvevio.lib.signal.bean.zml;

/**
 * api/lesson/getContentForStu 返回的 zml 课件数据地址
 */
public class ZmlBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
