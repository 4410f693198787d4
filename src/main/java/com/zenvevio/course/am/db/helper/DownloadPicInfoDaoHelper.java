/*
 * Static helpers over the DownloadPicInfoBean DAO, fetched anew from the shared DaoManager session
 * on every call. Rows are inserted one at a time, read back by lesson id, and deleted either one
 * path at a time or all at once.
 */
package com.zenvevio.course.am.db.helper;

import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.db.bean.DownloadPicInfoBean;
import com.zenvevio.course.am.db.bean.DownloadPicInfoBeanDao;

import java.util.List;

/**
 * Pictures uploaded in a lesson, looked up by lesson id.
 */
public class DownloadPicInfoDaoHelper {

    public static DownloadPicInfoBeanDao getDao() {
        return DaoManager.getDaoSession().getDownloadPicInfoBeanDao();
    }

    public static void insert(DownloadPicInfoBean bean) {
        if (bean != null) {
            // A null bean is ignored rather than passed to the DAO.
            getDao().insert(bean);
        }
    }

    public static List<DownloadPicInfoBean> getByLessonId(String lessonId) {
        return getDao().queryBuilder().where(DownloadPicInfoBeanDao.Properties.LessonId.eq(lessonId)).list();
    }

    public static void delete(String lessonId, String localPath) {
        // Deletes only the rows matching both the lesson id and the local path.
        getDao().queryBuilder()
                .where(DownloadPicInfoBeanDao.Properties.LessonId.eq(lessonId),
                        DownloadPicInfoBeanDao.Properties.Local_path.eq(localPath))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The bulk delete leaves cached entities in greenDAO's identity scope, so the cache is
        // cleared to keep later reads from returning deleted rows.
        getDao().detachAll();
    }

    public static void deleteAll() {
        getDao().deleteAll();
    }
}
