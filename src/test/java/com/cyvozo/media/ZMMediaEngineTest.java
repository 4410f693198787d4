/*
 * Runs the media engine on Robolectric against a local HTTP server started fresh for each test.
 * Each test joins a channel through one shared helper, which sends every surface-list callback
 * into a queue that the test reads with a timeout. The agora test checks the calls recorded on
 * RtcEngine. The tencent test checks that the sign request reaches the local server, whose handler
 * queues each request and answers sign paths with a signature. The log test writes a line through
 * Dog, uploads the day's log to StubServer, then polls the folder where that server keeps uploads
 * until the line appears.
 */
package com.cyvozo.media;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;

import com.cyvozo.media.base.DefaultZMMediaCallback;
import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ZMMediaChannel;
import com.cyvozo.media.base.ZMMediaLogStore;
import com.cyvozo.media.base.ZMMediaRoom;
import com.cyvozo.media.base.ZMSurfaceViewImpl;
import com.cyvozo.media.net.ZMMediaLogRequestArgs;
import com.cyvozo.media.xlog.ZMLogStore;
import com.sun.net.httpserver.HttpServer;
import com.zenvevio.course.am.testing.StubServer;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile;

import io.agora.rtc.RtcEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ZMMediaEngineTest {
    private static final String MOBILE = "13812345678";
    private static final String UID = "812345678"; // ZMMediaHelper.getUidByPhoneNumberStr(MOBILE)

    private HttpServer server;
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The local server answers the Tencent sign request (the stand-in server has no such route); each request is
        // queued as "path\nbody".
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads the whole request body before replying, stopping when read returns -1 at end
            // of stream.
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            requests.add(exchange.getRequestURI().getPath() + "\n" + body.toString("UTF-8"));
            // Only paths ending in api/tencent/sign get a success code with a timestamp and
            // signature; every other path gets {"code":0}.
            byte[] reply = (exchange.getRequestURI().getPath().endsWith("api/tencent/sign")
                    ? "{\"code\":1,\"data\":{\"timestamp\":1,\"sigstr\":\"sig-1\"}}" : "{\"code\":0}")
                    .getBytes(StandardCharsets.UTF_8);
            // The headers carry the exact reply length, so the body is sent with a fixed length,
            // and they must be sent before the body is written.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // setup() runs create, start and resume, so the activity and its Application are live
        // before the engine is given them.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As the Application starts the engine.
        ZMMediaEngine.getInstance().setSupportEngine("agora", "tencent").init(activity.getApplication());
    }

    @After
    public void tearDown() {
        // The engine is a process-wide instance that setUp initialises again for the next test, so
        // its lifecycle is ended here before the server stops.
        ZMMediaEngine.getInstance().onLifecycleDestroy();
        server.stop(0);
    }

    private String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Registers the callback before setUpAndJoinRoom, so no surface list sent during the join is
     * missed; callers poll the returned queue with a timeout.
     */
    private BlockingQueue<HashMap<String, ZMSurfaceViewImpl>> join(ZMMediaChannel channel) {
        final BlockingQueue<HashMap<String, ZMSurfaceViewImpl>> lists = new LinkedBlockingQueue<>();
        ZMMediaEngine.getInstance().initChannel(activity, channel).setCallback(new DefaultZMMediaCallback() {
            @Override
            public void onChangeOfSurfaceList(HashMap<String, ZMSurfaceViewImpl> surfaceViews) {
                // Queues a copy, so later changes to the map the engine passes in cannot alter
                // what the test reads.
                lists.add(new HashMap<>(surfaceViews));
            }
        }).setUpAndJoinRoom(activity);
        return lists;
    }

    @Test
    public void agoraJoinCallsBackWithLocalSurfaceAndMuteReachesEngine() throws Exception {
        // CALLS is static and outlives each test, so it is cleared so that only this test's calls
        // are checked.
        RtcEngine.CALLS.clear();
        BlockingQueue<HashMap<String, ZMSurfaceViewImpl>> lists = join(new ZMMediaChannel().setChannel("agora")
                .setUid(UID).setMobile(MOBILE).setRoomId("room-7").setLessonType("1v1"));

        // poll returns null after 5 seconds without a callback, which the next assertion reports.
        HashMap<String, ZMSurfaceViewImpl> surfaces = lists.poll(5, TimeUnit.SECONDS);
        assertNotNull("no surface list", surfaces);
        // The local user's surface is keyed by UID, the same value passed to setUid.
        assertNotNull(surfaces.get(UID).getSurfaceView());
        // The failure message prints every recorded call, so a wrong argument shows up in the
        // output.
        assertTrue(RtcEngine.CALLS.toString(), RtcEngine.CALLS.contains("joinChannel(room-7," + UID + ")"));

        ZMMediaEngine.getInstance().closeLocalAudio();
        assertTrue(RtcEngine.CALLS.contains("muteLocalAudioStream(true)"));
    }

    @Test
    public void tencentJoinSignsLogsInAndCallsBackWithSurface() throws Exception {
        // The service URL points at the local server, so the sign request reaches the handler set
        // up in setUp.
        BlockingQueue<HashMap<String, ZMSurfaceViewImpl>> lists = join(new ZMMediaChannel().setChannel("tencent")
                .setUid(UID).setMobile(MOBILE).setPswd("pw").setServiceUrl(host() + "/api/tencent/sign"));
        // The app joins once the host's room id arrives.
        ZMMediaEngine.getInstance().joinRoom(new ZMMediaRoom().setRoomId("1234"));

        // The wait is longer than in the agora test because joining here includes an HTTP round
        // trip to the local server.
        HashMap<String, ZMSurfaceViewImpl> surfaces = lists.poll(10, TimeUnit.SECONDS);
        assertNotNull("no surface list", surfaces);
        assertNotNull(surfaces.get(UID).getSurfaceView());
        // The first queued request must be the sign call, and its form body must carry UID as
        // mobile, not the full MOBILE number.
        String sign = requests.poll(1, TimeUnit.SECONDS);
        assertTrue(sign, sign.startsWith("/api/tencent/sign\n") && sign.contains("mobile=" + UID));
    }

    @Test
    public void logWrittenThroughDogIsUploadedWithLessonId() throws Exception {
        StubServer.ensureStarted();
        Application app = activity.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // initXlog(app) first loads Mars' native libraries, which the JVM lacks (UnsatisfiedLinkError); this
        // overload opens the same appender without them.
        ZMLogStore.getInstance().setDebug(false).initXlog(app, "test");
        Dog.i("lesson log line 42");
        // A random lesson id keeps files left in the same upload folder by earlier runs from
        // satisfying the check.
        String lessonUid = "L-" + UUID.randomUUID().toString().substring(0, 8);

        // as CurrentLessonActivity uploads it: to the mobile host of the stand-in server, signed
        ZMMediaLogStore.getInstance().upload(app, new ZMMediaLogRequestArgs()
                .setLessonUid(lessonUid).setSessionId("s-1").setHost(ConstantsNetInterfaceMobile.getNetInterfacePrefix()));

        // the server keeps each accepted upload under <its upload dir>/logs/<lessonUid>/
        String tmp = System.getenv("TMPDIR") != null ? System.getenv("TMPDIR") : "/tmp";
        // UPLOAD_DIR overrides the folder; without it the folder sits under TMPDIR, or /tmp if
        // TMPDIR is unset.
        File dir = new File(System.getenv("UPLOAD_DIR") != null ? System.getenv("UPLOAD_DIR") : tmp + "/zenvevio-stub-server",
                "logs/" + lessonUid);
        // each of the day's xlog files goes up as app_log_android_<lessonUid>_<time>.log
        String kept = "";
        // Up to 500 rounds of 20 ms, about 10 seconds; each round rereads every matching file from
        // scratch and stops once the line is found.
        for (int i = 0; i < 500 && !kept.contains("lesson log line 42"); i++) {
            Thread.sleep(20);
            File[] files = dir.listFiles((d, name) -> name.contains("app_log_android_" + lessonUid + "_"));
            kept = "";
            // listFiles returns null while the lesson's folder does not exist yet, so the null
            // check lets the loop keep waiting.
            for (int f = 0; files != null && f < files.length; f++) {
                kept += new String(Files.readAllBytes(files[f].toPath()), StandardCharsets.UTF_8);
            }
        }
        assertTrue("no log of the lesson in " + dir + ": " + kept, kept.contains("lesson log line 42"));
        // Closes the upload store only after the check.
        ZMMediaLogStore.getInstance().close();
    }
}
