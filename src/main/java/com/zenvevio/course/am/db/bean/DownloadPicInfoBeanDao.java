/*
 * Maps DownloadPicInfoBean to its table for greenDAO. bindValues writes an entity's four fields
 * into a statement, and readEntity and readKey rebuild an entity or its key from a cursor row. The
 * column order is the same everywhere: id, lessonId, url, local_path. That is property ordinals 0
 * to 3, cursor offsets 0 to 3, and statement indexes 1 to 4.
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
 * DAO for table "DOWNLOAD_PIC_INFO_BEAN".
 */
public class DownloadPicInfoBeanDao extends AbstractDao<DownloadPicInfoBean, Long> {

    public static final String TABLENAME = "DOWNLOAD_PIC_INFO_BEAN";

    /**
     * Properties of entity DownloadPicInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position; it equals the cursor offset and is one less
         * than the bind index. Only Id is the primary key, and it is kept in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LessonId = new Property(1, String.class, "lessonId", false, "LESSON_ID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Local_path = new Property(3, String.class, "local_path", false, "LOCAL_PATH");
    }

    public DownloadPicInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public DownloadPicInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating a table that already exists does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_PIC_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"LESSON_ID\" TEXT," + // 1: lessonId
                "\"URL\" TEXT," + // 2: url
                "\"LOCAL_PATH\" TEXT);"); // 3: local_path
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_PIC_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadPicInfoBean entity) {
        // Statements are reused, so clearing comes first. A null field is then left unbound and
        // stored as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // SQLite bind indexes start at 1, so column 0 binds at 1. A null id stays unbound,
            // which lets the database assign one on insert.
            stmt.bindLong(1, id);
        }

        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(2, lessonId);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String local_path = entity.getLocal_path();
        if (local_path != null) {
            stmt.bindString(4, local_path);
        }
    }

    /**
     * Same mapping as the Database overload above, here for a raw SQLiteStatement. The two must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadPicInfoBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(2, lessonId);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String local_path = entity.getLocal_path();
        if (local_path != null) {
            stmt.bindString(4, local_path);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor. A NULL _id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadPicInfoBean readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's order, which is the column order. Each NULL
        // column becomes null.
        DownloadPicInfoBean entity = new DownloadPicInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lessonId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // local_path
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadPicInfoBean entity, int offset) {
        // Fills an existing entity in place instead of creating a new one, with the same null
        // handling.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLessonId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocal_path(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(DownloadPicInfoBean entity, long rowId) {
        // Writes the new row id into the entity so that later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadPicInfoBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadPicInfoBean entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows of this entity may be updated after they are inserted.
        return true;
    }

}
