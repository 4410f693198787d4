/*
 * Maps LessonInfoBean objects to and from rows of the LESSON_INFO_BEAN SQLite table for greenDAO's
 * AbstractDao, which calls back into the methods here. Properties fixes each field's ordinal and
 * column name, and createTable builds the columns in that same order. The bindValues overloads
 * write an entity into statement parameters numbered ordinal + 1, and the readEntity overloads
 * read cursor columns at offset + ordinal, so all four places must agree on ordering. Nullable
 * fields are left unbound or read back as null, primitives are always written, and booleans travel
 * as 1 or 0. Four list or object fields pass through converter instances held by the DAO, and
 * after an insert updateKeyAfterInsert copies the new row id into pid.
 */
package com.zenvevio.course.am.db.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvevio.course.am.db.converter.CourseDocListCover;
import com.zenvevio.course.am.db.converter.StringListCover;
import com.zenvevio.course.am.db.converter.TeacherCover;
import com.zenvevio.course.am.download.bean.CourseDoc;
import com.zenvevio.course.am.download.bean.TeacherBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LESSON_INFO_BEAN".
 */
public class LessonInfoBeanDao extends AbstractDao<LessonInfoBean, Long> {

    /**
     * The same quoted name is hard-coded in createTable, dropTable and the index statement, so
     * renaming the table means changing every one of them together.
     */
    public static final String TABLENAME = "LESSON_INFO_BEAN";

