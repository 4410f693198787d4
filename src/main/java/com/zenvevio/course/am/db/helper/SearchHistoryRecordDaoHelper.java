/*
 * Stores and reads search history rows for the current user. insert stamps each row with the user
 * id from UserInfoDaoHelper before an insert-or-replace. getAll filters on that id and sorts by
 * time, newest first. deleteAll removes exactly the rows getAll returns.
 */
package com.zenvevio.course.am.db.helper;

import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.db.bean.SearchHistoryRecordBean;
import com.zenvevio.course.am.db.bean.SearchHistoryRecordBeanDao;

import java.util.List;

public class SearchHistoryRecordDaoHelper {
    public static SearchHistoryRecordBeanDao getDao() {
        return DaoManager.getDaoSession().getSearchHistoryRecordBeanDao();
    }

    public static void insert(SearchHistoryRecordBean searchHistoryRecordBean) {
        if (searchHistoryRecordBean != null) {
            searchHistoryRecordBean.setUserId(UserInfoDaoHelper.getUserId());
        }
        getDao().insertOrReplace(searchHistoryRecordBean);
    }

    public static List<SearchHistoryRecordBean> getAll() {
        return getDao().queryBuilder().where(SearchHistoryRecordBeanDao.Properties.UserId.eq(UserInfoDaoHelper.getUserId())).orderDesc(SearchHistoryRecordBeanDao.Properties.Time).list();
    }

    public static void deleteAll() {
        List<SearchHistoryRecordBean> list = getAll();
        // The rows are removed in one transaction, and rows stamped with other user ids are kept.
        getDao().deleteInTx(list);
    }
}
