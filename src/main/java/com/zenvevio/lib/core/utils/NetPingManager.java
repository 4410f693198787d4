package com.zenvevio.lib.core.utils;

import android.content.Context;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Measures the network delay to a host: the time a TCP connection to its port 80 takes, measured
 * on a thread of its own. {@link #getDelay()} reports it once to the listener
 * ({@code ontDelay(ms)}, or {@code onError()} when the host can't be reached); after
 * {@link #release()} nothing is reported.
 */
public class NetPingManager {

    public interface IOnNetPingListener {
        void ontDelay(long delay);

        void onError();
    }

    private static final int PORT = 80;
    private static final int TIMEOUT_MS = 3000;

    private final String host;
    private volatile IOnNetPingListener listener;

    public NetPingManager(Context context, String host, IOnNetPingListener listener) {
        this.host = host;
        this.listener = listener;
    }

    public void getDelay() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                long delay = measure();
                IOnNetPingListener l = listener;
                if (l == null) {
                    return;
                }
                if (delay < 0) {
                    l.onError();
                } else {
                    l.ontDelay(Math.max(delay, 1));
                }
            }
        }, "NetPingManager");
        thread.setDaemon(true);
        thread.start();
    }

    /** Milliseconds to connect, or -1. */
    private long measure() {
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, PORT), TIMEOUT_MS);
            return (System.nanoTime() - start) / 1_000_000L;
        } catch (IOException | IllegalArgumentException e) {
            return -1;
        }
    }

    public void release() {
        listener = null;
    }
}
