/*
 * Builds one DAO per entity for a session and registers each under its entity class so the base
 * session can route generic calls. The constructor takes the configs that DaoMaster registered,
 * clones each one, and gives the clone its own identity scope before creating the DAO that uses
 * it. clear empties those scopes. The getters return the same DAO instances for the whole life of
 * the session.
 */
package com.zenvevio.course.am.db.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAOs of this schema.
 *
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configs; each one holds this session's identity scope.
     */
    private final DaoConfig userCenterBeanDaoConfig;
    private final DaoConfig lessonMP3BeanDaoConfig;
    private final DaoConfig lessonInfoBeanDaoConfig;
    private final DaoConfig userInfoBeanDaoConfig;
    private final DaoConfig downloadPicInfoBeanDaoConfig;
    private final DaoConfig searchHistoryRecordBeanDaoConfig;

    private final UserCenterBeanDao userCenterBeanDao;
    private final LessonMP3BeanDao lessonMP3BeanDao;
    private final LessonInfoBeanDao lessonInfoBeanDao;
    private final UserInfoBeanDao userInfoBeanDao;
    private final DownloadPicInfoBeanDao downloadPicInfoBeanDao;
    private final SearchHistoryRecordBeanDao searchHistoryRecordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from touching the config held in DaoMaster's map, which
        // other sessions also copy. If a DAO class were missing from the map, get would return
        // null and clone would throw NullPointerException.
        userCenterBeanDaoConfig = daoConfigMap.get(UserCenterBeanDao.class).clone();
        userCenterBeanDaoConfig.initIdentityScope(type);

        lessonMP3BeanDaoConfig = daoConfigMap.get(LessonMP3BeanDao.class).clone();
        lessonMP3BeanDaoConfig.initIdentityScope(type);

        lessonInfoBeanDaoConfig = daoConfigMap.get(LessonInfoBeanDao.class).clone();
        lessonInfoBeanDaoConfig.initIdentityScope(type);

        userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanDaoConfig.initIdentityScope(type);

        downloadPicInfoBeanDaoConfig = daoConfigMap.get(DownloadPicInfoBeanDao.class).clone();
        downloadPicInfoBeanDaoConfig.initIdentityScope(type);

        searchHistoryRecordBeanDaoConfig = daoConfigMap.get(SearchHistoryRecordBeanDao.class).clone();
        searchHistoryRecordBeanDaoConfig.initIdentityScope(type);

        // The DAOs are created only after their configs have an identity scope, because each DAO
        // is bound to its config when it is constructed.
        userCenterBeanDao = new UserCenterBeanDao(userCenterBeanDaoConfig, this);
        lessonMP3BeanDao = new LessonMP3BeanDao(lessonMP3BeanDaoConfig, this);
        lessonInfoBeanDao = new LessonInfoBeanDao(lessonInfoBeanDaoConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig, this);
        downloadPicInfoBeanDao = new DownloadPicInfoBeanDao(downloadPicInfoBeanDaoConfig, this);
        searchHistoryRecordBeanDao = new SearchHistoryRecordBeanDao(searchHistoryRecordBeanDaoConfig, this);

        // Registration maps each entity class to its DAO, which lets base-class methods such as
        // insert(entity) find the right DAO from the object's class.
        registerDao(UserCenterBean.class, userCenterBeanDao);
        registerDao(LessonMP3Bean.class, lessonMP3BeanDao);
        registerDao(LessonInfoBean.class, lessonInfoBeanDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
        registerDao(DownloadPicInfoBean.class, downloadPicInfoBeanDao);
        registerDao(SearchHistoryRecordBean.class, searchHistoryRecordBeanDao);
    }

    public void clear() {
        // Clearing the scopes drops cached entities, so later queries read rows from the database
        // again instead of returning objects loaded earlier.
        userCenterBeanDaoConfig.clearIdentityScope();
        lessonMP3BeanDaoConfig.clearIdentityScope();
        lessonInfoBeanDaoConfig.clearIdentityScope();
        userInfoBeanDaoConfig.clearIdentityScope();
        downloadPicInfoBeanDaoConfig.clearIdentityScope();
        searchHistoryRecordBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor; no DAO is created lazily.
     */
    public UserCenterBeanDao getUserCenterBeanDao() {
        return userCenterBeanDao;
    }

    public LessonMP3BeanDao getLessonMP3BeanDao() {
        return lessonMP3BeanDao;
    }

    public LessonInfoBeanDao getLessonInfoBeanDao() {
        return lessonInfoBeanDao;
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }

    public DownloadPicInfoBeanDao getDownloadPicInfoBeanDao() {
        return downloadPicInfoBeanDao;
    }

    public SearchHistoryRecordBeanDao getSearchHistoryRecordBeanDao() {
        return searchHistoryRecordBeanDao;
    }

}