    /**
     * Properties of entity LessonInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records ordinal, Java type, field name, whether it is the key, and column
         * name; Pid is the only one marked as key and maps to column _id. The ordinal equals the
         * column's position after offset in readEntity and is one less than its bind index in
         * bindValues.
         */
        public final static Property Pid = new Property(0, Long.class, "pid", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        /**
         * Declared float and stored in a REAL column; bindValues widens it with bindDouble and
         * readEntity narrows it back with getFloat.
         */
        public final static Property Progress = new Property(3, float.class, "progress", false, "PROGRESS");
        public final static Property State = new Property(4, int.class, "state", false, "STATE");
        public final static Property Speed = new Property(5, String.class, "speed", false, "SPEED");
        public final static Property TotalSize = new Property(6, int.class, "totalSize", false, "TOTAL_SIZE");
        /**
         * Column ID is an ordinary NOT NULL integer, separate from the _id key held by Pid, and it
         * takes no part in the unique index.
         */
        public final static Property Id = new Property(7, int.class, "id", false, "ID");
        public final static Property Subject = new Property(8, String.class, "subject", false, "SUBJECT");
        public final static Property Type = new Property(9, String.class, "type", false, "TYPE");
        public final static Property LessonType = new Property(10, String.class, "lessonType", false, "LESSON_TYPE");
        public final static Property CourseId = new Property(11, String.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(12, String.class, "courseName", false, "COURSE_NAME");
        public final static Property ClientState = new Property(13, String.class, "clientState", false, "CLIENT_STATE");
        public final static Property SlideHash = new Property(14, String.class, "slideHash", false, "SLIDE_HASH");
        public final static Property Duration = new Property(15, int.class, "duration", false, "DURATION");
        public final static Property FileType = new Property(16, int.class, "fileType", false, "FILE_TYPE");
        public final static Property EndTime = new Property(17, long.class, "endTime", false, "END_TIME");
        public final static Property StartTime = new Property(18, long.class, "startTime", false, "START_TIME");
        /**
         * Boolean properties are kept in INTEGER columns as 1 or 0, not as a native boolean type.
         */
        public final static Property IsRegularLesson = new Property(19, boolean.class, "isRegularLesson", false, "IS_REGULAR_LESSON");
        public final static Property KeyPoint = new Property(20, String.class, "keyPoint", false, "KEY_POINT");
        public final static Property SubjectText = new Property(21, String.class, "subjectText", false, "SUBJECT_TEXT");
        public final static Property SubjectColor = new Property(22, String.class, "subjectColor", false, "SUBJECT_COLOR");
        public final static Property Year = new Property(23, String.class, "year", false, "YEAR");
        public final static Property Month = new Property(24, String.class, "month", false, "MONTH");
        public final static Property CreateTime = new Property(25, long.class, "createTime", false, "CREATE_TIME");
        public final static Property JsonState = new Property(26, int.class, "jsonState", false, "JSON_STATE");
        public final static Property HasLessonTeacherSummary = new Property(27, boolean.class, "hasLessonTeacherSummary", false, "HAS_LESSON_TEACHER_SUMMARY");
        /**
         * The last four properties are typed String because their columns hold text; the entity's
         * own types (two string lists, a course doc list and a TeacherBean) are turned into and
         * out of that text by the converters below.
         */
        public final static Property FileUrl = new Property(28, String.class, "fileUrl", false, "FILE_URL");
        public final static Property Teacher = new Property(29, String.class, "teacher", false, "TEACHER");
        public final static Property CourseDoc = new Property(30, String.class, "courseDoc", false, "COURSE_DOC");
        public final static Property JsonImgList = new Property(31, String.class, "jsonImgList", false, "JSON_IMG_LIST");
    }

    /**
     * Each converter is created once per DAO and reused for every bind and read; fileUrl and
     * jsonImgList use two separate StringListCover objects of the same type.
     */
    private final StringListCover fileUrlConverter = new StringListCover();
    private final TeacherCover teacherConverter = new TeacherCover();
    private final CourseDocListCover courseDocConverter = new CourseDocListCover();
    private final StringListCover jsonImgListConverter = new StringListCover();

    public LessonInfoBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Unlike the one-argument form, this also hands the DaoSession to the base class.
     */
    public LessonInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both CREATE TABLE and CREATE UNIQUE INDEX, so with ifNotExists
        // true a repeated call leaves an existing table and index as they are, while with false a
        // repeated call fails on the existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order must match the Property ordinals; primitive fields are NOT NULL and
        // nullable object fields are plain TEXT. The unique index on (USER_ID, UID) rejects a
        // second row with the same non-null pair, but SQLite treats NULLs as distinct there, so
        // rows with a null userId or uid never collide.
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON_INFO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pid
                "\"USER_ID\" TEXT," + // 1: userId
                "\"UID\" TEXT," + // 2: uid
                "\"PROGRESS\" REAL NOT NULL ," + // 3: progress
                "\"STATE\" INTEGER NOT NULL ," + // 4: state
                "\"SPEED\" TEXT," + // 5: speed
                "\"TOTAL_SIZE\" INTEGER NOT NULL ," + // 6: totalSize
                "\"ID\" INTEGER NOT NULL ," + // 7: id
                "\"SUBJECT\" TEXT," + // 8: subject
                "\"TYPE\" TEXT," + // 9: type
                "\"LESSON_TYPE\" TEXT," + // 10: lessonType
                "\"COURSE_ID\" TEXT," + // 11: courseId
                "\"COURSE_NAME\" TEXT," + // 12: courseName
                "\"CLIENT_STATE\" TEXT," + // 13: clientState
                "\"SLIDE_HASH\" TEXT," + // 14: slideHash
                "\"DURATION\" INTEGER NOT NULL ," + // 15: duration
                "\"FILE_TYPE\" INTEGER NOT NULL ," + // 16: fileType
                "\"END_TIME\" INTEGER NOT NULL ," + // 17: endTime
                "\"START_TIME\" INTEGER NOT NULL ," + // 18: startTime
                "\"IS_REGULAR_LESSON\" INTEGER NOT NULL ," + // 19: isRegularLesson
                "\"KEY_POINT\" TEXT," + // 20: keyPoint
                "\"SUBJECT_TEXT\" TEXT," + // 21: subjectText
                "\"SUBJECT_COLOR\" TEXT," + // 22: subjectColor
                "\"YEAR\" TEXT," + // 23: year
                "\"MONTH\" TEXT," + // 24: month
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 25: createTime
                "\"JSON_STATE\" INTEGER NOT NULL ," + // 26: jsonState
                "\"HAS_LESSON_TEACHER_SUMMARY\" INTEGER NOT NULL ," + // 27: hasLessonTeacherSummary
                "\"FILE_URL\" TEXT," + // 28: fileUrl
                "\"TEACHER\" TEXT," + // 29: teacher
                "\"COURSE_DOC\" TEXT," + // 30: courseDoc
                "\"JSON_IMG_LIST\" TEXT);"); // 31: jsonImgList
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LESSON_INFO_BEAN_USER_ID_UID ON \"LESSON_INFO_BEAN\"" +
                " (\"USER_ID\" ASC,\"UID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes together with it, so the unique index goes too; with
        // ifExists false, dropping a table that is not there fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LessonInfoBean entity) {
        // Statements are reused across entities and null fields below are skipped rather than
        // bound, so clearing first is what makes a skipped parameter NULL instead of the previous
        // entity's value.
        stmt.clearBindings();

