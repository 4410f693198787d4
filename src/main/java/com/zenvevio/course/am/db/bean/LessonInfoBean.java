/*
 * greenDAO entity holding one lesson's details together with its download progress and the owning
 * user id. Scalar fields map to their own columns. The two string lists, the teacher and the
 * course documents are each turned into a single text column by a converter, and selected lives
 * only in memory. The all-fields constructor takes every stored field in column order. The empty
 * constructor plus setters serves code that fills the bean field by field.
 */
package com.zenvevio.course.am.db.bean;

import com.zenvevio.course.am.db.converter.CourseDocListCover;
import com.zenvevio.course.am.db.converter.StringListCover;
import com.zenvevio.course.am.db.converter.TeacherCover;
import com.zenvevio.course.am.download.bean.CourseDoc;
import com.zenvevio.course.am.download.bean.TeacherBean;

import java.util.List;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A lesson of the replay list and its offline download: state 0 none, 1 waiting, 2 loading, 3/8 done, 4 paused, 5/6 failed, 7 removed.
 */
@Entity
public class LessonInfoBean {
    /**
     * The row key. A null pid lets the database assign one on insert, and greenDAO then sets it on
     * the bean.
     */
    @Id
    private Long pid;
    private String userId;
    private String uid;
    /**
     * progress, state and speed are ordinary columns, so their last written values stay with the
     * row.
     */
    private float progress;
    /**
     * Holds the raw code listed in the class comment. Both 3 and 8 mean done and both 5 and 6 mean
     * failed, so checks for either outcome must test both values.
     */
    private int state;
    private String speed;
    /**
     * Held as an int, so whatever unit it stores cannot go above 2147483647.
     */
    private int totalSize;
    private int id;
    private String subject;
    private String type;
    private String lessonType;
    private String courseId;
    private String courseName;
    private String clientState;
    private String slideHash;
    private int duration;
    private int fileType;
    private long endTime;
    private long startTime;
    private boolean isRegularLesson;
    private String keyPoint;
    private String subjectText;
    private String subjectColor;
    /**
     * Year and month are kept as text. Compared as strings, a month "10" sorts before "9".
     */
    private String year;
    private String month;
    private long createTime;
    private int jsonState;
    private boolean hasLessonTeacherSummary;
    /**
     * StringListCover turns the whole list into one text column on write and back into a list on
     * read. Changing the element type needs a converter that matches it.
     */
    @Convert(converter = StringListCover.class, columnType = String.class)
    private List<String> fileUrl;
    /**
     * The teacher object is stored as one text column through TeacherCover.
     */
    @Convert(converter = TeacherCover.class, columnType = String.class)
    private TeacherBean teacher;
    /**
     * The course documents are stored as one text column through CourseDocListCover.
     */
    @Convert(converter = CourseDocListCover.class, columnType = String.class)
    private List<CourseDoc> courseDoc;
    /**
     * Uses the same conversion as fileUrl.
     */
    @Convert(converter = StringListCover.class, columnType = String.class)
    private List<String> jsonImgList;
    /**
     * Selection in the edit mode of the download lists; not stored.
     */
    @Transient
    private boolean selected;

    /**
     * Takes every stored field in column order but leaves out selected, so a bean built here
     * starts unselected.
     */
    public LessonInfoBean(Long pid, String userId, String uid, float progress, int state, String speed, int totalSize, int id, String subject, String type, String lessonType, String courseId, String courseName, String clientState, String slideHash, int duration, int fileType, long endTime, long startTime, boolean isRegularLesson, String keyPoint, String subjectText, String subjectColor, String year, String month, long createTime, int jsonState, boolean hasLessonTeacherSummary, List<String> fileUrl, TeacherBean teacher, List<CourseDoc> courseDoc, List<String> jsonImgList) {
        this.pid = pid;
        this.userId = userId;
        this.uid = uid;
        this.progress = progress;
        this.state = state;
        this.speed = speed;
        this.totalSize = totalSize;
        this.id = id;
        this.subject = subject;
        this.type = type;
        this.lessonType = lessonType;
        this.courseId = courseId;
        this.courseName = courseName;
        this.clientState = clientState;
        this.slideHash = slideHash;
        this.duration = duration;
        this.fileType = fileType;
        this.endTime = endTime;
        this.startTime = startTime;
        this.isRegularLesson = isRegularLesson;
        this.keyPoint = keyPoint;
        this.subjectText = subjectText;
        this.subjectColor = subjectColor;
        this.year = year;
        this.month = month;
        this.createTime = createTime;
        this.jsonState = jsonState;
        this.hasLessonTeacherSummary = hasLessonTeacherSummary;
        this.fileUrl = fileUrl;
        this.teacher = teacher;
        this.courseDoc = courseDoc;
        this.jsonImgList = jsonImgList;
    }

    /**
     * Every number starts at 0, every flag at false and every reference at null until a setter
     * runs.
     */
    public LessonInfoBean() {
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * Returns only the raw code; callers compare it against the values in the class comment.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLessonType() {
        return lessonType;
    }

    public void setLessonType(String lessonType) {
        this.lessonType = lessonType;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getClientState() {
        return clientState;
    }

    public void setClientState(String clientState) {
        this.clientState = clientState;
    }

    public String getSlideHash() {
        return slideHash;
    }

    public void setSlideHash(String slideHash) {
        this.slideHash = slideHash;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Uses the get prefix with the full field name rather than the isRegularLesson form;
     * getHasLessonTeacherSummary follows the same pattern.
     */
    public boolean getIsRegularLesson() {
        return isRegularLesson;
    }

    public void setIsRegularLesson(boolean isRegularLesson) {
        this.isRegularLesson = isRegularLesson;
    }

    public String getKeyPoint() {
        return keyPoint;
    }

    public void setKeyPoint(String keyPoint) {
        this.keyPoint = keyPoint;
    }

    public String getSubjectText() {
        return subjectText;
    }

    public void setSubjectText(String subjectText) {
        this.subjectText = subjectText;
    }

    public String getSubjectColor() {
        return subjectColor;
    }

    public void setSubjectColor(String subjectColor) {
        this.subjectColor = subjectColor;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getJsonState() {
        return jsonState;
    }

    public void setJsonState(int jsonState) {
        this.jsonState = jsonState;
    }

    public boolean getHasLessonTeacherSummary() {
        return hasLessonTeacherSummary;
    }

    public void setHasLessonTeacherSummary(boolean hasLessonTeacherSummary) {
        this.hasLessonTeacherSummary = hasLessonTeacherSummary;
    }

    public List<String> getFileUrl() {
        return fileUrl;
    }

    /**
     * Stores the given list itself, so later changes to that list show up in the bean.
     */
    public void setFileUrl(List<String> fileUrl) {
        this.fileUrl = fileUrl;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    /**
     * Stores the given object as is, the same as the list setters.
     */
    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public List<CourseDoc> getCourseDoc() {
        return courseDoc;
    }

    public void setCourseDoc(List<CourseDoc> courseDoc) {
        this.courseDoc = courseDoc;
    }

    public List<String> getJsonImgList() {
        return jsonImgList;
    }

    public void setJsonImgList(List<String> jsonImgList) {
        this.jsonImgList = jsonImgList;
    }

    /**
     * Not part of the table. A bean that is read back or built with the full constructor reads
     * false until setSelected is called.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
