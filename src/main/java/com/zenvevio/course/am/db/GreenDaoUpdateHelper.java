/*
 * Opens the greenDAO database and, on a schema version bump, delegates to MigrationHelper instead
 * of dropping everything as DevOpenHelper does. The migration is given callbacks that create and
 * drop tables through DaoMaster, so any table listed there is covered.
 */
package com.zenvevio.course.am.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenvevio.course.am.db.bean.DaoMaster;
import com.zenvevio.course.am.db.helper.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class GreenDaoUpdateHelper extends DaoMaster.OpenHelper {

    public GreenDaoUpdateHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);

    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not passed on, so the migration is invoked the same way
        // for any pair of versions.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        });
    }
}
