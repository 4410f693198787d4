/*
 * Starts the tracker in debug mode, records one event under a fresh id, and polls the tracker's
 * own database until that row is gone, idling the main looper so the upload's posted work can run.
 * It then reads the kept upload file and expects exactly one event with that id, with fixed type,
 * app id and library version. received filters the file by id, so rows left by other runs do not
 * change the counts.
 */
package com.zenvevio.lib.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyvozo.tracker2.am.base.TrackerStart;
import com.cyvozo.tracker2.am.base.ZMTracker;
import com.cyvozo.tracker2.am.base.dao.DaoMaster;
import com.cyvozo.tracker2.am.base.dao.TrackerEventDao;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvevio.course.am.testing.StubServer;
import com.zenvevio.lib.common.constants.AgentConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** A tracked event is stored, posted to the tracker host of the stand-in server by the upload, and then leaves the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerUploadTest {

    /** The events with this id that the stand-in server has kept: one JSON line each in its upload dir's tracker.jsonl. */
    private static List<JsonObject> received(String eventId) throws Exception {
        // The upload directory comes from UPLOAD_DIR, or else a fixed folder under TMPDIR or /tmp;
        // it has to match where the server writes.
        String tmp = System.getenv("TMPDIR") != null ? System.getenv("TMPDIR") : "/tmp";
        File kept = new File(System.getenv("UPLOAD_DIR") != null ? System.getenv("UPLOAD_DIR") : tmp + "/zenvevio-stub-server",
                "tracker.jsonl");
        List<JsonObject> events = new ArrayList<>();
        // A missing file reads as no events, and blank lines are skipped instead of being parsed.
        for (String line : kept.exists() ? Files.readAllLines(kept.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>()) {
            JsonObject event = line.isEmpty() ? null : JsonParser.parseString(line).getAsJsonObject();
            if (event != null && event.has("eventId") && eventId.equals(event.get("eventId").getAsString())) events.add(event);
        }
        return events;
    }

    @Test
    public void trackedEvent_isStoredUploadedAndDeleted() throws Exception {
        StubServer.ensureStarted();
        // The random 8-character suffix makes received count only this run's event.
        String eventId = "1_kewai_xq_" + UUID.randomUUID().toString().substring(0, 8); // the server keeps every run's events
        Application app = RuntimeEnvironment.getApplication();
        // As the Application starts it; in debug mode every insert triggers an upload.
        TrackerStart.start(app, ZMTracker.DebugMode.LOG_ON_DEBUG_ON);
        // Opens the same database file name the tracker uses, giving the test a second view of its
        // event table.
        TrackerEventDao dao = new DaoMaster(new DaoMaster.DevOpenHelper(app, "zm_tracker2.db").getWritableDb())
                .newSession().getTrackerEventDao();

        AgentConstant.onEvent(app, eventId);
        // The row exists right after onEvent, before any upload has removed it.
        assertEquals(1, stored(dao, eventId));

        // At most 500 rounds of about 20 ms, roughly ten seconds, each idling the main looper; the
        // loop ends early once the row is gone.
        for (int i = 0; i < 500 && stored(dao, eventId) > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(0, stored(dao, eventId));
        List<JsonObject> events = received(eventId);
        assertEquals(1, events.size());
        JsonObject event = events.get(0);
        assertEquals(2, event.get("trackerType").getAsInt());
        assertEquals("am", event.get("appId").getAsString());
        assertEquals("2", event.get("libVersion").getAsString());
    }

    /**
     * Counts only rows with this id, so other events in the table do not affect the result.
     */
    private static long stored(TrackerEventDao dao, String eventId) {
        return dao.queryBuilder().where(TrackerEventDao.Properties.EventId.eq(eventId)).count();
    }
}
