/*
 * Parses a recorded events.json with DealSocketUtil.reviewEvent and replays it on a ControlView
 * built as a review board. Each whiteboard entry is [delay since the previous entry, frame]. The
 * parser turns the delays into absolute times and the frames into WhiteBoardEventBeans. The beans
 * are then fed one by one as whiteboard data and checked by pixel. A seek is simulated by clearing
 * the board and sending the first three beans as catch-up data, and an RxBus CheckPlayStateBean
 * with isplay set signals that the catch-up finished.
 */
package com.zenvevio.lib.signal.socketevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.signal.bean.SocketMsgBean;
import com.zenvevio.lib.signal.bean.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.RectangleOptionsBean;
import com.zenvevio.lib.whiteboard.R;
import com.zenvevio.lib.whiteboard.bean.CheckPlayStateBean;
import com.zenvevio.lib.whiteboard.brush.ControlView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * A lesson's recorded events.json, read as the review screen reads it (DealSocketUtil.reviewEvent) and replayed on a
 * review board (current_lesson false): event by event in recorded order, and as catch-up data after a seek.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h450dp-mdpi")
public class ReplayEventsTest {
    /**
     * A red brush stroke, action 1, from (100,100) through (200,150) to (300,200), then a solid
     * blue rectangle, action 2.1, dragged from (100.5,300) to (200,400); options [6,1,"#0000FF",0]
     * are width, solid, colour and square.
     */
    private static final String EVENTS = "{\"duration\":5000,\"whiteboard\":["
            + "[0,[100,100,1,\"brush\",[20,\"#FF0000\"]]],"
            + "[120,[200,150,1]],"
            + "[30,[300,200,1,true]],"
            + "[500,[100.5,300,2.1,\"rectangle\",[6,1,\"#0000FF\",0]]],"
            + "[40,[200,400,2.1]],"
            + "[10,[200,400,2.1,true]]]}";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by showReviewBoard and read by pixel.
     */
    private ControlView board;

    @Test
    public void recordedLessonReplaysInOrder() throws Exception {
        File events = tmp.newFile("events.json");
        Files.write(events.toPath(), EVENTS.getBytes(StandardCharsets.UTF_8));

        List<WhiteBoardEventBean> list = DealSocketUtil.reviewEvent(events.getPath());
        // The delays 0, 120, 30, 500, 40 and 10 add up to absolute times 0, 120, 150, 650, 690 and
        // 700 ms.
        assertEquals(Arrays.asList(0, 120, 150, 650, 690, 700), DealSocketUtil.getJsonInterList());
        // Read from the top-level "duration" field.
        assertEquals(5000, DealSocketUtil.Jsonlength());
        assertEquals(6, list.size());
        assertEquals("brush", list.get(0).getActionName());
        assertEquals(100.0, list.get(0).getX(), 0);
        assertEquals(100.0, list.get(0).getY(), 0);
        assertEquals(1.0, list.get(0).getActionId(), 0);
        // Move frames carry no tool name.
        assertNull(list.get(1).getActionName());
        // The third entry is the brush stroke's end frame.
        assertTrue(list.get(2).isEnd());
        assertEquals("rectangle", list.get(3).getActionName());
        assertEquals(100.5, list.get(3).getX(), 0);
        assertEquals(2.1, list.get(3).getActionId(), 0);
        // The rectangle's options are parsed into RectangleOptionsBean; the second value, 1, means
        // solid.
        assertEquals(1, ((RectangleOptionsBean) list.get(3).getActionOptions()).getSolid());

        showReviewBoard();
        // Events are delivered back to back in recorded order, without waiting for their
        // timestamps.
        for (WhiteBoardEventBean event : list) {
            SocketMsgBean msg = new SocketMsgBean();
            msg.setMsgData(event);
            msg.setMsgType("whiteboard data");
            board.reviewCallback(msg);
        }
        // (200,150) lies on the brush stroke; (150,350) lies inside the solid rectangle.
        assertEquals(Color.RED, pixel(200, 150));
        assertEquals(Color.BLUE, pixel(150, 350));

        // a seek back to 200 ms: the board is cleared and the first three events come as catch-up data
        final List<Object> played = new ArrayList<>();
        // Subscribed before the catch-up is sent so its play-state post cannot be missed.
        Subscription subscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Only posts with isplay set are counted.
                if (o instanceof CheckPlayStateBean && ((CheckPlayStateBean) o).isplay) {
                    played.add(o);
                }
            }
        });
        board.clear(true);
        SocketMsgBean catchUp = new SocketMsgBean();
        // Entries 0..2 are the whole brush stroke, the events up to 150 ms; the rectangle starts
        // at 650, after the 200 ms seek point. The sublist is copied into its own ArrayList.
        catchUp.setMsgData(new ArrayList<>(list.subList(0, 3)));
        catchUp.setMsgType("whiteboard catch up data");
        board.reviewCallback(catchUp);
        // Polls for up to 100 × 20 ms, idling the main looper each time, and stops as soon as one
        // post arrives.
        for (int i = 0; i < 100 && played.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        subscription.unsubscribe();
        assertEquals(1, played.size());
        assertEquals(Color.RED, pixel(200, 150));
        // The rectangle is not redrawn because its events come after the seek point.
        assertEquals(Color.TRANSPARENT, pixel(150, 350));
    }

    private void showReviewBoard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The board is built directly with an attribute set, without a fragment, so current_lesson
        // can be set to false.
        board = new ControlView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.current_lesson, "false").build());
        // No-op listener; this test checks only what the board draws.
        board.setWhiteListener(new ControlView.WhiteBoardListener() {
            public void sendWhiteData(SocketMsgBean data) { }
            public void rotateSlide(int orientation) { }
            public void loadSlides(int type, String hash, int index, double ratio, int w, int h, float gap) { }
            public void swithSlides(int page) { }
            public void scrollSlide(double distance) { }
            public void setViewGroupHeight(int viewWidth, int viewHeight) { }
            public void zmlScroll(double heightRatio) { }
            public void setZmlWebHeight(double height) { }
            public void zmlOperation(String action, Object data) { }
            public void controlVisible(boolean isShow) { }
        });
        activity.setContentView(board);
        // Lets layout run; the w800dp mdpi qualifier gives an 800 px width, which the assertion
        // confirms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(800, board.getWidth());
    }

    private int pixel(int x, int y) {
        // The whole view is drawn into a new bitmap on each call, so every call sees the current
        // state.
        Bitmap out = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(out));
        return out.getPixel(x, y);
    }
}
