/*
 * Checks how ControlView renders whiteboard frames for each drawing tool, with colour, fill and
 * shape flags, and for both erasers. Each frame is built as the server's JSON array, parsed by
 * DealSocketUtil.dealWhiteBoardFromServer, and passed to WhiteBoardFragment.setCallback as
 * whiteboard data. stroke sends a start frame, move frames and an end frame under a fresh action
 * id. clear sends a clear frame before each case, so earlier drawings cannot satisfy a later pixel
 * check. assertPixel draws the board and accepts the colour anywhere in the 3×3 block around the
 * point.
 */
package com.zenvevio.lib.whiteboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.zenvevio.lib.signal.bean.SocketMsgBean;
import com.zenvevio.lib.signal.socketevents.DealSocketUtil;
import com.zenvevio.lib.whiteboard.brush.ControlView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;

/**
 * Whiteboard frames received in a live lesson (as WhiteBoardEvents hands them to WhiteBoardFragment) are drawn by
 * ControlView with the tool, colour and fill that each frame names. The 800x450 screen makes one logical unit one pixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h450dp-mdpi")
public class ControlViewFrameTest {
    /**
     * NONE is transparent: nothing has been drawn at that point.
     */
    private static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE, NONE = Color.TRANSPARENT;
    private WhiteBoardFragment fragment;
    private ControlView board;
    /**
     * Action-id counter shared by stroke and the single-frame cases, so each drawing gets its own
     * id.
     */
    private int id;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new WhiteBoardFragment();
        fragment.setWhiteboardListener();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, WhiteBoardFragment.TAG).commitNow();
        // Lets layout run; an 800 px width makes one logical unit one pixel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        board = activity.findViewById(R.id.controlview);
        assertEquals(800, board.getWidth());
    }

    /** One stroke: the named first frame, moves to the corners given, then the end frame. */
    private void stroke(String tool, Object[] options, float... points) throws Exception {
        id++;
        // The start frame is [x, y, id, tool, options].
        receive(points[0], points[1], id, tool, new JSONArray(Arrays.asList(options)));
        // Walks the remaining pairs. For 100,100,200,150,300,200 it sends moves to (200,150) and
        // (300,200). points must hold an even count of at least two.
        for (int i = 2; i < points.length; i += 2) {
            receive(points[i], points[i + 1], id);
        }
        // The end frame repeats the last point with the end flag true.
        receive(points[points.length - 2], points[points.length - 1], id, true);
    }

    private void receive(Object... frame) throws Exception {
        SocketMsgBean msg = new SocketMsgBean();
        msg.setMsgType("whiteboard data");
        // Uses the same parser that live frames go through.
        msg.setMsgData(DealSocketUtil.dealWhiteBoardFromServer(new JSONArray(Arrays.asList(frame))));
        fragment.setCallback(msg);
    }

    private void clear() throws Exception {
        // A clear is action id -1 with the tool "!clear".
        receive(0, 0, -1, "!clear");
    }

    /** Colour at (x, y) on the rendered board; a 3x3 neighbourhood may hold it (anti-aliased edges). */
    private void assertPixel(String what, int color, int x, int y) {
        Bitmap out = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(out));
        // The 3×3 search reads x±1 and y±1, so probes must stay at least one pixel inside the
        // bitmap, or getPixel throws.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                if (out.getPixel(x + dx, y + dy) == color) {
                    return;
                }
            }
        }
        // The failure message shows only the centre pixel.
        throw new AssertionError(what + ": expected " + Integer.toHexString(color) + " at " + x + "," + y
                + " but was " + Integer.toHexString(out.getPixel(x, y)));
    }

    @Test
    public void eachToolFrameIsDrawn() throws Exception {
        clear();
        stroke("brush", new Object[]{20, "#FF0000"}, 100, 100, 200, 150, 300, 200);
        assertPixel("brush", RED, 200, 150);
        // (200,250) is 100 px below the stroke, where nothing should be drawn.
        assertPixel("brush", NONE, 200, 250);

        clear();
        // The colour is given without '#' and is still drawn green.
        stroke("line", new Object[]{20, "00FF00", 0}, 100, 100, 300, 200);
        // On the line from (100,100) to (300,200) the slope is 0.5, so x = 250 gives y = 175.
        assertPixel("line", GREEN, 250, 175);

        // ellipse [width, solid, colour, circle]
        clear();
        stroke("ellipse", new Object[]{6, 0, "#0000FF", 0}, 100, 100, 300, 200);
        // The hollow ellipse fits the box (100,100)–(300,200): its left edge passes (100,150) and
        // its centre (200,150) stays empty.
        assertPixel("oval", BLUE, 100, 150);
        assertPixel("oval is hollow", NONE, 200, 150);
        clear();
        stroke("ellipse", new Object[]{6, 1, "#0000FF", 0}, 100, 100, 300, 200);
        assertPixel("solid oval", BLUE, 200, 150);
        clear();
        stroke("ellipse", new Object[]{6, 0, "#0000FF", 1}, 100, 100, 300, 200);
        // These points fit a circle of diameter 100 from (100,100): centre (150,150), with the 6
        // px outline covering x = 197 on its right edge.
        assertPixel("circle", BLUE, 197, 150);
        assertPixel("circle is hollow", NONE, 150, 150);
        clear();
        stroke("ellipse", new Object[]{6, 1, "#0000FF", 1}, 100, 100, 300, 200);
        assertPixel("solid circle", BLUE, 200, 150);

        // rectangle [width, solid, colour, square]
        clear();
        stroke("rectangle", new Object[]{6, 0, "#FF0000", 0}, 100, 100, 300, 200);
        assertPixel("rectangle", RED, 100, 150);
        assertPixel("rectangle is hollow", NONE, 200, 150);
        // Without the square flag the outline stops at the dragged y = 200.
        assertPixel("rectangle ends at the drag", NONE, 100, 250);
        clear();
        stroke("rectangle", new Object[]{6, 0, "#FF0000", 1}, 100, 100, 300, 200);
        // With the square flag the shape reaches at least y = 250, past the dragged 200.
        assertPixel("square", RED, 100, 250);
        assertPixel("square is hollow", NONE, 200, 200);
        clear();
        stroke("rectangle", new Object[]{6, 1, "#FF0000", 0}, 100, 100, 300, 200);
        assertPixel("solid rectangle", RED, 200, 150);
        clear();
        stroke("rectangle", new Object[]{6, 1, "#FF0000", 1}, 100, 100, 300, 200);
        assertPixel("solid square", RED, 200, 250);

        clear();
        // Text is one frame: options [size 60, blue], then false and the text; (130,130) falls
        // inside the first glyph.
        receive(100, 100, ++id, "texttool", new JSONArray(Arrays.asList(60, "#0000FF")), false, "田田田");
        assertPixel("text", BLUE, 130, 130);

        clear();
        // The arrow's end point is in its options; (200,150) is the midpoint of
        // (100,100)–(300,200).
        receive(100, 100, ++id, "linearrow", new JSONArray(Arrays.asList(20, "#00FF00", 300, 200)));
        assertPixel("arrow", GREEN, 200, 150);

        clear();
        // Vertices (100,100), (300,100) and (200,250) follow the width and colour; (200,150) lies
        // inside the triangle.
        receive(100, 100, ++id, "triangle", new JSONArray(Arrays.asList(6, "#FF0000", 300, 100, 200, 250, 0, 1)));
        assertPixel("solid triangle", RED, 200, 150);

        clear();
        stroke("star", new Object[]{6, "#00FF00", 1}, 200, 200, 260, 200);
        // The drag starts at (200,200), which the filled star covers.
        assertPixel("solid star", GREEN, 200, 200);

        // the erasers clear what was drawn
        clear();
        stroke("rectangle", new Object[]{6, 1, "#FF0000", 0}, 100, 100, 300, 200);
        // A 30 px eraser along y = 150 clears (200,150); (200,110) is 40 px away, so it keeps the
        // rectangle's red.
        stroke("eraser", new Object[]{30}, 150, 150, 250, 150);
        assertPixel("erased", NONE, 200, 150);
        assertPixel("not erased", RED, 200, 110);
        // The eraser rectangle spans (120,110)–(180,190): (150,120) falls inside it, and (260,120)
        // is outside it but still within the red rectangle.
        stroke("eraserrectangle", new Object[]{0}, 120, 110, 180, 190);
        assertPixel("rectangle erased", NONE, 150, 120);
        assertPixel("outside the eraser rectangle", RED, 260, 120);
    }
}
