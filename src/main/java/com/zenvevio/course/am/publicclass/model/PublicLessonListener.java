package com.zenvevio.course.am.publicclass.model;

import com.zenvevio.course.am.publicclass.bean.PublicLessonBean;

/**
 * Result of a public-class list request.
 */
public interface PublicLessonListener {
    void showContent(PublicLessonBean publicLessonBean);

    void showFail(String str);
}
