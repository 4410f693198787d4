/*
 * Wraps the Mars xlog native logger as a lazily created process-wide singleton. Callers set the
 * mode with setDebug, then initXlog loads the native libraries, opens the file appender and
 * installs Xlog behind the static Log facade. After that, track, flushTrack and closeTrack forward
 * to that facade. The debug flag is read only when an appender is opened, so setDebug has to come
 * before initXlog. Initialization and the track, flush and close calls catch their exceptions and
 * report them to logcat under the "zm_app" tag rather than throwing.
 */
package com.cyvozo.media.xlog;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.tencent.mars.xlog.Xlog;

import java.text.SimpleDateFormat;

@SuppressWarnings({"RedundantThrows", "UnusedReturnValue"})
public class ZMLogStore {
    // Set only inside getInstance; volatile so the double-checked locking there publishes a fully
    // constructed object.
    private static volatile ZMLogStore instance;
    private String TAG = "ZMLogStore";
    // Read only in initXlogWithPrefix, so changing it after an appender is open has no effect
    // until initXlog runs again.
    private boolean debug = false;
    private SimpleDateFormat dateFormat;

    private ZMLogStore() {
    }

    public void track(String tag, String log) {
        try {
            // Writes at info level through the Log facade, which reaches the file only after
            // initXlogWithPrefix has installed the Xlog implementation.
            com.tencent.mars.xlog.Log.i(tag, log);
        } catch (Exception e) {
            e.printStackTrace();
            android.util.Log.i("zm_app", "track error > " + e.getMessage());
        }
    }

    public void closeTrack() {
        try {
            com.tencent.mars.xlog.Log.appenderClose();
        } catch (Exception e) {
            e.printStackTrace();
            android.util.Log.i("zm_app", "closeTrack error > " + e.getMessage());
        }
    }

    public void flushTrack() {
        try {
            // Flushes the appender opened in initXlogWithPrefix, passing true to appenderFlush.
            com.tencent.mars.xlog.Log.appenderFlush(true);
        } catch (Exception e) {
            e.printStackTrace();
            android.util.Log.i("zm_app", "flushTrack error > " + e.getMessage());
        }
    }

    public static ZMLogStore getInstance() {
        if (instance == null) {
            synchronized (ZMLogStore.class) {
                if (instance == null) {
                    instance = new ZMLogStore();
                }
            }
        }
        return instance;
    }

    public ZMLogStore setDebug(boolean debug) {
        this.debug = debug;
        // Returns the singleton rather than this; the constructor is private and only getInstance
        // calls it, so both are the same object and calls can be chained.
        return instance;
    }

    public ZMLogStore initXlog(Application application) {
        try {
            // init xlog
            initXlogLibrary();
            // Reached only if both libraries loaded: a load failure comes back from
            // initXlogLibrary as a RuntimeException, is caught below, and the appender is never
            // opened.
            initXlogWithPrefix(application, "app");
        } catch (Exception e) {
            e.printStackTrace();
            android.util.Log.i("zm_app", "xlog error > " + e.getMessage());
        }
        return instance;
    }

    private void initXlogLibrary() {
        try {
            // Throwable is caught so that UnsatisfiedLinkError, an Error, is wrapped in a
            // RuntimeException that the catch (Exception) in initXlog can handle.
            System.loadLibrary("stlport_shared");
            System.loadLibrary("marsxlog");
        } catch (Throwable e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private void initXlogWithPrefix(Application application, String fileNamePrefix) {
        final String TAG_V = "zm_app";
        // The internal files directory is the first path given to appenderOpen; the external path
        // built below is the second.
        final String logPath = application.getFilesDir() + "/xlog";
        final String versionName = getPackageName(application);
        // The folder segment is whatever getPackageName returns, the package name, not a version;
        // if that lookup failed, concatenation inserts "null".
        final String logFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + versionName + "/log";
        android.util.Log.i(TAG_V, "xlog logPath > " + logFilePath);
        // Passed unchanged as the key argument of appenderOpen in both branches.
        final String PUB_KEY = "83c3dd21603f8aea15034f4d5d2525850d99e86cf5d9206a78fe767aea45033eba85e47939260535625d9baee5703242f2521b6346259b3b81356b1c67bb54d6";
        // Debug opens at DEBUG level with mode 0 and echoes to the console; release opens at INFO
        // level with the async mode constant and turns the console off.
        if (debug) {
            // this is debug mode
            Xlog.appenderOpen(Xlog.LEVEL_DEBUG, 0, logPath, logFilePath, fileNamePrefix, PUB_KEY);
            Xlog.setConsoleLogOpen(true);
        } else {
            // this is release mode
            Xlog.appenderOpen(Xlog.LEVEL_INFO, Xlog.AppednerModeAsync, logPath, logFilePath, fileNamePrefix, PUB_KEY);
            Xlog.setConsoleLogOpen(false);
        }
        // Installed after the appender is open so the facade used by track writes through it.
        com.tencent.mars.xlog.Log.setLogImp(new Xlog());
    }

    // Opens an appender whose file prefix is "app_" + str, for example "app_push" for str "push".
    // It does not load the native libraries, so it relies on initXlog(Application) having loaded
    // them earlier in the process.
    public void initXlog(Application application, String str) {
        try {
            // init xlog
            initXlogWithPrefix(application, "app_" + str);
        } catch (Exception e) {
            e.printStackTrace();
            android.util.Log.i("zm_app", "xlog error > " + e.getMessage());
        }
    }

    // Returns the package name PackageManager reports for this context, or null if the lookup
    // throws.
    public synchronized String getPackageName(Context context) {
        String packageNames = null;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            packageNames = packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageNames;
    }
}
