package com.zenvevio.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyvozo.tracker2.am.base.ZMTracker;
import com.cyvozo.tracker2.am.base.dao.DaoMaster;
import com.cyvozo.tracker2.am.base.dao.TrackerEventDao;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.zenvevio.lib.common.constants.AgentConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A tracked event is stored, posted to the tracker path by the upload, and then leaves the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerUploadTest {

    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    @Test
    public void trackedEvent_isStoredUploadedAndDeleted() throws Exception {
        final List<String> posts = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            posts.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body.toString("UTF-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();

        Application app = RuntimeEnvironment.getApplication();
        // As the Application starts it; in debug mode every insert triggers an upload.
        ZMTracker.getInstance()
                .debugMode(ZMTracker.DebugMode.LOG_ON_DEBUG_ON)
                .appInfo(ZMTracker.ZM_PLATFORM.AM, "am", "1.0", "test")
                .serverPath("http://127.0.0.1:" + server.getAddress().getPort() + "/behavior")
                .init(app);
        TrackerEventDao dao = new DaoMaster(new DaoMaster.DevOpenHelper(app, "zm_tracker2.db").getWritableDb())
                .newSession().getTrackerEventDao();

        AgentConstant.onEvent(app, "1_kewai_xq");
        assertEquals(1, stored(dao, "1_kewai_xq"));

        long end = System.currentTimeMillis() + 10000;
        while ((posts.isEmpty() || stored(dao, "1_kewai_xq") > 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(1, posts.size());
        assertTrue(posts.get(0), posts.get(0).startsWith("POST /behavior_test_2 "));
        JsonArray events = JsonParser.parseString(posts.get(0).substring("POST /behavior_test_2 ".length())).getAsJsonArray();
        assertEquals(1, events.size());
        JsonObject event = events.get(0).getAsJsonObject();
        assertEquals("1_kewai_xq", event.get("eventId").getAsString());
        assertEquals(2, event.get("trackerType").getAsInt());
        assertEquals("am", event.get("appId").getAsString());
        assertEquals("2", event.get("libVersion").getAsString());
        assertEquals(0, stored(dao, "1_kewai_xq"));
    }

    private static long stored(TrackerEventDao dao, String eventId) {
        return dao.queryBuilder().where(TrackerEventDao.Properties.EventId.eq(eventId)).count();
    }
}
