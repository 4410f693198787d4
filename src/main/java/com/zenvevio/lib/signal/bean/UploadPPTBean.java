/*
 * The constructor sets the one flag, and setType can still change it later. There is no
 * no-argument constructor.
 */
package com.zenvevio.lib.signal.bean;

/**
 * 课件变化通知：type 为 true 表示老师切换了课件，false 表示本人上传了图片
 */
public class UploadPPTBean {
    private boolean type;

    public UploadPPTBean(boolean type) {
        this.type = type;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
