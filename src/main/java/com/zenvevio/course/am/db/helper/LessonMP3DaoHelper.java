package com.zenvevio.course.am.db.helper;

import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.db.bean.LessonMP3Bean;
import com.zenvevio.course.am.db.bean.LessonMP3BeanDao;

/**
 * Holds at most one row: the last lesson entered, until its end has been reported.
 */
public class LessonMP3DaoHelper {

    public static LessonMP3BeanDao getDao() {
        return DaoManager.getDaoSession().getLessonMP3BeanDao();
    }

    public static void insert(LessonMP3Bean bean) {
        if (bean != null) {
            bean.setId(1L);
            getDao().insertOrReplace(bean);
        }
    }

    public static LessonMP3Bean get() {
        return getDao().queryBuilder().limit(1).unique();
    }

    public static void delete() {
        getDao().deleteAll();
    }
}
