/*
 * Runs submitted tasks one at a time, in order, on one background HandlerThread that requestStart
 * creates.
 */
package com.zenvevio.lib.whiteboard;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

/**
 * 在一个自带 Looper 的后台线程上依次执行任务；requestStart 之后才能 execute。
 */
public class LooperExecutor implements Executor {
    private HandlerThread thread;
    private Handler handler;

    /**
     * synchronized so that concurrent first calls still create only one thread and one handler.
     */
    public synchronized void requestStart() {
        if (thread == null) {
            thread = new HandlerThread("LooperExecutor");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
