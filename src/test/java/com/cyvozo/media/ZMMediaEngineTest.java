package com.cyvozo.media;

import static org.junit.Assert.assertEquals;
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

import io.agora.rtc.RtcEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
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
        // The local server answers the Tencent sign request and takes log uploads; each request is queued as
        // "path\nbody".
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            requests.add(exchange.getRequestURI().getPath() + "\n" + body.toString("UTF-8"));
            byte[] reply = (exchange.getRequestURI().getPath().endsWith("api/tencent/sign")
                    ? "{\"code\":1,\"data\":{\"timestamp\":1,\"sigstr\":\"sig-1\"}}" : "{\"code\":0}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As the Application starts the engine.
        ZMMediaEngine.getInstance().setSupportEngine("agora", "tencent").init(activity.getApplication());
    }

    @After
    public void tearDown() {
        ZMMediaEngine.getInstance().onLifecycleDestroy();
        server.stop(0);
    }

    private String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private BlockingQueue<HashMap<String, ZMSurfaceViewImpl>> join(ZMMediaChannel channel) {
        final BlockingQueue<HashMap<String, ZMSurfaceViewImpl>> lists = new LinkedBlockingQueue<>();
        ZMMediaEngine.getInstance().initChannel(activity, channel).setCallback(new DefaultZMMediaCallback() {
            @Override
            public void onChangeOfSurfaceList(HashMap<String, ZMSurfaceViewImpl> surfaceViews) {
                lists.add(new HashMap<>(surfaceViews));
            }
        }).setUpAndJoinRoom(activity);
        return lists;
    }

    @Test
    public void agoraJoinCallsBackWithLocalSurfaceAndMuteReachesEngine() throws Exception {
        RtcEngine.CALLS.clear();
        BlockingQueue<HashMap<String, ZMSurfaceViewImpl>> lists = join(new ZMMediaChannel().setChannel("agora")
                .setUid(UID).setMobile(MOBILE).setRoomId("room-7").setLessonType("1v1"));

        HashMap<String, ZMSurfaceViewImpl> surfaces = lists.poll(5, TimeUnit.SECONDS);
        assertNotNull("no surface list", surfaces);
        assertNotNull(surfaces.get(UID).getSurfaceView());
        assertTrue(RtcEngine.CALLS.toString(), RtcEngine.CALLS.contains("joinChannel(room-7," + UID + ")"));

        ZMMediaEngine.getInstance().closeLocalAudio();
        assertTrue(RtcEngine.CALLS.contains("muteLocalAudioStream(true)"));
    }

    @Test
    public void tencentJoinSignsLogsInAndCallsBackWithSurface() throws Exception {
        BlockingQueue<HashMap<String, ZMSurfaceViewImpl>> lists = join(new ZMMediaChannel().setChannel("tencent")
                .setUid(UID).setMobile(MOBILE).setPswd("pw").setServiceUrl(host() + "/api/tencent/sign"));
        // The app joins once the host's room id arrives.
        ZMMediaEngine.getInstance().joinRoom(new ZMMediaRoom().setRoomId("1234"));

        HashMap<String, ZMSurfaceViewImpl> surfaces = lists.poll(10, TimeUnit.SECONDS);
        assertNotNull("no surface list", surfaces);
        assertNotNull(surfaces.get(UID).getSurfaceView());
        String sign = requests.poll(1, TimeUnit.SECONDS);
        assertTrue(sign, sign.startsWith("/api/tencent/sign\n") && sign.contains("mobile=" + UID));
    }

    @Test
    public void logWrittenThroughDogIsUploadedWithLessonId() throws Exception {
        Application app = activity.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // initXlog(app) first loads Mars' native libraries, which the JVM lacks (UnsatisfiedLinkError); this
        // overload opens the same appender without them.
        ZMLogStore.getInstance().setDebug(false).initXlog(app, "test");
        Dog.i("lesson log line 42");

        ZMMediaLogStore.getInstance().upload(app, new ZMMediaLogRequestArgs()
                .setLessonUid("L-42").setSessionId("s-1").setHost(host()));

        String upload = requests.poll(10, TimeUnit.SECONDS);
        assertNotNull("nothing uploaded", upload);
        assertEquals("/api/lesson/pad/uploadChannelLog", upload.substring(0, upload.indexOf('\n')));
        assertTrue(upload, upload.matches("(?s).*name=\"lessonUid\".*\r\n\r\nL-42\r\n.*"));
        assertTrue(upload, upload.matches("(?s).*name=\"platform\".*\r\n\r\nAM\r\n.*"));
        assertTrue(upload, upload.contains("filename=\"app_log_android_L-42_") && upload.contains("lesson log line 42"));
        ZMMediaLogStore.getInstance().close();
    }
}
