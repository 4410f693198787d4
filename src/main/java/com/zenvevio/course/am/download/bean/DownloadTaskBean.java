/*
 * Describes one file download: its URL, target folder and file name, URL type, status and progress
 * counters. Static factories build such tasks for a lesson identified by uid. Download tasks go in
 * a per-user folder and cache tasks in a subject folder, with images in an imagecache subfolder.
 * The path helpers return a fresh StringBuilder on each call so callers can extend a base path
 * without affecting others. isSmallfile separates the JSON and image types from the audio types.
 */
package com.zenvevio.course.am.download.bean;

import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.download.utils.DownloadUtil;
import com.zenvevio.lib.common.constants.AppConstants;

import java.io.File;

public class DownloadTaskBean {
    /**
     * Status codes 0 to 4; this class only stores the status, and callers set it through
     * setStatus.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_COMPLETED = 3;
    public static final int STATUS_ERROR = 4;

    /**
     * URL type codes 5 to 9, distinct from the status codes; the factories assign them and
     * isSmallfile reads them.
     */
    public static final int URL_TYPE_JSON = 5;
    public static final int URL_TYPE_MP34 = 6;
    public static final int URL_TYPE_TX = 7;
    public static final int URL_TYPE_KJ = 8;
    public static final int URL_TYPE_TX_KJ = 9;

    private int status;

    //下载遇到异常时的错误描述
    private String errorCode;

    //下载地址
    private String url;

    /**
     * Stored and returned only; nothing in this class reads it.
     */
    private long startTime;

    //下载数据
    private long progress;
    //下载速度
    private String speed;
    //文件总大小
    private long total;

    //任务身份唯一标识
    private String uid;

    //url的类型
    private int urlType;

    //父目录
    private String parentDic;
    //文件名
    private String fileName;

    /**
     * Position of this task among several of the same lesson; createDownnloadTx also puts it into
     * the file name.
     */
    private int index;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getParentDic() {
        return parentDic;
    }

