/*
 * Keeps every added DownloadTaskBean by uid, forwards add, stop and delete requests to a
 * DownloadDispatcher, and receives the download events back as its CustomDownloadListener. Each
 * event looks up the bean by uid, writes status, progress, total, speed or error into it, and
 * passes it to the caller's DownloadUpdateCallBack. stopDispatcher pauses the running work and
 * silences those callbacks until startDiapatcher restarts the running list. Beans are still
 * updated while the callbacks are silenced.
 */
package com.zenvevio.course.am.download.loader;

import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.course.am.download.utils.DownloadUtil;

import java.util.HashMap;
import java.util.Map;

public class DownloadManager implements CustomDownloadListener {

    public static final String TAG = "DownloadManager";

    private DownloadUpdateCallBack downloadCallBack;        //下载的通用回调

    private boolean canUpdateCallback = true;               //是否可以回调到调用端的标志位

    /**
     * Beans stay here after stop and deleteTask; only removeFromDispatcher takes one out, and
     * events for uids not in this map are ignored.
     */
    private Map<String, DownloadTaskBean> downloadTasks;

    private DownloadDispatcher downloadDispatcher;

    public DownloadManager(DownloadUpdateCallBack downloadCallBack) {
        this.downloadCallBack = downloadCallBack;
        this.downloadTasks = new HashMap<>();
        this.downloadDispatcher = new DownloadDispatcher(this);
    }

    public DownloadTaskBean addTask(DownloadTaskBean task) {

        if (task == null) {
            return null;
        }

        // A bean whose uid is already present replaces the stored one, and the dispatcher restarts
        // it if that uid is running.
        downloadTasks.put(task.getUid(), task);
        downloadDispatcher.add(task);

        return task;
    }

    public void stop(String uid) {
        DownloadTaskBean task = downloadTasks.get(uid);
        if (task != null) {
            downloadDispatcher.stop(task);
        }
    }

    public boolean deleteTask(String uid) {
        DownloadTaskBean task = downloadTasks.get(uid);
        if (task != null) {
            downloadDispatcher.delete(task);
        }

        // Returns true even when the uid is unknown.
        return true;
    }

    public void startDiapatcher() {
        // The flag is true from construction, so this does nothing unless stopDispatcher ran
        // first.
        if (!canUpdateCallback) {
            canUpdateCallback = true;
            downloadDispatcher.startIngList();
        }
    }

    public void stopDispatcher() {
        canUpdateCallback = false;
        downloadDispatcher.stopIngList();
    }

    public void removeFromDispatcher(String uid) {
        DownloadTaskBean task = downloadTasks.remove(uid);
        if (task != null) {
            downloadDispatcher.remove(task);
        }
    }

    /**
     * 回调到调用端
     */
    private void updateCallback(DownloadTaskBean bean) {
        if (canUpdateCallback) {
            downloadCallBack.updateCallBack(bean);
        }
    }

    @Override
    public void start(String uid) {
        DownloadTaskBean bean = downloadTasks.get(uid);
        if (bean == null) {
            return;
        }
        bean.setStatus(DownloadTaskBean.STATUS_IDLE);
        updateCallback(bean);
    }

    @Override
    public void ready(String uid, long current, long total) {
        DownloadTaskBean bean = downloadTasks.get(uid);
        if (bean == null) {
            return;
        }
        bean.setProgress(current);
        bean.setTotal(total);
        bean.setStatus(DownloadTaskBean.STATUS_LOADING);
        // startTime marks the start of the first interval that progress uses for speed.
        bean.setStartTime(System.currentTimeMillis());
        updateCallback(bean);
    }

    @Override
    public void progress(String uid, long current, long total) {
        DownloadTaskBean bean = downloadTasks.get(uid);
        if (bean == null) {
            return;
        }

        // Only forward moves are used. Speed comes from the bytes gained since the last accepted
        // callback and the time since startTime, which is then reset. For example, progress 1000
        // and then current 5000 passes 4000 bytes to getSpeed. A repeated or smaller count changes
        // neither speed nor progress.
        if (current > bean.getProgress()) {
            if (!bean.isSmallfile()) {
                bean.setSpeed(DownloadUtil.getSpeed(bean.getStartTime(), current - bean.getProgress()));
                bean.setStartTime(System.currentTimeMillis());
            }
            bean.setProgress(current);
        }

        if (total != 0) {   //避免将有效的总大小替换为0
            bean.setTotal(total);
        }

        updateCallback(bean);
    }

    @Override
    public void completed(String uid) {
        DownloadTaskBean bean = downloadTasks.get(uid);
        if (bean == null) {
            return;
        }
        bean.setStatus(DownloadTaskBean.STATUS_COMPLETED);
        // For large files the final speed covers only the bytes left after the last progress call.
        // Small files, whose startTime progress does not reset, use the whole total measured from
        // ready.
        if (!bean.isSmallfile()) {
            bean.setSpeed(DownloadUtil.getSpeed(bean.getStartTime(), bean.getTotal() - bean.getProgress()));
        } else {
            bean.setSpeed(DownloadUtil.getSpeed(bean.getStartTime(), bean.getTotal()));
        }

        updateCallback(bean);
    }

    @Override
    public void error(String uid, String error) {
        DownloadTaskBean bean = downloadTasks.get(uid);
        if (bean == null) {
            return;
        }
        bean.setStatus(DownloadTaskBean.STATUS_ERROR);
        bean.setErrorCode(error);
        updateCallback(bean);
    }

    @Override
    public void cancel(String uid) {
        DownloadTaskBean bean = downloadTasks.get(uid);
        if (bean == null) {
            return;
        }
        bean.setStatus(DownloadTaskBean.STATUS_PAUSE);

        updateCallback(bean);
    }

    public interface DownloadUpdateCallBack {

        void updateCallBack(DownloadTaskBean bean);
    }
}
