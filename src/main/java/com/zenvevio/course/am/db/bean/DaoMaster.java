/*
 * Ties the greenDAO schema together: it registers the six DAO classes, creates or drops their
 * tables, and hands out DaoSessions built from the registered configs. OpenHelper opens the SQLite
 * file at SCHEMA_VERSION and creates all tables on first open. DevOpenHelper also rebuilds
 * everything on upgrade, which loses stored rows. The usual path runs from a helper, to a writable
 * Database, to a DaoMaster, to newSession.
 */
package com.zenvevio.course.am.db.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the helper and AbstractDaoMaster. Raising it makes Android call onUpgrade for
     * databases stored at a lower version.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, creation fails if a table already exists. onCreate uses false
        // because a fresh database has no tables yet.
        UserCenterBeanDao.createTable(db, ifNotExists);
        LessonMP3BeanDao.createTable(db, ifNotExists);
        LessonInfoBeanDao.createTable(db, ifNotExists);
        UserInfoBeanDao.createTable(db, ifNotExists);
        DownloadPicInfoBeanDao.createTable(db, ifNotExists);
        SearchHistoryRecordBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, the drop skips tables that were never created; DevOpenHelper relies
        // on this.
        UserCenterBeanDao.dropTable(db, ifExists);
        LessonMP3BeanDao.dropTable(db, ifExists);
        LessonInfoBeanDao.dropTable(db, ifExists);
        UserInfoBeanDao.dropTable(db, ifExists);
        DownloadPicInfoBeanDao.dropTable(db, ifExists);
        SearchHistoryRecordBeanDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens the file and may trigger onCreate or the destructive onUpgrade
        // before the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registered DAO class adds a config to daoConfigMap, which newSession later hands to
        // DaoSession.
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserCenterBeanDao.class);
        registerDaoClass(LessonMP3BeanDao.class);
        registerDaoClass(LessonInfoBeanDao.class);
        registerDaoClass(UserInfoBeanDao.class);
        registerDaoClass(DownloadPicInfoBeanDao.class);
        registerDaoClass(SearchHistoryRecordBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so two sessions can hold different
        // objects for the same row.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }


        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);

            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion +
                    " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
