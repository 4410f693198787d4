/*
 * Maps UserCenterBean to the USER_CENTER_BEAN table through the hooks that greenDAO's AbstractDao
 * calls to move values between beans and statements or cursors. The nine columns follow the
 * Properties ordinals: field n is bound to parameter n+1 and read from column offset+n, and every
 * column but the id is text. The UNIQUE constraint on USER_ID is set in createTable, so an insert
 * with an existing userId conflicts in the database itself. After an insert, the row id is copied
 * into the bean, which then counts as stored.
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
 * DAO for table "USER_CENTER_BEAN".
 */
public class UserCenterBeanDao extends AbstractDao<UserCenterBean, Long> {

    public static final String TABLENAME = "USER_CENTER_BEAN";

    /**
     * Properties of entity UserCenterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, as the true flag marks, and it maps to the _id column
         * rather than to one named after the field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Column names here must match createTable exactly, since queries built from these
         * properties use them as written.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property FirstName = new Property(2, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property LessonHours = new Property(5, String.class, "lessonHours", false, "LESSON_HOURS");
        public final static Property FinishedTopics = new Property(6, String.class, "finishedTopics", false, "FINISHED_TOPICS");
        public final static Property TotalPoints = new Property(7, String.class, "totalPoints", false, "TOTAL_POINTS");
        /**
         * Last ordinal, 8, so it is bound at 9 and read from offset+8. A new field takes ordinal 9
         * and has to be added at the same position in createTable, in both bindValues, in both
         * readEntity methods and in the constructor.
         */
        public final static Property InviteUrl = new Property(8, String.class, "inviteUrl", false, "INVITE_URL");
    }

    public UserCenterBeanDao(DaoConfig config) {
        super(config);
    }

    public UserCenterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix guards only the table; the inline UNIQUE on USER_ID gets its index within the
        // same statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_CENTER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"USER_ID\" TEXT UNIQUE," + // 1: userId
                "\"FIRST_NAME\" TEXT," + // 2: firstName
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"LESSON_HOURS\" TEXT," + // 5: lessonHours
                "\"FINISHED_TOPICS\" TEXT," + // 6: finishedTopics
                "\"TOTAL_POINTS\" TEXT," + // 7: totalPoints
                "\"INVITE_URL\" TEXT);"); // 8: inviteUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes every cached user centre row along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_CENTER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserCenterBean entity) {
        // Reset first, so that any field skipped below because it is null reaches the database as
        // NULL and not as the value left from the last bean.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound (NULL), and SQLite picks the next AUTOINCREMENT id.
        // A set id is written as it is, so it can collide with an existing row.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A null userId is stored as NULL, which the UNIQUE column accepts more than once.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(3, firstName);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }

        String lessonHours = entity.getLessonHours();
        if (lessonHours != null) {
            stmt.bindString(6, lessonHours);
        }

        String finishedTopics = entity.getFinishedTopics();
        if (finishedTopics != null) {
            stmt.bindString(7, finishedTopics);
        }

        String totalPoints = entity.getTotalPoints();
        if (totalPoints != null) {
            stmt.bindString(8, totalPoints);
        }

        // Parameter 9 is the last of nine, one for each column in createTable.
        String inviteUrl = entity.getInviteUrl();
        if (inviteUrl != null) {
            stmt.bindString(9, inviteUrl);
        }
    }

    /**
     * Same bindings for the Android SQLiteStatement path. Both overloads must change together, or
     * one write path stores shifted values.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserCenterBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(3, firstName);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }

        String lessonHours = entity.getLessonHours();
        if (lessonHours != null) {
            stmt.bindString(6, lessonHours);
        }

        String finishedTopics = entity.getFinishedTopics();
        if (finishedTopics != null) {
            stmt.bindString(7, finishedTopics);
        }

        String totalPoints = entity.getTotalPoints();
        if (totalPoints != null) {
            stmt.bindString(8, totalPoints);
        }

        String inviteUrl = entity.getInviteUrl();
        if (inviteUrl != null) {
            stmt.bindString(9, inviteUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL id gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserCenterBean readEntity(Cursor cursor, int offset) {
        // Positional: cursor column offset+n goes to constructor argument n, so the constructor's
        // parameters must stay in column order. For example, with offset 3, inviteUrl comes from
        // column 11.
        UserCenterBean entity = new UserCenterBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // firstName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lessonHours
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // finishedTopics
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // totalPoints
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // inviteUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserCenterBean entity, int offset) {
        // Refills an existing bean. Every setter runs, so a column that is now NULL clears a value
        // the bean held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFirstName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLessonHours(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFinishedTopics(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTotalPoints(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInviteUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserCenterBean entity, long rowId) {
        // Writes the SQLite row id into the same bean the caller passed, so later update or delete
        // calls on it target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserCenterBean entity) {
        // Returns null for a null bean; hasKey below does not.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserCenterBean entity) {
        // Throws on a null bean. True means the bean already has a row id, so greenDAO's save
        // updates the row rather than inserting one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Permits updates and in-place reloads of UserCenterBean rows.
        return true;
    }

}
