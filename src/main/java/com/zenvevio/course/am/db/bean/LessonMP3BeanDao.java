/*
 * Maps LessonMP3Bean to the LESSON_MP3_BEAN SQLite table through the hooks that greenDAO's
 * AbstractDao calls while it runs the SQL. Properties fixes each field's ordinal, which is also
 * its column position: bindValues writes field n to parameter n+1, and readEntity reads field n
 * from column offset+n. createTable must have run before the DAO is used. After an insert,
 * updateKeyAfterInsert copies the new row id into the bean, so later updates and deletes find the
 * same row.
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
 * DAO for table "LESSON_MP3_BEAN".
 */
public class LessonMP3BeanDao extends AbstractDao<LessonMP3Bean, Long> {

    public static final String TABLENAME = "LESSON_MP3_BEAN";

    /**
     * Properties of entity LessonMP3Bean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must stay in the column order of createTable, because the bind indexes and
         * cursor offsets below are hardcoded from them; reordering only one of these places shifts
         * values into the wrong columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LessonUid = new Property(1, String.class, "lessonUid", false, "LESSON_UID");
        public final static Property UserPhone = new Property(2, String.class, "userPhone", false, "USER_PHONE");
        public final static Property EndTime = new Property(3, long.class, "endTime", false, "END_TIME");
    }

    public LessonMP3BeanDao(DaoConfig config) {
        super(config);
    }

    public LessonMP3BeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, a second call raises an error because the table already exists;
        // true makes the call repeatable.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON_MP3_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"LESSON_UID\" TEXT," + // 1: lessonUid
                "\"USER_PHONE\" TEXT," + // 2: userPhone
                "\"END_TIME\" INTEGER NOT NULL);"); // 3: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON_MP3_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LessonMP3Bean entity) {
        // The statement is reused across entities, and a null field below is simply left unbound,
        // so only this reset makes it reach the table as NULL instead of as the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // An unbound id goes in as NULL, so SQLite assigns the next AUTOINCREMENT value. For
            // example, after rows 1 to 7 are written and row 7 is deleted, the next row still gets
            // 8.
            stmt.bindLong(1, id);
        }

        String lessonUid = entity.getLessonUid();
        if (lessonUid != null) {
            stmt.bindString(2, lessonUid);
        }

        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(3, userPhone);
        }
        // endTime is a primitive, so it is always bound, which matches its NOT NULL column.
        stmt.bindLong(4, entity.getEndTime());
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but for Android's own statement type;
     * the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LessonMP3Bean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String lessonUid = entity.getLessonUid();
        if (lessonUid != null) {
            stmt.bindString(2, lessonUid);
        }

        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(3, userPhone);
        }
        stmt.bindLong(4, entity.getEndTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL id comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LessonMP3Bean readEntity(Cursor cursor, int offset) {
        // Builds a new bean from the four columns starting at offset; for example, with offset 4,
        // endTime is read from column 7. endTime has no null check because its column is NOT NULL.
        LessonMP3Bean entity = new LessonMP3Bean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lessonUid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userPhone
            cursor.getLong(offset + 3) // endTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LessonMP3Bean entity, int offset) {
        // Overwrites every field of an existing bean, so a NULL column clears a value the bean
        // held before rather than keeping it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLessonUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEndTime(cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(LessonMP3Bean entity, long rowId) {
        // Changes the caller's own bean, so that object carries the new id after the insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LessonMP3Bean entity) {
        // A null bean yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LessonMP3Bean entity) {
        // Unlike getKey, this dereferences the bean, so a null bean throws. greenDAO's save uses
        // the answer to choose between update and insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update these rows and reload beans in place.
        return true;
    }

}
