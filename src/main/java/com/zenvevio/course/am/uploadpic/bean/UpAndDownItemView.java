package com.zenvevio.course.am.uploadpic.bean;

/**
 * A row of the in-lesson picture list: a picture being uploaded now ({@link UploadPicDataBean}) or
 * one recorded earlier for the lesson ({@code db.bean.DownloadPicInfoBean}).
 */
public interface UpAndDownItemView {
}
