package com.zenvevio.course.am.db.helper;

import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.bean.LessonInfoBeanDao;
import com.zenvevio.course.am.download.bean.SubjectTextBean;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Offline lessons of the current user (UserInfoDaoHelper.getUserId()). Download states: 1 waiting,
 * 2 loading, 3 and 8 done, 4 paused, 5 and 6 failed.
 */
public class LessonInfoDaoHelper {
    public static final String SUBJECT_ALL = "全部";

    public static LessonInfoBeanDao getDao() {
        return DaoManager.getDaoSession().getLessonInfoBeanDao();
    }

    private static QueryBuilder<LessonInfoBean> userQuery() {
        return getDao().queryBuilder().where(LessonInfoBeanDao.Properties.UserId.eq(UserInfoDaoHelper.getUserId()));
    }

    public static LessonInfoBean get(String uid) {
        return userQuery().where(LessonInfoBeanDao.Properties.Uid.eq(uid)).unique();
    }

    public static List<LessonInfoBean> getAll() {
        return userQuery().orderAsc(LessonInfoBeanDao.Properties.CreateTime).list();
    }

    /**
     * Downloads that are done (states 3 and 8), newest first.
     */
    public static List<LessonInfoBean> getCompleteList() {
        return userQuery().where(LessonInfoBeanDao.Properties.State.in(3, 8))
                .orderDesc(LessonInfoBeanDao.Properties.CreateTime).list();
    }

    /**
     * Done downloads of one subject, year and month; a null argument does not filter.
     */
    public static List<LessonInfoBean> getCompletedList(String subject, String year, String month) {
        QueryBuilder<LessonInfoBean> qb = userQuery().where(LessonInfoBeanDao.Properties.State.in(3, 8));
        if (subject != null) {
            qb.where(LessonInfoBeanDao.Properties.Subject.eq(subject));
        }
        if (year != null) {
            qb.where(LessonInfoBeanDao.Properties.Year.eq(year));
        }
        if (month != null) {
            qb.where(LessonInfoBeanDao.Properties.Month.eq(month));
        }
        return qb.orderDesc(LessonInfoBeanDao.Properties.StartTime).list();
    }

    /**
     * The download queue: every added lesson that is not done (waiting, loading, paused, failed).
     */
    public static List<LessonInfoBean> getAddedLoadList() {
        return userQuery().where(LessonInfoBeanDao.Properties.State.in(1, 2, 4, 5, 6))
                .orderAsc(LessonInfoBeanDao.Properties.CreateTime).list();
    }

    /**
     * Lessons waiting or loading (states 1 and 2).
     */
    public static List<LessonInfoBean> getLoadingIdleList() {
        return userQuery().where(LessonInfoBeanDao.Properties.State.in(1, 2))
                .orderAsc(LessonInfoBeanDao.Properties.CreateTime).list();
    }

    public static boolean isCompleted(String uid) {
        LessonInfoBean bean = get(uid);
        return bean != null && (bean.getState() == 3 || bean.getState() == 8);
    }

    /**
     * Years of the done downloads, newest first, each with its months (ArrayList values).
     */
    public static Map<String, List<String>> getYearMonth() {
        Map<String, List<String>> map = new LinkedHashMap<>();
        List<LessonInfoBean> list = userQuery().where(LessonInfoBeanDao.Properties.State.in(3, 8))
                .orderDesc(LessonInfoBeanDao.Properties.Year, LessonInfoBeanDao.Properties.Month).list();
        for (LessonInfoBean bean : list) {
            if (bean.getYear() == null || bean.getMonth() == null) {
                continue;
            }
            List<String> months = map.get(bean.getYear());
            if (months == null) {
                months = new ArrayList<>();
                map.put(bean.getYear(), months);
            }
            if (!months.contains(bean.getMonth())) {
                months.add(bean.getMonth());
            }
        }
        return map;
    }

    /**
     * Subjects of the done downloads in a year and month (null: any), led by "全部"; empty when
     * there is none.
     */
    public static List<SubjectTextBean> getSubjectList(String year, String month) {
        List<SubjectTextBean> subjects = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (LessonInfoBean bean : getCompletedList(null, year, month)) {
            if (bean.getSubject() != null && !seen.contains(bean.getSubject())) {
                seen.add(bean.getSubject());
                subjects.add(subjectText(bean.getSubject(), bean.getSubjectText()));
            }
        }
        if (!subjects.isEmpty()) {
            subjects.add(0, subjectText(SUBJECT_ALL, SUBJECT_ALL));
        }
        return subjects;
    }

    private static SubjectTextBean subjectText(String subject, String text) {
        SubjectTextBean bean = new SubjectTextBean();
        bean.setSubject(subject);
        bean.setSubjectText(text);
        return bean;
    }

    /**
     * Stores the lesson for the current user, replacing the row of the same uid; returns its pid.
     */
    public static long insertOrReplace(LessonInfoBean bean) {
        bean.setUserId(UserInfoDaoHelper.getUserId());
        return getDao().insertOrReplace(bean);
    }

    public static void update(LessonInfoBean bean) {
        getDao().update(bean);
    }

    public static void delete(LessonInfoBean bean) {
        getDao().delete(bean);
    }
}
