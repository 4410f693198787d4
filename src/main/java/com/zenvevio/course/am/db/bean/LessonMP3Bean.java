/*
 * Carries one row of the LESSON_MP3_BEAN table: a nullable id, a lesson uid, a phone string and an
 * end time as a long. LessonMP3BeanDao builds it through the four-argument constructor when
 * reading a row, refills an existing bean through the setters, and writes the new row id back
 * after an insert.
 */
package com.zenvevio.course.am.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The lesson whose end still has to be reported (uid, end time, phone); UploadLesoonMP3Service sends and deletes it.
 */
@Entity
public class LessonMP3Bean {
    /**
     * Null until the row is inserted; a non-null id is what makes the DAO treat the bean as an
     * existing row.
     */
    @Id
    private Long id;
    private String lessonUid;
    private String userPhone;
    /**
     * Primitive, so it is never null, and a bean made with the empty constructor holds 0 until it
     * is set.
     */
    private long endTime;

    public LessonMP3Bean(Long id, String lessonUid, String userPhone, long endTime) {
        this.id = id;
        this.lessonUid = lessonUid;
        this.userPhone = userPhone;
        this.endTime = endTime;
    }

    public LessonMP3Bean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
