/*
 * Caches one lesson through its own DownloadManager and reports the outcome to a callback the
 * caller supplies. cache stores the lesson and callback, then either completes at once or queues a
 * task built by createCacheJson. The manager reports task changes back through updateCallBack,
 * which reads the stored lesson and callback, so cache must run before any update arrives. Status
 * 3, or a 404 failure, on urlType 5 queues a second task (Mp4 or Mp3 by file type), while urlType
 * 6 drives progress, completion and the final error report.
 */
package com.zenvevio.course.am.download;

import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.course.am.download.loader.DownloadManager;
import com.zenvevio.lib.core.utils.StringUtils;

/**
 * Each instance owns one manager that calls back into this object and holds at most one lesson at
 * a time; a second cache call replaces the lesson and callback that later updates use.
 */
public class CachePresenter implements DownloadManager.DownloadUpdateCallBack {
    private DownloadManager manager;
    private LessonInfoBean lessonInfoBean;
    private OnCacheCompletedCallback onCacheCompletedCallback;

    /**
     * Returns a fresh instance on every call, so each caller gets its own manager and state.
     */
    public static CachePresenter getInstance() {
        return new CachePresenter();
    }

    public CachePresenter() {
        manager = new DownloadManager(this);
    }

    public void cache(LessonInfoBean infoBean, OnCacheCompletedCallback callback) {
        if (infoBean == null || callback == null) {
            throw new IllegalArgumentException("infoBean or callback 不可为空");
        }
        this.lessonInfoBean = infoBean;
        this.onCacheCompletedCallback = callback;
        // Only file types 1 and 3 are fetched; for any other type, e.g. 2, onCompleted fires
        // synchronously before cache returns and no task is queued.
        if (infoBean.getFileType() != 1 && infoBean.getFileType() != 3) {
            //不需要下载
            onCacheCompletedCallback.onCompleted();
        } else {
            manager.addTask(DownloadTaskBean.createCacheJson(infoBean.getUid()));
        }
    }

    /**
     * Deletes the manager's task keyed by the stored lesson's uid; before any cache call there is
     * no lesson, so nothing happens.
     */
    public void cancel() {
        if (lessonInfoBean != null) {
            manager.deleteTask(lessonInfoBean.getUid());
        }
    }

    @Override
    public void updateCallBack(DownloadTaskBean bean) {
        int urlType = bean.getUrlType();
        switch (bean.getStatus()) {
            // Status 4 is handled as a failure: urlType 6 picks between onErrorMp34 and onError,
            // urlType 5 may retry with a media task, and other url types are ignored.
            case 4: {
                switch (urlType){
                    case 6:
                        // onErrorMp34 is reported when the json state is 0, or when it is 9 and
                        // the error code contains 404; every other case gets onError.
                        if(lessonInfoBean.getJsonState() == 0){
                            onCacheCompletedCallback.onErrorMp34();
                        }else if (lessonInfoBean.getJsonState() == 9
                                && !StringUtils.isEmpty(bean.getErrorCode())
                                && bean.getErrorCode().contains("404")) {
                            onCacheCompletedCallback.onErrorMp34();
                        }else{
                            onCacheCompletedCallback.onError();
                        }
                        break;
                    case 5:
                        if (!StringUtils.isEmpty(bean.getErrorCode())
                                && bean.getErrorCode().contains("404")) {
                            //视频地址过期  重新缓存mp34
                            lessonInfoBean.setJsonState(9);
                            // File type 1 queues the Mp4 task; any other type, such as 3, queues
                            // the Mp3 task.
                            if (lessonInfoBean.getFileType() == 1) {
                                manager.addTask(DownloadTaskBean.createCacheMp4(lessonInfoBean.getUid()));
                            } else {
                                manager.addTask(DownloadTaskBean.createCahceMp3(lessonInfoBean.getUid()));
                            }
                        } else {
                            onCacheCompletedCallback.onError();
                        }
                        break;
                    default:
                        break;
                }
                break;
            }
            case 1: {
                switch (urlType){
                    case 6:
                        // Progress is a 0 to 1 fraction, e.g. 30 of 120 gives 0.25; a total of 0
                        // or less is skipped so nothing is divided by zero.
                        if (bean.getTotal() > 0) {
                            float progress = bean.getProgress()*1.0f/bean.getTotal();
                            onCacheCompletedCallback.onProgress(progress);
                        }
                    break;
                    default:
                        break;
                }
                break;
            }
            case 3: {
                switch (urlType){
                    // Status 3 on urlType 5 chains the second stage with the same Mp4/Mp3 choice
                    // as the 404 retry, keyed by the same uid.
                    case 5:
                        if (lessonInfoBean.getFileType() == 1) {
                            manager.addTask(DownloadTaskBean.createCacheMp4(lessonInfoBean.getUid()));
                        } else {
                            manager.addTask(DownloadTaskBean.createCahceMp3(lessonInfoBean.getUid()));
                        }
                        break;
                    case 6:
                        // Only status 3 on urlType 6 ends the whole cache with onCompleted.
                        onCacheCompletedCallback.onCompleted();
                        break;
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
    }


    public interface OnCacheCompletedCallback {
        void onCompleted();

        void onError();

        void onProgress(float f);

        void onErrorMp34();
    }
}
