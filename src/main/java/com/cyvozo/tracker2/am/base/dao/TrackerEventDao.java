/*
 * Maps TrackerEvent objects to rows of the SQLite table TRACKER_EVENT for greenDAO's AbstractDao
 * base class, which runs inserts, queries and updates by calling back into the methods here.
 * Columns are matched purely by position. The Properties ordinals, the column order in
 * createTable, the 1-based parameter indexes in both bindValues overloads and the offset-relative
 * cursor indexes in readKey and readEntity all describe the same 34 columns, so adding, removing
 * or moving one column means changing every one of these places together. On writes, null fields
 * are left unbound and so become NULL; on reads, NULL columns come back as null fields, except
 * TRACKER_TYPE, which is a primitive int declared NOT NULL. The row id that SQLite assigns on
 * insert is written back into the entity through updateKeyAfterInsert.
 */
package com.cyvozo.tracker2.am.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvozo.tracker2.am.base.model.TrackerEvent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TRACKER_EVENT".
*/
public class TrackerEventDao extends AbstractDao<TrackerEvent, Long> {

    /**
     * The base class uses this name, but the CREATE and DROP statements below spell the table name
     * out literally rather than using this constant, so a rename must change all three.
     */
    public static final String TABLENAME = "TRACKER_EVENT";

