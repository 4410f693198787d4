/*
 * Static entry point that starts the X5 web engine setup through QbSdk with a context; the
 * callback only logs whether the X5 core came up, and core completion is ignored.
 */
package com.zenvevio.lib.zml;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

/**
 * 初始化类
 */
public class ZmlInit {

    /**
     * Throws so the class is used only through its static method, even if reached by reflection.
     */
    private ZmlInit() {
        throw new UnsupportedOperationException("you can't instantiate me");
    }

    public static void init(Context context) {

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                //x5內核初始化完成的回调
                Log.d("app", " onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(context, cb);
    }
}
