/*
 * Drives two activities through their lifecycles under Robolectric and reads the tracker's own
 * database to check the page events they produce. Each screen registers ZMTrackerActivityObserver,
 * the tracker starts in release mode so events stay stored, and the first screen is paused before
 * the second resumes. The test then checks the order of the stored pages, their ids, the second
 * page's duration and that page's referrer.
 */
package com.cyvozo.tracker2.am.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cyvozo.tracker2.am.base.dao.DaoMaster;
import com.cyvozo.tracker2.am.base.dao.TrackerEventDao;
import com.cyvozo.tracker2.am.base.model.TrackerEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** Screens that report themselves as BaseActivity does: each visible period is stored as a page with its duration. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZMTrackerPageTest {

    public static class LessonsScreen extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The observer is tied to the lifecycle, so resuming and pausing the activity start
            // and end the page period.
            getLifecycle().addObserver(new ZMTrackerActivityObserver(this));
        }
    }

    /**
     * A subclass gives the second screen its own class name, and so its own page id, while sharing
     * the observer setup.
     */
    public static class ReportScreen extends LessonsScreen {
    }

    @Test
    public void pageIsStoredWithItsDurationAndThePreviousPageAsReferrer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // release mode: events stay in the store until more than 10 are kept or the 30 s timer uploads them
        TrackerStart.start(app, ZMTracker.DebugMode.LOG_OFF_DEBUG_OFF);
        // Opens the database file the tracker writes to, so stored events can be queried directly.
        TrackerEventDao dao = new DaoMaster(new DaoMaster.DevOpenHelper(app, "zm_tracker2.db").getWritableDb())
                .newSession().getTrackerEventDao();

        ActivityController<LessonsScreen> lessons = Robolectric.buildActivity(LessonsScreen.class).create().start().resume();
        // Pausing the first screen before the second resumes ends its page and makes it the
        // referrer of the next one.
        lessons.pause();
        ActivityController<ReportScreen> report = Robolectric.buildActivity(ReportScreen.class).create().start().resume();
        Thread.sleep(2600); // the tracker times pages by the wall clock
        report.pause();

        // Tracker type 3 selects page events; ordering by id returns them in the order they were
        // stored.
        List<TrackerEvent> pages = dao.queryBuilder().where(TrackerEventDao.Properties.TrackerType.eq(3))
                .orderAsc(TrackerEventDao.Properties.Id).list();
        assertEquals(2, pages.size());
        assertEquals(lessons.get().getLocalClassName(), pages.get(0).getPageId());
        assertEquals(report.get().getLocalClassName(), pages.get(1).getPageId());
        // About 2.6 seconds pass between resume and pause; that duration is truncated to whole
        // seconds, giving "2".
        assertEquals("whole seconds, cut off", "2", pages.get(1).getDuration());
        assertEquals(pages.get(0).getPageId(), pages.get(1).getReferPageId());
    }
}