    /**
     * Properties of entity TrackerEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the column ordinal, Java type, field name, a primary-key flag and
         * the column name. Id is the only key column and maps to _id. The ordinal is the cursor
         * index relative to offset in readEntity and one less than the parameter index in
         * bindValues, so Id is read at offset+0 and bound at parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LibVersion = new Property(1, String.class, "libVersion", false, "LIB_VERSION");
        /**
         * This is the only property with a primitive type, matching its NOT NULL column. That is
         * why bindValues binds it unconditionally and readEntity reads it without an isNull check.
         */
        public final static Property TrackerType = new Property(2, int.class, "trackerType", false, "TRACKER_TYPE");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property DeviceId = new Property(4, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property AppId = new Property(5, String.class, "appId", false, "APP_ID");
        public final static Property SessionId = new Property(6, String.class, "sessionId", false, "SESSION_ID");
        /**
         * EVENT_TIME_START, TIME_START and TIME_END are stored as TEXT. A range query or ORDER BY
         * on them compares strings, which gives time order only if the stored format sorts the
         * same way as the times it represents.
         */
        public final static Property EventTimeStart = new Property(7, String.class, "eventTimeStart", false, "EVENT_TIME_START");
        public final static Property EventId = new Property(8, String.class, "eventId", false, "EVENT_ID");
        public final static Property EventType = new Property(9, String.class, "eventType", false, "EVENT_TYPE");
        public final static Property EventValue = new Property(10, String.class, "eventValue", false, "EVENT_VALUE");
        public final static Property EventPara = new Property(11, String.class, "eventPara", false, "EVENT_PARA");
        public final static Property Platform = new Property(12, String.class, "platform", false, "PLATFORM");
        public final static Property ChannelId = new Property(13, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property TimeStart = new Property(14, String.class, "timeStart", false, "TIME_START");
        public final static Property TimeEnd = new Property(15, String.class, "timeEnd", false, "TIME_END");
        public final static Property Os = new Property(16, String.class, "os", false, "OS");
        public final static Property OsVersion = new Property(17, String.class, "osVersion", false, "OS_VERSION");
        public final static Property OsLanguage = new Property(18, String.class, "osLanguage", false, "OS_LANGUAGE");
        /**
         * Screen sizes, like DURATION below, are Strings stored as TEXT, so sorting on them
         * follows text order: "100" comes before "99".
         */
        public final static Property ScreenWidth = new Property(19, String.class, "screenWidth", false, "SCREEN_WIDTH");
        public final static Property ScreenHeight = new Property(20, String.class, "screenHeight", false, "SCREEN_HEIGHT");
        public final static Property NetworkType = new Property(21, String.class, "networkType", false, "NETWORK_TYPE");
        public final static Property AppVersion = new Property(22, String.class, "appVersion", false, "APP_VERSION");
        public final static Property DeviceManufacturer = new Property(23, String.class, "deviceManufacturer", false, "DEVICE_MANUFACTURER");
        public final static Property DeviceModel = new Property(24, String.class, "deviceModel", false, "DEVICE_MODEL");
        public final static Property ScreenName = new Property(25, String.class, "screenName", false, "SCREEN_NAME");
        public final static Property PageId = new Property(26, String.class, "pageId", false, "PAGE_ID");
        public final static Property PageName = new Property(27, String.class, "pageName", false, "PAGE_NAME");
        public final static Property ReferPageId = new Property(28, String.class, "referPageId", false, "REFER_PAGE_ID");
        public final static Property ReferPageName = new Property(29, String.class, "referPageName", false, "REFER_PAGE_NAME");
        public final static Property Duration = new Property(30, String.class, "duration", false, "DURATION");
        public final static Property Content = new Property(31, String.class, "content", false, "CONTENT");
        public final static Property LinkUrl = new Property(32, String.class, "linkUrl", false, "LINK_URL");
        /**
         * This is the last column, ordinal 33. The constructor call in readEntity ends with it and
         * bindValues binds it at parameter 34, so a new property would take ordinal 34 and
         * parameter 35.
         */
        public final static Property Expand = new Property(33, String.class, "expand", false, "EXPAND");
    }


    /**
     * Passes only the table configuration to the base class. The overload below also hands over
     * the owning DaoSession.
     */
    public TrackerEventDao(DaoConfig config) {
        super(config);
    }
    
    public TrackerEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added, so calling this on a database that
        // already holds the table does nothing instead of failing. With false, a plain CREATE
        // TABLE is run, which raises an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, an INTEGER PRIMARY KEY makes _id an alias of the rowid, and AUTOINCREMENT
        // stops ids of deleted rows from being reused. Every other column except TRACKER_TYPE is
        // nullable TEXT, which matches the per-field null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACKER_EVENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIB_VERSION\" TEXT," + // 1: libVersion
                "\"TRACKER_TYPE\" INTEGER NOT NULL ," + // 2: trackerType
                "\"USER_ID\" TEXT," + // 3: userId
                "\"DEVICE_ID\" TEXT," + // 4: deviceId
                "\"APP_ID\" TEXT," + // 5: appId
                "\"SESSION_ID\" TEXT," + // 6: sessionId
                "\"EVENT_TIME_START\" TEXT," + // 7: eventTimeStart
                "\"EVENT_ID\" TEXT," + // 8: eventId
                "\"EVENT_TYPE\" TEXT," + // 9: eventType
                "\"EVENT_VALUE\" TEXT," + // 10: eventValue
                "\"EVENT_PARA\" TEXT," + // 11: eventPara
                "\"PLATFORM\" TEXT," + // 12: platform
                "\"CHANNEL_ID\" TEXT," + // 13: channelId
                "\"TIME_START\" TEXT," + // 14: timeStart
                "\"TIME_END\" TEXT," + // 15: timeEnd
                "\"OS\" TEXT," + // 16: os
                "\"OS_VERSION\" TEXT," + // 17: osVersion
                "\"OS_LANGUAGE\" TEXT," + // 18: osLanguage
                "\"SCREEN_WIDTH\" TEXT," + // 19: screenWidth
                "\"SCREEN_HEIGHT\" TEXT," + // 20: screenHeight
                "\"NETWORK_TYPE\" TEXT," + // 21: networkType
                "\"APP_VERSION\" TEXT," + // 22: appVersion
                "\"DEVICE_MANUFACTURER\" TEXT," + // 23: deviceManufacturer
                "\"DEVICE_MODEL\" TEXT," + // 24: deviceModel
                "\"SCREEN_NAME\" TEXT," + // 25: screenName
                "\"PAGE_ID\" TEXT," + // 26: pageId
                "\"PAGE_NAME\" TEXT," + // 27: pageName
                "\"REFER_PAGE_ID\" TEXT," + // 28: referPageId
                "\"REFER_PAGE_NAME\" TEXT," + // 29: referPageName
                "\"DURATION\" TEXT," + // 30: duration
                "\"CONTENT\" TEXT," + // 31: content
                "\"LINK_URL\" TEXT," + // 32: linkUrl
                "\"EXPAND\" TEXT);"); // 33: expand
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is missing; with true, it does
        // nothing in that case. A successful drop discards every stored event row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACKER_EVENT\"";
        db.execSQL(sql);
    }

    /**
     * Copies one entity into an INSERT or UPDATE statement through greenDAO's Database
     * abstraction. Parameter n carries property ordinal n-1, so libVersion at ordinal 1 goes to
     * index 2. The SQLiteStatement overload below repeats this against the framework statement
     * type, and the two must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TrackerEvent entity) {
        // A null field is skipped rather than bound, so clearing first is what makes it NULL. If
        // the base class reuses a compiled statement for several entities, skipping this step
        // would leave the previous entity's value in place.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL. Inserting NULL into the INTEGER PRIMARY KEY column
        // makes SQLite choose a new id, which updateKeyAfterInsert then copies back. A non-null id
        // is written as given, so inserting an id that already exists collides on the primary key
        // unless the statement replaces rows.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String libVersion = entity.getLibVersion();
        if (libVersion != null) {
            stmt.bindString(2, libVersion);
        }
        // Bound without a null check, matching the int property and the NOT NULL column. Whatever
        // value the entity holds, including 0, is stored as is.
        stmt.bindLong(3, entity.getTrackerType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(5, deviceId);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(6, appId);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(7, sessionId);
        }
 
        String eventTimeStart = entity.getEventTimeStart();
        if (eventTimeStart != null) {
            stmt.bindString(8, eventTimeStart);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(9, eventId);
        }
 
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(10, eventType);
        }
 
        String eventValue = entity.getEventValue();
        if (eventValue != null) {
            stmt.bindString(11, eventValue);
        }
 
        String eventPara = entity.getEventPara();
        if (eventPara != null) {
            stmt.bindString(12, eventPara);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(13, platform);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(14, channelId);
        }
 
        String timeStart = entity.getTimeStart();
        if (timeStart != null) {
            stmt.bindString(15, timeStart);
        }
 
        String timeEnd = entity.getTimeEnd();
        if (timeEnd != null) {
            stmt.bindString(16, timeEnd);
        }
 
        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(17, os);
        }
 
        String osVersion = entity.getOsVersion();
        if (osVersion != null) {
            stmt.bindString(18, osVersion);
        }
 
        String osLanguage = entity.getOsLanguage();
        if (osLanguage != null) {
            stmt.bindString(19, osLanguage);
        }
 
        String screenWidth = entity.getScreenWidth();
        if (screenWidth != null) {
            stmt.bindString(20, screenWidth);
        }
 
        String screenHeight = entity.getScreenHeight();
        if (screenHeight != null) {
            stmt.bindString(21, screenHeight);
        }
 
        String networkType = entity.getNetworkType();
        if (networkType != null) {
            stmt.bindString(22, networkType);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(23, appVersion);
        }
 
        String deviceManufacturer = entity.getDeviceManufacturer();
        if (deviceManufacturer != null) {
            stmt.bindString(24, deviceManufacturer);
        }
 
        String deviceModel = entity.getDeviceModel();
        if (deviceModel != null) {
            stmt.bindString(25, deviceModel);
        }
 
        String screenName = entity.getScreenName();
        if (screenName != null) {
            stmt.bindString(26, screenName);
        }
 
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(27, pageId);
        }
 
        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(28, pageName);
        }
 
        String referPageId = entity.getReferPageId();
        if (referPageId != null) {
            stmt.bindString(29, referPageId);
        }
 
        String referPageName = entity.getReferPageName();
        if (referPageName != null) {
            stmt.bindString(30, referPageName);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(31, duration);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(32, content);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(33, linkUrl);
        }
 
        String expand = entity.getExpand();
        if (expand != null) {
            // Index 34 is the last placeholder, one for each column declared in createTable.
            stmt.bindString(34, expand);
        }
    }

    /**
     * Performs the same binding as the overload above, but for Android's SQLiteStatement. The base
     * class calls whichever overload fits the statement it holds, so any column change must be
     * mirrored here with the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TrackerEvent entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String libVersion = entity.getLibVersion();
        if (libVersion != null) {
            stmt.bindString(2, libVersion);
        }
        // TRACKER_TYPE is bound unconditionally here too, so both paths store a zero value as 0,
        // never as NULL.
        stmt.bindLong(3, entity.getTrackerType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(5, deviceId);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(6, appId);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(7, sessionId);
        }
 
        String eventTimeStart = entity.getEventTimeStart();
        if (eventTimeStart != null) {
            stmt.bindString(8, eventTimeStart);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(9, eventId);
        }
 
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(10, eventType);
        }
 
        String eventValue = entity.getEventValue();
        if (eventValue != null) {
            stmt.bindString(11, eventValue);
        }
 
        String eventPara = entity.getEventPara();
        if (eventPara != null) {
            stmt.bindString(12, eventPara);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(13, platform);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(14, channelId);
        }
 
        String timeStart = entity.getTimeStart();
        if (timeStart != null) {
            stmt.bindString(15, timeStart);
        }
 
        String timeEnd = entity.getTimeEnd();
        if (timeEnd != null) {
            stmt.bindString(16, timeEnd);
        }
 
        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(17, os);
        }
 
        String osVersion = entity.getOsVersion();
        if (osVersion != null) {
            stmt.bindString(18, osVersion);
        }
 
        String osLanguage = entity.getOsLanguage();
        if (osLanguage != null) {
            stmt.bindString(19, osLanguage);
        }
 
        String screenWidth = entity.getScreenWidth();
        if (screenWidth != null) {
            stmt.bindString(20, screenWidth);
        }
 
        String screenHeight = entity.getScreenHeight();
        if (screenHeight != null) {
            stmt.bindString(21, screenHeight);
        }
 
        String networkType = entity.getNetworkType();
        if (networkType != null) {
            stmt.bindString(22, networkType);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(23, appVersion);
        }
 
        String deviceManufacturer = entity.getDeviceManufacturer();
        if (deviceManufacturer != null) {
            stmt.bindString(24, deviceManufacturer);
        }
 
        String deviceModel = entity.getDeviceModel();
        if (deviceModel != null) {
            stmt.bindString(25, deviceModel);
        }
 
        String screenName = entity.getScreenName();
        if (screenName != null) {
            stmt.bindString(26, screenName);
        }
 
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(27, pageId);
        }
 
        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(28, pageName);
        }
 
        String referPageId = entity.getReferPageId();
        if (referPageId != null) {
            stmt.bindString(29, referPageId);
        }
 
        String referPageName = entity.getReferPageName();
        if (referPageName != null) {
            stmt.bindString(30, referPageName);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(31, duration);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(32, content);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(33, linkUrl);
        }
 
        // Indexes run from 1 to 34 in the same order as the overload above; expand, for example,
        // is ordinal 33 and parameter 34 in both.
        String expand = entity.getExpand();
        if (expand != null) {
            stmt.bindString(34, expand);
        }
    }

    /**
     * Returns the primary key of the current row from the first column of this entity's block. The
     * offset is where that block starts, so a query that places this table's columns after another
     * table's passes a non-zero offset. A NULL _id yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TrackerEvent readEntity(Cursor cursor, int offset) {
        // Builds a new TrackerEvent from one cursor row, passing the 34 column values to the
        // constructor in column order. Each column is read at offset plus its ordinal: with offset
        // 5, id comes from column 5 and expand from column 38. SQL NULL becomes a Java null for
        // every column except TRACKER_TYPE, which is read directly with getInt because the schema
        // declares it NOT NULL.
        TrackerEvent entity = new TrackerEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // libVersion
            cursor.getInt(offset + 2), // trackerType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // appId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sessionId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // eventTimeStart
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // eventId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // eventType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // eventValue
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // eventPara
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // platform
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // channelId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // timeStart
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // timeEnd
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // os
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // osVersion
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // osLanguage
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // screenWidth
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // screenHeight
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // networkType
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // appVersion
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // deviceManufacturer
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // deviceModel
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // screenName
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // pageId
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // pageName
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // referPageId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // referPageName
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // duration
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // content
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // linkUrl
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // expand
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrackerEvent entity, int offset) {
        // Refills an existing entity in place instead of allocating a new one, using the same
        // offset rule and column order as the readEntity above. Every field is overwritten, so a
        // field whose column is NULL is set to null rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLibVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Set without a null check, in step with the NOT NULL TRACKER_TYPE column.
        entity.setTrackerType(cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAppId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSessionId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEventTimeStart(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEventId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEventType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEventValue(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEventPara(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPlatform(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setChannelId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTimeStart(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTimeEnd(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOs(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOsVersion(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOsLanguage(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setScreenWidth(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setScreenHeight(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setNetworkType(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAppVersion(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDeviceManufacturer(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDeviceModel(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setScreenName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPageId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPageName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setReferPageId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setReferPageName(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setDuration(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setContent(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setLinkUrl(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // Column offset+33 ends this entity's block; in a query that lists another entity's
        // columns after these, that entity's columns would start at offset+34.
        entity.setExpand(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TrackerEvent entity, long rowId) {
        // The base class calls this after an insert, passing the row id SQLite reported. Because
        // _id is an INTEGER PRIMARY KEY and so an alias of the rowid, rowId is the new _id value;
        // the first insert into a newly created table gives rowId 1, and the entity's id becomes
        // 1. The returned value serves as the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TrackerEvent entity) {
        // A null entity gives a null key instead of an exception. A non-null entity that was never
        // inserted and never had an id set also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TrackerEvent entity) {
        // Reports whether the entity already carries an id, for example after updateKeyAfterInsert
        // or readEntity. Unlike getKey, it dereferences entity directly, so it expects a non-null
        // argument.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always returns true, reporting entities of this type as changeable in place through
        // setters, which both updateKeyAfterInsert and the in-place readEntity rely on.
        return true;
    }
    
}
