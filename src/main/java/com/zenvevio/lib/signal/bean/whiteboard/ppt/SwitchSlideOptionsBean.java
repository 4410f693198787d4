/*
 * Page number as an int that reads 0 until set, plus a local path string that stays null when no
 * local image is set.
 */
package com.zenvevio.lib.signal.bean.whiteboard.ppt;

/**
 * !switch-slide 参数 [pageNum]，localPath 为本地上传图片的路径
 */
public class SwitchSlideOptionsBean {
    private int pageNum;
    private String localPath;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
