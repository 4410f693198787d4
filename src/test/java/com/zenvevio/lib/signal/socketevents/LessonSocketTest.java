/*
 * Runs a student's SocketIOManager against StubServer and a second socket.io client acting as the
 * teacher. A WhiteBoardFragment is attached in a Robolectric activity, and the manager is started
 * as a student. The test waits until the join event arrives. The teacher client then connects,
 * emits a three-frame red brush stroke, and the student's ControlView must render red at the
 * stroke's midpoint. Recorder turns listener callbacks into strings in events. waitFor alternates
 * idling the main looper with real sleeps so network threads can progress between checks.
 */
package com.zenvevio.lib.signal.socketevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.zenvevio.course.am.testing.StubServer;
import com.zenvevio.lib.signal.bean.channel.ChannelBean;
import com.zenvevio.lib.signal.bean.user.IsConnectBean;
import com.zenvevio.lib.signal.bean.user.IsJoinRoomBean;
import com.zenvevio.lib.signal.bean.webrtc.UserConfigBean;
import com.zenvevio.lib.signal.bean.webrtc.UserJoinedBean;
import com.zenvevio.lib.whiteboard.R;
import com.zenvevio.lib.whiteboard.WhiteBoardFragment;
import com.zenvevio.lib.whiteboard.brush.ControlView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * A student's lesson socket against the stand-in server, set up as the live-lesson screen does (whiteboard fragment,
 * SocketIOManager.init, toConnect): it fetches the socket address, connects, joins the lesson room when the audio
 * channel arrives, and draws a whiteboard frame that the teacher's connection sends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)  // SocketToos sets an SSLContext; OkHttp (Android platform) reads its trust manager only from the JDK's provider
@Config(qualifiers = "w800dp-h450dp-mdpi")
public class LessonSocketTest {
    /**
     * Filled by Recorder and read by the waitFor conditions and the ordering assertion.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * A field, not a local, so tearDown can close it even when the test fails part way.
     */
    private Socket teacher;

    @After
    public void tearDown() {
        // The manager is a singleton, so it is torn down after each test so that its connection
        // does not outlive it.
        SocketIOManager.getInstance().onDestory();
        // Null when the test failed before the teacher socket was made.
        if (teacher != null) {
            teacher.close();
        }
    }

    @Test
    public void lessonSocketConnectsJoinsAndReceivesWhiteboardFrame() throws Exception {
        // The server must be up before toConnect fetches the socket address.
        StubServer.ensureStarted();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WhiteBoardFragment whiteBoard = new WhiteBoardFragment();
        whiteBoard.setWhiteboardListener();
        // commitNow attaches the fragment synchronously, so R.id.controlview exists before any
        // frame arrives.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, whiteBoard, WhiteBoardFragment.TAG).commitNow();

        SocketIOManager manager = SocketIOManager.getInstance();
        manager.setSocketIoListener(new Recorder());
        // Lesson L1001 and role student; the teacher's query below repeats the lesson UID and
        // channel.
        manager.init("李小明", "13800000001", "hello0001", "L1001", "1", "student", "-1", "-1", "1.0", "agora", 45, "", "test", "");
        manager.toConnect();
        // onJoinRoom reporting the student's own mobile marks the end of connecting and joining.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return events.contains("join 13800000001");
            }
        });
        assertTrue(manager.isConnected());
        assertEquals("http://chat-test.example/", manager.getUrl());
        // The connect event must come before the channel event. If either is missing, indexOf
        // returns -1 and the check fails; the event list is the failure message.
        assertTrue(events.toString(), events.indexOf("connect") < events.indexOf("channel agora"));

        // The teacher bypasses SocketIOManager and connects straight to the same address, with its
        // identity passed in the query string.
        teacher = IO.socket("http://chat-test.example/", teacherOptions());
        teacher.connect();
        // Frames are sent only after the student has seen the teacher connect, so the student is
        // in the room when they arrive.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return events.contains("user teacher 13900000001");
            }
        });
        // Frame layout is [x, y, action id, tool, options]: a brush of width 20 in red starting at
        // (100,100). The next frame moves to (300,200), and the trailing true ends the stroke.
        teacher.emit("whiteboard data", new JSONArray(Arrays.asList(100, 100, 7.1, "brush", new JSONArray(Arrays.asList(20, "#FF0000")))));
        teacher.emit("whiteboard data", new JSONArray(Arrays.asList(300, 200, 7.1)));
        teacher.emit("whiteboard data", new JSONArray(Arrays.asList(300, 200, 7.1, true)));
        final ControlView board = activity.findViewById(R.id.controlview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The board is rendered afresh on every poll because frames may still be arriving;
                // (200,150) is the midpoint of the segment.
                Bitmap out = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
                board.draw(new Canvas(out));
                return out.getPixel(200, 150) == Color.RED;
            }
        });
    }

    private static IO.Options teacherOptions() {
        IO.Options options = new IO.Options();
        // Websocket only, with no polling transport first.
        options.transports = new String[]{"websocket"};
        options.query = "name=t&mobile=13900000001&password=teacher0001&lessonUID=L1001&lessonType=1&role=teacher"
                + "&lastIndex=-1&channel=agora&lastMessageIndex=-1&clientVersion=Android:1.0_s";
        return options;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 300 rounds of 50 ms, about 15 s, before giving up.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        // A timeout fails the test instead of returning silently.
        throw new AssertionError("timed out");
    }

    /**
     * Records every callback, including those no test checks, so an unexpected disconnect or error
     * shows in the event list.
     */
    private class Recorder implements SocketIOManager.SocketIoListener {
        public void onSocketConnect() { events.add("connect"); }
        public void onSocketDisconnect() { events.add("disconnect"); }
        public void onSocketConnectError() { events.add("connect error"); }
        public void onSocketConnectTimeOut() { events.add("timeout"); }
        public void onSocketReconnect() { events.add("reconnect"); }
        public void onUserConnect(IsConnectBean bean) { events.add("user " + bean.getRole() + " " + bean.getMobile()); }
        public void onUserDisconnect(IsConnectBean bean) { events.add("user left " + bean.getMobile()); }
        public void onAutoclose(String msg) { events.add("auto close"); }
        public void onUserJudge(ChannelBean channel) { events.add("channel " + channel.getName()); }
        public void onJoinRoom(HashMap<String, UserConfigBean> clients, List<UserJoinedBean> users, UserJoinedBean user) {
            events.add("join " + user.getMobile());
        }
        public void onUserJoinedRoom(IsJoinRoomBean user) { events.add("joined " + user.getMobile()); }
        public void onUserLeavedRoom(IsJoinRoomBean user) { events.add("left " + user.getMobile()); }
        public void onlessonStart(String begintime) { events.add("start"); }
        public void onlessonEnd(String endTime) { events.add("end"); }
        public void onOperationNotify(String notice) { events.add("notify " + notice); }
        public void onClientGraphAbility(ArrayList ablity) { events.add("tools"); }
        public void onUserKicked() { events.add("kicked"); }
    }
}