    public void setParentDic(String parentDic) {
        this.parentDic = parentDic;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Joins the download root, the current user id, a separator and the uid. No separator is added
     * after the root, so the root constant must already end with one to keep the root and the user
     * id apart.
     */
    public static StringBuilder getDownloadBaseDic(String uid) {
        return new StringBuilder()
                .append(AppConstants.getLessonDownLoadDic)
                .append(UserInfoDaoHelper.getUserId())
                .append(File.separator)
                .append(uid);
    }

    /**
     * Joins the cache root directly to the uid with no user id, so this path does not depend on
     * the signed-in user.
     */
    public static StringBuilder getCacheBaseDic(String uid){
        return new StringBuilder()
                .append(AppConstants.getSubjectDic)
                .append(uid);
    }

    /**
     * Extends a fresh base path with a separator and imagecache; both image factories use it as
     * their folder.
     */
    public static StringBuilder getDownloadImageDic(String uid){
        return getDownloadBaseDic(uid)
                .append(File.separator)
                .append("imagecache");
    }

    /**
     * Yields the same path that createDownloadJson's folder and its file name json combine to.
     */
    public static String getDownloadJsonPath(String uid) {
        return getDownloadBaseDic(uid)
                .append(File.separator)
                .append("json")
                .toString();
    }

    /**
     * 创建下载json的task
     */
    public static DownloadTaskBean createDownloadJson(String uid) {
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        downloadTaskBean.setUid(uid);
        // The URL is built from the uid alone, and the file is named json inside the user's lesson
        // folder.
        downloadTaskBean.setUrl("https://media-store.example/" + uid + "/events.json");
        downloadTaskBean.setParentDic(getDownloadBaseDic(uid).toString());
        downloadTaskBean.setFileName("json");
        downloadTaskBean.setUrlType(URL_TYPE_JSON);
        return downloadTaskBean;
    }

    /**
     * 创建json中用到的所有图片download
     */
    public static DownloadTaskBean createDownloadImage(String uid, String url, int index) {
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        downloadTaskBean.setUid(uid);
        downloadTaskBean.setUrl(url);
        downloadTaskBean.setUrlType(URL_TYPE_KJ);
        downloadTaskBean.setParentDic(getDownloadImageDic(uid).toString());
        // The file name is derived from the URL by DownloadUtil, and the index is stored on the
        // task.
        downloadTaskBean.setFileName(DownloadUtil.createImageFileName(url));
        downloadTaskBean.setIndex(index);
        return downloadTaskBean;
    }


    public static DownloadTaskBean createDownloadTxImage(String uid, String url, int index) {
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        downloadTaskBean.setUid(uid);
        downloadTaskBean.setUrl(url);
        // Same as createDownloadImage except for the type URL_TYPE_TX_KJ.
        downloadTaskBean.setUrlType(URL_TYPE_TX_KJ);
        downloadTaskBean.setParentDic(getDownloadImageDic(uid).toString());
        downloadTaskBean.setFileName(DownloadUtil.createImageFileName(url));
        downloadTaskBean.setIndex(index);
        return downloadTaskBean;
    }

    public static DownloadTaskBean createDownnloadTx(String uid, String url, int index) {
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        downloadTaskBean.setUid(uid);
        downloadTaskBean.setUrl(url);
        downloadTaskBean.setParentDic(getDownloadBaseDic(uid).toString());
        // The index keeps names distinct per part; index 2, for example, gives audio2.mp4 in the
        // lesson folder.
        downloadTaskBean.setFileName("audio" + index + ".mp4");
        downloadTaskBean.setIndex(index);
        downloadTaskBean.setUrlType(URL_TYPE_TX);
        return downloadTaskBean;
    }

    /**
     * 创建下载mp3的task
     */
    public static DownloadTaskBean createDownloadMp3(String uid) {
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        downloadTaskBean.setUid(uid);
        downloadTaskBean.setUrl("https://media-store.example/" + uid + "/audio.mp3");
        downloadTaskBean.setParentDic(getDownloadBaseDic(uid).toString());
        downloadTaskBean.setFileName("mp3");
        // The mp3 and mp4 tasks share URL_TYPE_MP34; only their URL and file name differ.
        downloadTaskBean.setUrlType(URL_TYPE_MP34);
        return downloadTaskBean;
    }

    /**
     * 创建下载mp4的task
     */
    public static DownloadTaskBean createDownloadMp4(String uid) {
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        downloadTaskBean.setUid(uid);
        downloadTaskBean.setUrl("https://media-store.example/" + uid + "/audio.mp4");
        downloadTaskBean.setParentDic(getDownloadBaseDic(uid).toString());
        downloadTaskBean.setFileName("mp4");
        downloadTaskBean.setUrlType(URL_TYPE_MP34);
        return downloadTaskBean;
    }

    public static String getCacheJsonPath(String uid) {
        return getCacheBaseDic(uid)
                .append(File.separator)
                .append("json")
                .toString();
    }

    /**
     * 创建缓存json的task
     */
    public static DownloadTaskBean createCacheJson(String uid) {
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        downloadTaskBean.setUid(uid);
        downloadTaskBean.setUrl("https://media-store.example/" + uid + "/events.json");
        // The cache factories mirror the download ones but place files under the cache base path,
        // which has no user id.
        downloadTaskBean.setParentDic(getCacheBaseDic(uid).toString());
        downloadTaskBean.setFileName("json");
        downloadTaskBean.setUrlType(URL_TYPE_JSON);
        return downloadTaskBean;
    }


    public static DownloadTaskBean createCahceMp3(String uid) {
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        downloadTaskBean.setUid(uid);
        downloadTaskBean.setUrl("https://media-store.example/" + uid + "/audio.mp3");
        downloadTaskBean.setParentDic(getCacheBaseDic(uid).toString());
        downloadTaskBean.setFileName("mp3");
        downloadTaskBean.setUrlType(URL_TYPE_MP34);
        return downloadTaskBean;
    }

    /**
     * 创建缓存mp4的task
     */
    public static DownloadTaskBean createCacheMp4(String uid) {
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        downloadTaskBean.setUid(uid);
        downloadTaskBean.setUrl("https://media-store.example/" + uid + "/audio.mp4");
        downloadTaskBean.setParentDic(getCacheBaseDic(uid).toString());
        downloadTaskBean.setFileName("mp4");
        downloadTaskBean.setUrlType(URL_TYPE_MP34);
        return downloadTaskBean;
    }

    public boolean isSmallfile(){
        // True for the JSON type and both image types; false for MP34, TX and any other value.
        return urlType == URL_TYPE_KJ || urlType == URL_TYPE_JSON || urlType == URL_TYPE_TX_KJ;

    }
}
