/*
 * Maps UserInfoBean to USER_INFO_BEAN through greenDAO's AbstractDao. createTable defines eleven
 * columns, and the Properties ordinals give each field its position. bindValues and readEntity
 * move values by those positions: field n goes to parameter n+1 and comes from column offset+n.
 * loginTime is the only primitive, so it sits NOT NULL among text columns and breaks the run of
 * null checks. An insert sets the bean's id from the new row id, and a bean with an id is then
 * updated rather than inserted.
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
 * DAO for table "USER_INFO_BEAN".
 */
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, Long> {

    public static final String TABLENAME = "USER_INFO_BEAN";

    /**
     * Properties of entity UserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Order must match createTable: LoginTime at ordinal 9 and Password at 10 put password
         * last in every bind and read.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property SessionId = new Property(2, String.class, "sessionId", false, "SESSION_ID");
        public final static Property AccessToken = new Property(3, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property RealName = new Property(5, String.class, "realName", false, "REAL_NAME");
        public final static Property HeadImage = new Property(6, String.class, "headImage", false, "HEAD_IMAGE");
        public final static Property Grade = new Property(7, String.class, "grade", false, "GRADE");
        public final static Property StuId = new Property(8, String.class, "stuId", false, "STU_ID");
        /**
         * Typed as the primitive long, which is why its column is NOT NULL and it is bound and
         * read without a null check.
         */
        public final static Property LoginTime = new Property(9, long.class, "loginTime", false, "LOGIN_TIME");
        public final static Property Password = new Property(10, String.class, "password", false, "PASSWORD");
    }

    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this on a database that already has the table makes the
        // statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"SESSION_ID\" TEXT," + // 2: sessionId
                "\"ACCESS_TOKEN\" TEXT," + // 3: accessToken
                "\"MOBILE\" TEXT," + // 4: mobile
                "\"REAL_NAME\" TEXT," + // 5: realName
                "\"HEAD_IMAGE\" TEXT," + // 6: headImage
                "\"GRADE\" TEXT," + // 7: grade
                "\"STU_ID\" TEXT," + // 8: stuId
                "\"LOGIN_TIME\" INTEGER NOT NULL," + // 9: loginTime
                "\"PASSWORD\" TEXT);"); // 10: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the stored user rows together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // Cleared first, so that any string skipped below as null is written as NULL and not as
        // the previous bean's value for that parameter.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite assigns the next AUTOINCREMENT id. A set id is
            // used as given: for example, inserting id 1 when row 1 exists conflicts, and
            // insertOrReplace then overwrites that row.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(4, accessToken);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(6, realName);
        }

        String headImage = entity.getHeadImage();
        if (headImage != null) {
            stmt.bindString(7, headImage);
        }

        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(8, grade);
        }

        String stuId = entity.getStuId();
        if (stuId != null) {
            stmt.bindString(9, stuId);
        }
        // Bound unconditionally at 10, between stuId at 9 and password at 11; a bean whose
        // loginTime was never set stores 0.
        stmt.bindLong(10, entity.getLoginTime());

        // Whatever string the bean holds is written. This DAO does no encoding of its own, so the
        // value must be prepared before setPassword.
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(11, password);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        // The Android SQLiteStatement overload; its indexes must stay identical to the one above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // USER_ID has no UNIQUE constraint in createTable, so nothing in the table stops two rows
        // for the same userId.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(4, accessToken);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(6, realName);
        }

        String headImage = entity.getHeadImage();
        if (headImage != null) {
            stmt.bindString(7, headImage);
        }

        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(8, grade);
        }

        String stuId = entity.getStuId();
        if (stuId != null) {
            stmt.bindString(9, stuId);
        }
        stmt.bindLong(10, entity.getLoginTime());

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(11, password);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key from column offset+0; NULL comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        // Builds from eleven consecutive columns starting at offset, in constructor order. With
        // offset 0, loginTime is column 9 and password is column 10.
        UserInfoBean entity = new UserInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // accessToken
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // realName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // headImage
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // grade
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // stuId
            cursor.getLong(offset + 9), // loginTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // password
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        // Every field is overwritten, so NULL columns clear what the reused bean held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccessToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRealName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeadImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGrade(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStuId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // No null check: the column is NOT NULL and the setter takes a primitive.
        entity.setLoginTime(cursor.getLong(offset + 9));
        entity.setPassword(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        // Sets the id on the bean that was passed in, so the caller's object now refers to the new
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfoBean entity) {
        // Returns null for a null bean instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoBean entity) {
        // Dereferences the bean, so null throws. A non-null id makes greenDAO's save update the
        // row instead of inserting a new one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Enables update and refresh of user rows through this DAO.
        return true;
    }

}
