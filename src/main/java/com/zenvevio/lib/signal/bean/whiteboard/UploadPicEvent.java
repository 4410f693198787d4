/*
 * Carries what is needed to open an uploaded picture as courseware: a slide hash, the file path
 * and the file name, all strings.
 */
package com.zenvevio.lib.signal.bean.whiteboard;

/**
 * 学生上传图片后打开为课件（"open ppt doc"）
 */
public class UploadPicEvent {
    /**
     * Kept exactly as given; this class does not derive it from filePath or fileName.
     */
    private String slideHash;
    private String filePath;
    private String fileName;

    public String getSlideHash() {
        return slideHash;
    }

    public void setSlideHash(String slideHash) {
        this.slideHash = slideHash;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
