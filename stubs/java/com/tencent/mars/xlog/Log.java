// Stand-in for Tencent Mars xlog com.tencent.mars.xlog.Log: static log calls routed to the LogImp set by setLogImp
// (logcat while none is set).
package com.tencent.mars.xlog;

public class Log {

    public interface LogImp {
        void logI(String tag, String log);

        void appenderClose();

        void appenderFlush(boolean isSync);
    }

    private static LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void i(String tag, String msg) {
        if (logImp != null) {
            logImp.logI(tag, msg);
        } else {
            android.util.Log.i(tag, msg);
        }
    }

    public static void appenderClose() {
        if (logImp != null) {
            logImp.appenderClose();
        }
    }

    public static void appenderFlush(boolean isSync) {
        if (logImp != null) {
            logImp.appenderFlush(isSync);
        }
    }
}
