/*
 * Starts downloads through the FileDownloader library and relays each task's events to one
 * CustomDownloadListener, keyed by the uid stored as the task tag. createTask records each task in
 * taskList under its uid and starts it. cancelTask and deleteTask take the task out of that map
 * before pausing it. The shared listener turns library callbacks into ready, progress, completed,
 * cancel and error calls, and drops the map entry for a task once it has completed, paused or
 * failed.
 */
package com.zenvevio.course.am.download.loader;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CustomFileDownloader {

    /**
     * One listener instance is shared by every task; it tells tasks apart only by the uid tag set
     * in createTask.
     */
    private FileDownloadListener listener = new FileDownloadListener() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            downloadListener.ready((String) task.getTag(), soFarBytes, totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            downloadListener.progress((String) task.getTag(), soFarBytes, totalBytes);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            forget(task);
            downloadListener.completed((String) task.getTag());
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            forget(task);
            // A pause, including one made by cancelTask or deleteTask, reaches downloadListener as
            // cancel.
            downloadListener.cancel((String) task.getTag());
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            forget(task);
            downloadListener.error((String) task.getTag(), e == null ? null : e.toString());
        }

        @Override
        protected void warn(BaseDownloadTask task) {
        }
    };

    private CustomDownloadListener downloadListener;

    private Map<String, BaseDownloadTask> taskList;

    public CustomFileDownloader(CustomDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        taskList = new HashMap<>();
    }

    /** Drops an ended task, so that a later deleteTask(uid) can't clear its file. */
    private void forget(BaseDownloadTask task) {
        // Compares by identity, so if createTask has since stored a newer task under the same uid,
        // the end of the older one leaves the newer entry in place.
        if (taskList.get(task.getTag()) == task) {
            taskList.remove(task.getTag());
        }
    }

    public String createTask(String uid, String url, String parentDir, String fileName) {

        File file = new File(parentDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        StringBuilder builder = new StringBuilder(parentDir).append(File.separator).append(fileName);

        // The path is parentDir plus separator plus fileName, progress is reported at most every
        // 500 ms, and the uid goes in as tag so the shared listener can route events back.
        BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(builder.toString())
                .setListener(listener)
                .setCallbackProgressMinInterval(500)
                .setTag(uid);
        // put replaces any task already stored under uid without pausing it.
        taskList.put(uid, task);
        task.start();
        return uid;
    }

    public String cancelTask(String uid) {
        // Removing before the pause means forget finds nothing when the paused callback arrives;
        // an unknown uid is a no-op that still returns the uid.
        BaseDownloadTask task = taskList.remove(uid);
        if (task != null) {
            task.pause();
        }

        return uid;
    }

    public String deleteTask(String uid) {
        BaseDownloadTask task = taskList.remove(uid);
        if (task != null) {
            task.pause();
            // clear gets both the library's task id and the target file path, so the downloader's
            // record and the file for this task are dropped.
            FileDownloader.getImpl().clear(task.getId(), task.getTargetFilePath());
        }

        return uid;
    }
}
