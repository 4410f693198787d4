package com.zenvevio.course.am.db.helper;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrades the schema without losing rows: every table is copied aside, all tables are dropped and
 * created anew, and the columns the old and new tables share are copied back. A new NOT NULL column
 * gets 0.
 */
public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private static final String TEMP_SUFFIX = "_TEMP";

    private MigrationHelper() {
    }

    public static void migrate(Database db, ReCreateAllTableListener listener) {
        List<String> tables = new ArrayList<>();
        // Skips SQLite's internal tables and Android's android_metadata table, so only app tables
        // are copied and restored.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null);
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String table : tables) {
            // Removes any leftover copy first, because CREATE TABLE … AS SELECT fails if the copy
            // already exists.
            db.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
            db.execSQL("CREATE TABLE \"" + table + TEMP_SUFFIX + "\" AS SELECT * FROM \"" + table + "\"");
        }
        // The drop must come before the create: creating with ifNotExists false would fail on
        // tables that still exist.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : tables) {
            List<String> oldColumns = new ArrayList<>();
            for (String[] column : columns(db, table + TEMP_SUFFIX)) {
                oldColumns.add(column[0]);
            }
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            for (String[] column : columns(db, table)) {
                String value;
                // Shared columns keep their old values, new NOT NULL columns get a literal 0, and
                // new nullable columns are left out and take their default. For example, an old
                // table with A and B and a new table with A, B, C NOT NULL and D gives INSERT INTO
                // "T" ("A","B","C") SELECT "A","B",0 FROM "T_TEMP".
                if (oldColumns.contains(column[0])) {
                    value = "\"" + column[0] + "\"";
                } else if ("1".equals(column[1])) {
                    value = "0";
                } else {
                    continue;
                }
                if (into.length() > 0) {
                    into.append(',');
                    select.append(',');
                }
                into.append('"').append(column[0]).append('"');
                select.append(value);
            }
            // A table missing from the new schema yields no columns, so nothing is inserted, but
            // its copy is still dropped below.
            if (into.length() > 0) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + into + ") SELECT " + select + " FROM \"" + table + TEMP_SUFFIX + "\"");
            }
            db.execSQL("DROP TABLE \"" + table + TEMP_SUFFIX + "\"");
        }
    }

    /**
     * Name and not-null flag ("1"/"0") of each column; none when the table does not exist.
     */
    private static List<String[]> columns(Database db, String table) {
        List<String[]> result = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int name = cursor.getColumnIndex("name");
            int notNull = cursor.getColumnIndex("notnull");
            while (cursor.moveToNext()) {
                // The notnull flag is read as text ("1" or "0") to match the string comparison in
                // migrate.
                result.add(new String[]{cursor.getString(name), cursor.getString(notNull)});
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
