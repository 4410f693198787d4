/*
 * greenDAO entity for one row of DOWNLOAD_PIC_INFO_BEAN, which DownloadPicInfoBeanDao reads and
 * writes. The same object also serves as an UpAndDownItemView.
 */
package com.zenvevio.course.am.db.bean;

import com.zenvevio.course.am.uploadpic.bean.UpAndDownItemView;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A picture uploaded during a lesson (lesson id, server url, local file path).
 */
@Entity
public class DownloadPicInfoBean implements UpAndDownItemView {
    /**
     * Null until the row is inserted; the DAO then writes the new row id back into this field.
     */
    @Id
    private Long id;
    private String lessonId;
    private String url;
    /**
     * Stored in the LOCAL_PATH column.
     */
    private String local_path;

    /**
     * The parameters follow the table's column order, which is the order the DAO uses when it
     * builds an entity from a cursor row.
     */
    public DownloadPicInfoBean(Long id, String lessonId, String url, String local_path) {
        this.id = id;
        this.lessonId = lessonId;
        this.url = url;
        this.local_path = local_path;
    }

    public DownloadPicInfoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }
}
