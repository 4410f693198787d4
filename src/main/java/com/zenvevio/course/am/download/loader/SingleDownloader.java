/*
 * Runs one standalone download through FileDownloader and reports it to an OnDownloadCallback as
 * an integer percent, a completion or an error. getInstance builds a new object on each call, and
 * each object keeps only the task from its latest start, which cancel pauses and clears.
 */
package com.zenvevio.course.am.download.loader;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class SingleDownloader {

    private BaseDownloadTask task;

    public static SingleDownloader getInstance() {
        return new SingleDownloader();
    }

    public void start(String urlPath, String dirPath, String filename, final OnDownloadCallback listener){
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        StringBuilder builder = new StringBuilder(dirPath).append(File.separator).append(filename);

        // Progress is reported at most every 400 ms; each override calls super first and calls the
        // callback only when one was given.
        task = FileDownloader.getImpl().create(urlPath)
                .setPath(builder.toString())
                .setListener(new FileDownloadSampleListener(){

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        if (listener != null) {
                            // Skipped while the total is 0 or less; otherwise 250 of 1000 bytes
                            // gives (int)(0.25 * 100) = 25.
                            if (totalBytes > 0) {
                                listener.progress((int) ((1.0f * soFarBytes / totalBytes) * 100));
                            }
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        if (listener != null) {
                            listener.completed();
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        if (listener != null) {
                            listener.error();
                        }
                    }
                })
                .setCallbackProgressMinInterval(400);

        task.start();
    }

    public void cancel() {
        // Does nothing before start has been called.
        if (task != null) {
            task.pause();
            // clear gets the task id and target path, so the library's record and the file for
            // this task are dropped.
            FileDownloader.getImpl().clear(task.getId(), task.getTargetFilePath());
        }
    }

    public interface OnDownloadCallback{
        void error();

        void progress(int value);

        void completed();
    }
}
