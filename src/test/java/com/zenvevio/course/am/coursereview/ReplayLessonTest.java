package com.zenvevio.course.am.coursereview;

import static com.zenvevio.course.am.reviewlesson.ReplayApp.row;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.rows;
import static com.zenvevio.course.am.testing.AppDriver.idle;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.SeekBar;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.reviewlesson.CourseReviewActivity;
import com.zenvevio.course.am.reviewlesson.ReplayApp;
import com.zenvevio.lib.whiteboard.brush.ControlView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;

/**
 * Job R3: a past lesson (数学, not downloaded) replays from its events.json and audio, streamed into the cache: the
 * whiteboard draws each recorded frame when the audio reaches its time (blue stroke at 1.0-1.3 s on the first slide,
 * the third slide at 2.8 s, a red stroke on it at 3.4-3.7 s; 4.7 s in all), and a seek redraws the board for the new
 * time at once. (Pausing is tested on a downloaded lesson, DownloadTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReplayLessonTest {

    @Test
    public void framesFollowTheAudioAndASeek() {
        CourseReviewActivity list = ReplayApp.openReplayList();
        tap(row(rows(list), "数学"));
        ReviewLessonActivity replay = ReplayApp.play(ReplayApp.cachedAudio("L1005"));
        assertEquals("L1005", replay.getIntent().getStringExtra("lessonUId"));

        SeekBar seek = replay.findViewById(R.id.seekbar);
        waitUntil("the audio playing", () -> seek.getMax() == 4700);
        long started = System.currentTimeMillis();
        assertEquals("nothing is drawn before the first stroke's time", 0, pixels(replay, Color.BLUE) + pixels(replay, Color.RED));

        waitUntil("the blue stroke", () -> pixels(replay, Color.BLUE) > 0);
        long after = System.currentTimeMillis() - started;
        assertTrue("the blue stroke comes with the audio at 1 s, not at " + after + " ms", after >= 500 && after < 2800);
        assertTrue(seek.getProgress() < 2800);
        assertEquals("the red stroke is not due yet", 0, pixels(replay, Color.RED));

        // the student drags the bar to 3.9 s: the board is brought up to that time at once
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seek);
        seek.setProgress(3900);
        drag.onStopTrackingTouch(seek);
        idle(600);
        assertTrue("the red stroke is drawn after the seek", pixels(replay, Color.RED) > 0);
        assertEquals("the slide was turned before it: the blue stroke is gone", 0, pixels(replay, Color.BLUE));
        assertTrue("the lesson's files were streamed into the cache", new File(ReplayApp.cachedAudio("L1005")).exists());
        assertFalse(replay.isFinishing());
    }

    /** Job R3: the 英语 lesson's text frame (0.3 s) is drawn on the board, in black. */
    @Test
    public void textFrameIsDrawn() {
        CourseReviewActivity list = ReplayApp.openReplayList();
        tap(row(rows(list), "英语"));
        ReviewLessonActivity replay = ReplayApp.play(ReplayApp.cachedAudio("L1004"));
        waitUntil("the text drawn", () -> pixels(replay, Color.BLACK) > 0);
    }

    /** How many pixels of the drawn board have this colour (the strokes are pure blue and red). */
    public static int pixels(Activity replay, int color) {
        ControlView board = replay.findViewById(R.id.controlview);
        if (board == null || board.getWidth() == 0 || board.getHeight() == 0) {
            return 0;
        }
        Bitmap out = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(out));
        int n = 0;
        for (int y = 0; y < out.getHeight(); y += 2) {
            for (int x = 0; x < out.getWidth(); x += 2) {
                if (out.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }
}
