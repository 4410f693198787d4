package com.zenvevio.lib.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyvozo.tracker2.am.base.TrackerStart;
import com.cyvozo.tracker2.am.base.ZMTracker;
import com.cyvozo.tracker2.am.base.dao.DaoMaster;
import com.cyvozo.tracker2.am.base.dao.TrackerEventDao;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvevio.course.am.testing.StubServer;
import com.zenvevio.lib.common.constants.AgentConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A tracked event is stored, posted to the tracker host of the stand-in server by the upload, and then leaves the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerUploadTest {

    /** The events with this id that the stand-in server has received so far. */
    private static JsonArray received(String eventId) throws Exception {
        try (Reader in = new InputStreamReader(new URL("http://behavior-log.example/received?eventId=" + eventId).openStream(),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonArray();
        }
    }

    @Test
    public void trackedEvent_isStoredUploadedAndDeleted() throws Exception {
        StubServer.ensureStarted();
        int before = received("1_kewai_xq").size();
        Application app = RuntimeEnvironment.getApplication();
        // As the Application starts it; in debug mode every insert triggers an upload.
        TrackerStart.start(app, ZMTracker.DebugMode.LOG_ON_DEBUG_ON);
        TrackerEventDao dao = new DaoMaster(new DaoMaster.DevOpenHelper(app, "zm_tracker2.db").getWritableDb())
                .newSession().getTrackerEventDao();

        AgentConstant.onEvent(app, "1_kewai_xq");
        assertEquals(1, stored(dao, "1_kewai_xq"));

        for (int i = 0; i < 500 && stored(dao, "1_kewai_xq") > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(0, stored(dao, "1_kewai_xq"));
        JsonArray events = received("1_kewai_xq");
        assertEquals(before + 1, events.size());
        JsonObject event = events.get(events.size() - 1).getAsJsonObject();
        assertEquals(2, event.get("trackerType").getAsInt());
        assertEquals("am", event.get("appId").getAsString());
        assertEquals("2", event.get("libVersion").getAsString());
    }

    private static long stored(TrackerEventDao dao, String eventId) {
        return dao.queryBuilder().where(TrackerEventDao.Properties.EventId.eq(eventId)).count();
    }
}
