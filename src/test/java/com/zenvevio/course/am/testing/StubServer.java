package com.zenvevio.course.am.testing;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Starts the stand-in back end (node stubs/server/server.js) once per JVM for tests that talk to the app's hosts,
 * unless something already answers on 127.0.0.1:80, and stops it when the JVM exits. Its output goes to
 * java.io.tmpdir/zenvevio-stub-server.log.
 */
public final class StubServer {
    private static final File LOG = new File(System.getProperty("java.io.tmpdir"), "zenvevio-stub-server.log");
    private static Process process;

    private StubServer() {
    }

    public static synchronized void ensureStarted() {
        if (answers()) return;
        if (process == null) {
            try {
                process = new ProcessBuilder("node", "stubs/server/server.js")
                        .redirectErrorStream(true).redirectOutput(LOG).start();
            } catch (IOException e) {
                throw new IllegalStateException("cannot run node stubs/server/server.js", e);
            }
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        }
        long end = System.currentTimeMillis() + 20000;
        while (!answers()) {
            if (!process.isAlive() || System.currentTimeMillis() > end) {
                throw new IllegalStateException("the stand-in server did not start, see " + LOG);
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static boolean answers() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 80), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
