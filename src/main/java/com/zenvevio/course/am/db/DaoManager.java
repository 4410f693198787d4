package com.zenvevio.course.am.db;

import android.content.Context;

import com.zenvevio.course.am.db.bean.DaoMaster;
import com.zenvevio.course.am.db.bean.DaoSession;

/**
 * Opens the app database (from the Application's onCreate) and hands out its session.
 */
public class DaoManager {
    public static final String DB_NAME = "zenvevio_course.db";

    private static DaoSession daoSession;

    /**
     * Uses the application context so no activity is held. Each call opens a new helper and
     * replaces the current session.
     */
    public static synchronized void init(Context context) {
        GreenDaoUpdateHelper helper = new GreenDaoUpdateHelper(context.getApplicationContext(), DB_NAME, null);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Returns null until init has run, so init must come first.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
