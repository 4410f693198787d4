/*
 * Per-session access point to the tracker event DAO. It clones the shared TrackerEventDao config,
 * attaches an identity scope of the requested type, and registers the DAO so the base session's
 * entity methods route TrackerEvent to it.
 */
package com.cyvozo.tracker2.am.base.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.cyvozo.tracker2.am.base.model.TrackerEvent;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig trackerEventDaoConfig;

    private final TrackerEventDao trackerEventDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so each session gets its own identity scope. Initialising the
        // shared config instead would let sessions share cached entities.
        trackerEventDaoConfig = daoConfigMap.get(TrackerEventDao.class).clone();
        trackerEventDaoConfig.initIdentityScope(type);

        trackerEventDao = new TrackerEventDao(trackerEventDaoConfig, this);

        registerDao(TrackerEvent.class, trackerEventDao);
    }

    public void clear() {
        trackerEventDaoConfig.clearIdentityScope();
    }

    public TrackerEventDao getTrackerEventDao() {
        return trackerEventDao;
    }

}