        // A null pid leaves parameter 1 NULL, so SQLite assigns a fresh key on insert; a non-null
        // pid is written as that exact key.
        Long pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(1, pid);
        }

        // With both userId and uid bound, inserting a second row with the same pair breaks the
        // unique index and the insert fails.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
        // Parameter 4 is progress widened to double, e.g. 0.5f binds as 0.5 and readEntity gets
        // 0.5f back through getFloat.
        stmt.bindDouble(4, entity.getProgress());
        // Primitive getters are bound without a null check, matching the NOT NULL columns they
        // fill.
        stmt.bindLong(5, entity.getState());

        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(6, speed);
        }
        stmt.bindLong(7, entity.getTotalSize());
        stmt.bindLong(8, entity.getId());

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(9, subject);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }

        String lessonType = entity.getLessonType();
        if (lessonType != null) {
            stmt.bindString(11, lessonType);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(12, courseId);
        }

        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(13, courseName);
        }

        String clientState = entity.getClientState();
        if (clientState != null) {
            stmt.bindString(14, clientState);
        }

        String slideHash = entity.getSlideHash();
        if (slideHash != null) {
            stmt.bindString(15, slideHash);
        }
        stmt.bindLong(16, entity.getDuration());
        stmt.bindLong(17, entity.getFileType());
        stmt.bindLong(18, entity.getEndTime());
        stmt.bindLong(19, entity.getStartTime());
        // Booleans become 1L or 0L, e.g. true puts 1 into IS_REGULAR_LESSON and readEntity turns
        // it back into true through getShort != 0.
        stmt.bindLong(20, entity.getIsRegularLesson() ? 1L : 0L);

        String keyPoint = entity.getKeyPoint();
        if (keyPoint != null) {
            stmt.bindString(21, keyPoint);
        }

        String subjectText = entity.getSubjectText();
        if (subjectText != null) {
            stmt.bindString(22, subjectText);
        }

        String subjectColor = entity.getSubjectColor();
        if (subjectColor != null) {
            stmt.bindString(23, subjectColor);
        }

        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(24, year);
        }

        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(25, month);
        }
        stmt.bindLong(26, entity.getCreateTime());
        stmt.bindLong(27, entity.getJsonState());
        stmt.bindLong(28, entity.getHasLessonTeacherSummary() ? 1L : 0L);

        // A null list or teacher leaves its column NULL, while an empty list still reaches the
        // converter and is stored as whatever string the converter returns.
        List<String> fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(29, fileUrlConverter.convertToDatabaseValue(fileUrl));
        }

        TeacherBean teacher = entity.getTeacher();
        if (teacher != null) {
            stmt.bindString(30, teacherConverter.convertToDatabaseValue(teacher));
        }

        List<CourseDoc> courseDoc = entity.getCourseDoc();
        if (courseDoc != null) {
            stmt.bindString(31, courseDocConverter.convertToDatabaseValue(courseDoc));
        }

        List<String> jsonImgList = entity.getJsonImgList();
        if (jsonImgList != null) {
            stmt.bindString(32, jsonImgListConverter.convertToDatabaseValue(jsonImgList));
        }
    }

    /**
     * Performs the same binding sequence as the DatabaseStatement overload, for when the base
     * class works with a raw Android SQLiteStatement; the two must be changed together or the two
     * write paths will store different values.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LessonInfoBean entity) {
        // Clearing is needed here for the same reason: skipped nullable fields must end up NULL,
        // not left over from an earlier bind.
        stmt.clearBindings();

        Long pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(1, pid);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
        // Parameter indexes run one ahead of the Property ordinals, e.g. progress has ordinal 3
        // and binds at 4.
        stmt.bindDouble(4, entity.getProgress());
        stmt.bindLong(5, entity.getState());

        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(6, speed);
        }
        stmt.bindLong(7, entity.getTotalSize());
        stmt.bindLong(8, entity.getId());

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(9, subject);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }

        String lessonType = entity.getLessonType();
        if (lessonType != null) {
            stmt.bindString(11, lessonType);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(12, courseId);
        }

        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(13, courseName);
        }

        String clientState = entity.getClientState();
        if (clientState != null) {
            stmt.bindString(14, clientState);
        }

        String slideHash = entity.getSlideHash();
        if (slideHash != null) {
            stmt.bindString(15, slideHash);
        }
        stmt.bindLong(16, entity.getDuration());
        stmt.bindLong(17, entity.getFileType());
        stmt.bindLong(18, entity.getEndTime());
        stmt.bindLong(19, entity.getStartTime());
        // Parameter 20 is IS_REGULAR_LESSON, ordinal 19, stored as 1 or 0 as in the other
        // overload.
        stmt.bindLong(20, entity.getIsRegularLesson() ? 1L : 0L);

        String keyPoint = entity.getKeyPoint();
        if (keyPoint != null) {
            stmt.bindString(21, keyPoint);
        }

        String subjectText = entity.getSubjectText();
        if (subjectText != null) {
            stmt.bindString(22, subjectText);
        }

        String subjectColor = entity.getSubjectColor();
        if (subjectColor != null) {
            stmt.bindString(23, subjectColor);
        }

        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(24, year);
        }

        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(25, month);
        }
        stmt.bindLong(26, entity.getCreateTime());
        stmt.bindLong(27, entity.getJsonState());
        stmt.bindLong(28, entity.getHasLessonTeacherSummary() ? 1L : 0L);

        // Converted values are bound as strings at 29 to 32, matching ordinals 28 to 31 in
        // Properties.
        List<String> fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(29, fileUrlConverter.convertToDatabaseValue(fileUrl));
        }

        TeacherBean teacher = entity.getTeacher();
        if (teacher != null) {
            stmt.bindString(30, teacherConverter.convertToDatabaseValue(teacher));
        }

        List<CourseDoc> courseDoc = entity.getCourseDoc();
        if (courseDoc != null) {
            stmt.bindString(31, courseDocConverter.convertToDatabaseValue(courseDoc));
        }

        List<String> jsonImgList = entity.getJsonImgList();
        if (jsonImgList != null) {
            stmt.bindString(32, jsonImgListConverter.convertToDatabaseValue(jsonImgList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset and returns null when it is NULL, so a
        // missing key is not confused with key 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public LessonInfoBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, so table column k is read
        // at offset + k; with offset 0, IS_REGULAR_LESSON is cursor column 19. Nullable columns
        // are checked with isNull first so they come back as null, converters only ever see
        // non-null text, and NOT NULL columns are read directly.
        LessonInfoBean entity = new LessonInfoBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
                cursor.getFloat(offset + 3), // progress
                cursor.getInt(offset + 4), // state
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // speed
                cursor.getInt(offset + 6), // totalSize
                cursor.getInt(offset + 7), // id
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // subject
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // type
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lessonType
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // courseId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // courseName
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // clientState
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // slideHash
                cursor.getInt(offset + 15), // duration
                cursor.getInt(offset + 16), // fileType
                cursor.getLong(offset + 17), // endTime
                cursor.getLong(offset + 18), // startTime
                cursor.getShort(offset + 19) != 0, // isRegularLesson
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // keyPoint
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // subjectText
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // subjectColor
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // year
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // month
                cursor.getLong(offset + 25), // createTime
                cursor.getInt(offset + 26), // jsonState
                cursor.getShort(offset + 27) != 0, // hasLessonTeacherSummary
                cursor.isNull(offset + 28) ? null : fileUrlConverter.convertToEntityProperty(cursor.getString(offset + 28)), // fileUrl
                cursor.isNull(offset + 29) ? null : teacherConverter.convertToEntityProperty(cursor.getString(offset + 29)), // teacher
                cursor.isNull(offset + 30) ? null : courseDocConverter.convertToEntityProperty(cursor.getString(offset + 30)), // courseDoc
                cursor.isNull(offset + 31) ? null : jsonImgListConverter.convertToEntityProperty(cursor.getString(offset + 31)) // jsonImgList
        );
        // Each call builds a new instance; the overload below fills an existing one instead.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LessonInfoBean entity, int offset) {
        // Overwrites every field of the given entity from the row, including pid, so a NULL in the
        // row clears a value the object held before.
        entity.setPid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProgress(cursor.getFloat(offset + 3));
        entity.setState(cursor.getInt(offset + 4));
        entity.setSpeed(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotalSize(cursor.getInt(offset + 6));
        entity.setId(cursor.getInt(offset + 7));
        entity.setSubject(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLessonType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCourseId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCourseName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setClientState(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSlideHash(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDuration(cursor.getInt(offset + 15));
        entity.setFileType(cursor.getInt(offset + 16));
        entity.setEndTime(cursor.getLong(offset + 17));
        entity.setStartTime(cursor.getLong(offset + 18));
        // Any nonzero stored value reads as true; only 0 reads as false.
        entity.setIsRegularLesson(cursor.getShort(offset + 19) != 0);
        entity.setKeyPoint(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSubjectText(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSubjectColor(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setYear(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setMonth(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCreateTime(cursor.getLong(offset + 25));
        entity.setJsonState(cursor.getInt(offset + 26));
        entity.setHasLessonTeacherSummary(cursor.getShort(offset + 27) != 0);
        // As in the constructor path, a NULL column sets the field to null without calling the
        // converter.
        entity.setFileUrl(cursor.isNull(offset + 28) ? null : fileUrlConverter.convertToEntityProperty(cursor.getString(offset + 28)));
        entity.setTeacher(cursor.isNull(offset + 29) ? null : teacherConverter.convertToEntityProperty(cursor.getString(offset + 29)));
        entity.setCourseDoc(cursor.isNull(offset + 30) ? null : courseDocConverter.convertToEntityProperty(cursor.getString(offset + 30)));
        entity.setJsonImgList(cursor.isNull(offset + 31) ? null : jsonImgListConverter.convertToEntityProperty(cursor.getString(offset + 31)));
    }

    @Override
    protected final Long updateKeyAfterInsert(LessonInfoBean entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the row id SQLite returns is the _id value itself,
        // so copying it into pid gives the entity its stored key; e.g. the first insert with a
        // null pid into a newly created table gets rowId 1 and pid becomes 1.
        entity.setPid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LessonInfoBean entity) {
        // Returns null for a null entity as well as for an entity without a pid.
        if (entity != null) {
            return entity.getPid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LessonInfoBean entity) {
        // Key presence depends on pid alone, so an entity with a null pid counts as not yet
        // stored; unlike getKey this reads from entity directly, so entity must be non-null.
        return entity.getPid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true unconditionally, so the base class treats every LessonInfoBean as updatable
        // through this DAO.
        return true;
    }

}
