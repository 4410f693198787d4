/*
 * Maps SearchHistoryRecordBean to SEARCH_HISTORY_RECORD_BEAN through greenDAO's AbstractDao hooks,
 * and createTable also builds a unique index over USER_ID and CONTENT. The Properties ordinals tie
 * each field to its column position, its bind parameter (ordinal+1) and its cursor column
 * (offset+ordinal). Because of the index, a plain insert of an existing pair fails on the
 * constraint. greenDAO's insertOrReplace instead deletes the old row and writes the new one, with
 * a fresh id when the bean's id is null.
 */
package com.zenvevio.course.am.db.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTORY_RECORD_BEAN".
 */
public class SearchHistoryRecordBeanDao extends AbstractDao<SearchHistoryRecordBean, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_RECORD_BEAN";

    /**
     * Properties of entity SearchHistoryRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Order must match createTable and the hardcoded indexes below. For example, Time is
         * ordinal 3, so it is bound at 4 and read from offset+3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
    }

    public SearchHistoryRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards the index statement, so with ifNotExists true both statements can
        // run again without error. The index needs the table, so it must come second.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"CONTENT\" TEXT," + // 2: content
                "\"TIME\" INTEGER NOT NULL);"); // 3: time
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SEARCH_HISTORY_RECORD_BEAN_USER_ID_CONTENT ON \"SEARCH_HISTORY_RECORD_BEAN\"" +
                " (\"USER_ID\" ASC,\"CONTENT\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's unique index together with the table, so no separate statement
        // is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryRecordBean entity) {
        // Reset so that a null userId or content, which is left unbound below, is stored as NULL
        // and not as the previous record's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound and becomes NULL, so SQLite assigns the next AUTOINCREMENT
            // id.
            stmt.bindLong(1, id);
        }

        // SQLite treats NULLs as distinct in a unique index. Two rows with a null userId and the
        // same content therefore do not clash.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        // Always bound, because time is a primitive and its column is NOT NULL.
        stmt.bindLong(4, entity.getTime());
    }

    /**
     * Same four bindings for Android's SQLiteStatement; keep the indexes identical to the overload
     * above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryRecordBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key from column offset+0; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHistoryRecordBean readEntity(Cursor cursor, int offset) {
        // Reads the four columns from offset onward into a new bean; with offset 0, content comes
        // from column 2 and time from column 3.
        SearchHistoryRecordBean entity = new SearchHistoryRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getLong(offset + 3) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoryRecordBean entity, int offset) {
        // Every setter runs, so a NULL column now clears the field on the reused bean.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistoryRecordBean entity, long rowId) {
        // The row id is written into the same bean the caller inserted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistoryRecordBean entity) {
        // Tolerates a null bean by returning null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistoryRecordBean entity) {
        // Throws on a null bean. A non-null id makes greenDAO's save update the row instead of
        // inserting it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updating rows and refreshing beans through this DAO.
        return true;
    }

}
