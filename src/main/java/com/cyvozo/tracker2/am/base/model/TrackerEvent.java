/*
 * Persistent and serializable record of one analytics event. greenDAO maps each field to a column
 * of its table, and the same object is serialized as one element of the upload array. Apart from
 * the generated id and the integer trackerType, every attribute is stored as a string, including
 * numeric-looking ones such as screen size and duration, so callers format values before setting
 * them. The all-arguments constructor sets every field at once, as when rebuilding an event from a
 * stored row. The empty constructor plus setters build an event step by step.
 */
package com.cyvozo.tracker2.am.base.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One tracker record (table TRACKER_EVENT, see TrackerEventDao). Gson writes the field names as
 * the JSON keys of the upload.
 */
@Entity
public class TrackerEvent {
    /**
     * The key is a boxed Long so a new event can carry null, which lets SQLite assign the key on
     * insert and write it back to this field. With autoincrement, the ids of deleted,
     * already-uploaded rows are not reused for later events.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Gson uses these field names as JSON keys, and greenDAO derives the column names from them.
     * Renaming a field therefore changes both the upload format and the table layout, and a table
     * change also needs SCHEMA_VERSION in DaoMaster raised.
     */
    private String libVersion;
    /**
     * A primitive int, so an event built without a type stores 0 rather than null.
     */
    private int trackerType;
    /**
     * userId through sessionId are plain strings taken as given. Nothing here checks or trims any
     * field, and null is stored as a null column.
     */
    private String userId;
    private String deviceId;
    private String appId;
    private String sessionId;
    /**
     * This time value, like timeStart and timeEnd below, is text, so any sorting or arithmetic on
     * it needs parsing by whoever reads it.
     */
    private String eventTimeStart;
    private String eventId;
    private String eventType;
    private String eventValue;
    private String eventPara;
    private String platform;
    private String channelId;
    private String timeStart;
    private String timeEnd;
    /**
     * os through deviceModel describe the device as it was when the event was filled; nothing in
     * this class refreshes them later.
     */
    private String os;
    private String osVersion;
    private String osLanguage;
    /**
     * Screen size is text too, so a width of 1080 has to be passed as the string form of that
     * number.
     */
    private String screenWidth;
    private String screenHeight;
    private String networkType;
    private String appVersion;
    private String deviceManufacturer;
    private String deviceModel;
    /**
     * The page fields are independent strings; nothing here checks that pageId and pageName, or
     * the two refer fields, belong together.
     */
    private String screenName;
    private String pageId;
    private String pageName;
    private String referPageId;
    private String referPageName;
    /**
     * Duration is also text; its unit is whatever the code that fills it chooses.
     */
    private String duration;
    private String content;
    private String linkUrl;
    private String expand;

    /**
     * Parameters follow the field declaration order one for one. Swapping two adjacent String
     * arguments still compiles but stores the values in the wrong columns, so call sites must stay
     * aligned with this list.
     */
    public TrackerEvent(Long id,
            String libVersion,
            int trackerType,
            String userId,
            String deviceId,
            String appId,
            String sessionId,
            String eventTimeStart,
            String eventId,
            String eventType,
            String eventValue,
            String eventPara,
            String platform,
            String channelId,
            String timeStart,
            String timeEnd,
            String os,
            String osVersion,
            String osLanguage,
            String screenWidth,
            String screenHeight,
            String networkType,
            String appVersion,
            String deviceManufacturer,
            String deviceModel,
            String screenName,
            String pageId,
            String pageName,
            String referPageId,
            String referPageName,
            String duration,
            String content,
            String linkUrl,
            String expand) {
        this.id = id;
        this.libVersion = libVersion;
        this.trackerType = trackerType;
        this.userId = userId;
        this.deviceId = deviceId;
        this.appId = appId;
        this.sessionId = sessionId;
        this.eventTimeStart = eventTimeStart;
        this.eventId = eventId;
        this.eventType = eventType;
        this.eventValue = eventValue;
        this.eventPara = eventPara;
        this.platform = platform;
        this.channelId = channelId;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.os = os;
        this.osVersion = osVersion;
        this.osLanguage = osLanguage;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.networkType = networkType;
        this.appVersion = appVersion;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.screenName = screenName;
        this.pageId = pageId;
        this.pageName = pageName;
        this.referPageId = referPageId;
        this.referPageName = referPageName;
        this.duration = duration;
        this.content = content;
        this.linkUrl = linkUrl;
        this.expand = expand;
    }

    /**
     * Lets an event be built empty and filled through setters. Every field starts as null except
     * trackerType, which starts at 0.
     */
    public TrackerEvent() {
    }

    public Long getId() {
        // Null until the event has been inserted; after that it holds the row key.
        return this.id;
    }

    public void setId(Long id) {
        // Setting a non-null id on a new event makes the insert use that key instead of a
        // generated one.
        this.id = id;
    }

    public String getLibVersion() {
        return this.libVersion;
    }

    public void setLibVersion(String libVersion) {
        this.libVersion = libVersion;
    }

    public int getTrackerType() {
        return this.trackerType;
    }

    public void setTrackerType(int trackerType) {
        this.trackerType = trackerType;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getEventTimeStart() {
        return this.eventTimeStart;
    }

    public void setEventTimeStart(String eventTimeStart) {
        this.eventTimeStart = eventTimeStart;
    }

    public String getEventId() {
        return this.eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventType() {
        return this.eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventValue() {
        return this.eventValue;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public String getEventPara() {
        return this.eventPara;
    }

    public void setEventPara(String eventPara) {
        this.eventPara = eventPara;
    }

    public String getPlatform() {
        return this.platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTimeStart() {
        return this.timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return this.timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getOs() {
        return this.os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOsLanguage() {
        return this.osLanguage;
    }

    public void setOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
    }

    public String getScreenWidth() {
        return this.screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getScreenHeight() {
        return this.screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getNetworkType() {
        return this.networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceManufacturer() {
        return this.deviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getScreenName() {
        return this.screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getPageId() {
        return this.pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageName() {
        return this.pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getReferPageId() {
        return this.referPageId;
    }

    public void setReferPageId(String referPageId) {
        this.referPageId = referPageId;
    }

    public String getReferPageName() {
        return this.referPageName;
    }

    public void setReferPageName(String referPageName) {
        this.referPageName = referPageName;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getExpand() {
        return this.expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    @Override
    public String toString() {
        // Prints only the id, type, event id, page id and screen name, so log lines stay short and
        // leave out the user, device and content fields.
        return "TrackerEvent{id=" + id + ", trackerType=" + trackerType + ", eventId=" + eventId
                + ", pageId=" + pageId + ", screenName=" + screenName + "}";
    }
}
