/*
 * Static logging gate: messages reach Logcat under a single tag only after init has stored a
 * ZMTracker whose isLogOpen returns true, and they are dropped silently before init.
 */
package com.cyvozo.tracker2.am.base.helper;

import android.util.Log;

import com.cyvozo.tracker2.am.base.ZMTracker;

public class ZMTrackerLog {

    private static ZMTracker zmTracker;

    private static final String TAG = "zmtracker2";

    private ZMTrackerLog(){

    }

    public static void init(ZMTracker zmTracker){
        ZMTrackerLog.zmTracker = zmTracker;
    }

    /**
     * Writes the message together with the throwable's stack trace at info level.
     */
    public static void  d(String msg,Throwable throwable){
        try {
            if(zmTracker!=null && zmTracker.isLogOpen()){
                Log.i(TAG,msg,throwable);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void i(String msg){
        try {
            if(zmTracker!=null && zmTracker.isLogOpen()){
                Log.i(TAG,msg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
