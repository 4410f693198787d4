package com.zenvevio.course.am.publicclass.view;

import com.zenvevio.course.am.publicclass.bean.PublicLessonBean;

/**
 * A list of public classes (my public classes).
 */
public interface PublicLessonView {
    void showSuccessData(PublicLessonBean result);

    void showFailData(String msg);
}
