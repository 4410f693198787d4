package com.zenvevio.course.am.download.loader;

/**
 * Callbacks of CustomFileDownloader's tasks, keyed by the task's uid (DownloadManager implements it).
 */
public interface CustomDownloadListener {
    void start(String uid);

    void ready(String uid, long current, long total);

    void progress(String uid, long current, long total);

    void completed(String uid);

    void error(String uid, String error);

    /**
     * The task was paused or stopped.
     */
    void cancel(String uid);
}
