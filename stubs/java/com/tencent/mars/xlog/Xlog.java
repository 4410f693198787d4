// Stand-in for Tencent Mars xlog com.tencent.mars.xlog.Xlog (native library marsxlog): appenderOpen opens the log dir,
// and each line is appended as plain text to <logDir>/<prefix>_<yyyyMMdd>.xlog, the file name the uploader looks for.
// No compression or encryption; lines are written at once, so flush has nothing to do.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int AppednerModeAsync = 0;

    private static int level = LEVEL_INFO;
    private static String logDir;
    private static String prefix;
    private static boolean consoleLogOpen;

    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String nameprefix, String pubkey) {
        Xlog.level = level;
        Xlog.logDir = logDir;
        Xlog.prefix = nameprefix;
        new File(logDir).mkdirs();
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        consoleLogOpen = isOpen;
    }

    @Override
    public void logI(String tag, String log) {
        if (consoleLogOpen) {
            android.util.Log.i(tag, log);
        }
        if (level > LEVEL_INFO) {
            return;
        }
        synchronized (Xlog.class) {
            if (logDir == null) {
                return;
            }
            Date now = new Date();
            String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(now);
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(now);
            try (Writer out = new FileWriter(new File(logDir, prefix + "_" + day + ".xlog"), true)) {
                out.write("[I][" + time + "][" + tag + "] " + log + "\n");
            } catch (IOException e) {
                android.util.Log.w("Xlog", "write failed: " + e.getMessage());
            }
        }
    }

    @Override
    public void appenderClose() {
        synchronized (Xlog.class) {
            logDir = null;
        }
    }

    @Override
    public void appenderFlush(boolean isSync) {
    }
}
