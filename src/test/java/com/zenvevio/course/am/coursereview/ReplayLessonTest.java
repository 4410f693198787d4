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
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.reviewlesson.CourseReviewActivity;
import com.zenvevio.course.am.reviewlesson.ReplayApp;
import com.zenvevio.course.am.testing.AppDriver;
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayer;
import com.zenvevio.lib.whiteboard.brush.ControlView;
import com.zenvevio.lib.zml.BridgeWebView;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.util.Map;

/**
 * A past lesson (数学, not downloaded) replays from its events.json and audio, streamed into the cache: the
 * whiteboard draws each recorded frame when the audio reaches its time (blue stroke at 1.0-1.3 s on the first slide,
 * the third slide at 2.8 s, a red stroke on it at 3.4-3.7 s; 4.7 s in all), and a seek redraws the board for the new
 * time at once, also back before the first frame. (Pausing is tested on a downloaded lesson, DownloadTest.) A lesson
 * recorded as video plays in the video player instead.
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
        // timed from the last look before the audio started (a loaded machine can take long over the step it starts in)
        long[] started = {System.currentTimeMillis()};
        waitUntil("the audio playing", () -> {
            boolean playing = seek.getMax() == 4700;
            if (!playing) {
                started[0] = System.currentTimeMillis();
            }
            return playing;
        });
        assertEquals("nothing is drawn before the first stroke's time", 0, pixels(replay, Color.BLUE) + pixels(replay, Color.RED));

        waitUntil("the blue stroke", () -> pixels(replay, Color.BLUE) > 0);
        long after = System.currentTimeMillis() - started[0];
        assertTrue("the blue stroke comes with the audio at 1 s, not at " + after + " ms", after >= 500 && after < 2800);
        assertTrue(seek.getProgress() < 2800);
        assertEquals("the red stroke is not due yet", 0, pixels(replay, Color.RED));

        // dragged back before the first recorded frame: the board starts over and replays from it
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seek);
        seek.setProgress(0);
        drag.onStopTrackingTouch(seek);
        assertEquals("the board is cleared at once", 0, pixels(replay, Color.BLUE));
        waitUntil("the blue stroke again", () -> pixels(replay, Color.BLUE) > 0);

        // the student drags the bar to 3.9 s: the board is brought up to that time at once
        drag.onStartTrackingTouch(seek);
        seek.setProgress(3900);
        drag.onStopTrackingTouch(seek);
        idle(600);
        assertTrue("the red stroke is drawn after the seek", pixels(replay, Color.RED) > 0);
        assertEquals("the slide was turned before it: the blue stroke is gone", 0, pixels(replay, Color.BLUE));
        assertTrue("the lesson's files were streamed into the cache", new File(ReplayApp.cachedAudio("L1005")).exists());
        assertFalse(replay.isFinishing());
    }

    /**
     * A past lesson with ZML courseware (化学, of another student): the replay loads the ZML replay page with the
     * document's data as the server gives it, and turns the page at the recorded time (2.4 s).
     */
    @Test
    public void zmlCoursewareReplays() throws Exception {
        CourseReviewActivity list = ReplayApp.openReplayList(ReplayApp.startLoggedIn("13800000004", "hello0004"));
        tap(row(rows(list), "化学"));
        ReviewLessonActivity replay = ReplayApp.play(ReplayApp.cachedAudio("L1103"));
        WebView web = (WebView) ((BridgeWebView) replay.findViewById(R.id.web_zml)).getView();
        waitUntil("the replay page", () -> "https://classroom-test.example?device=mobile&role=student&usage=replay"
                .equals(shadowOf(web).getLastLoadedUrl()));
        AppDriver.zmlLoad(web);
        String data = new JSONObject(AppDriver.zmlSays(web, "ready", null).getString("data")).getString("url");
        assertEquals(AppDriver.data("api/lesson/getContentForStu", Map.of("id", "c4d9b2e6"),
                AppDriver.session("13800000004", "hello0004")).getString("content"), data);
        int pages = new JSONObject(AppDriver.fetch(data)).getJSONObject("data").getJSONArray("pages").length();
        AppDriver.zmlSays(web, "returnPageNumber", pages);
        assertEquals("showPage", AppDriver.zmlSays(web, "dataReady", null).getString("action"));
        waitUntil("the last page", () -> AppDriver.zmlHeard(web).optInt("data") == pages - 1);
    }

    /** A lesson recorded as video (fileType 2, student 03's 数学): its row plays the lesson's video full screen. */
    @Test
    public void videoLessonPlaysInTheVideoPlayer() {
        CourseReviewActivity list = ReplayApp.openReplayList(ReplayApp.startLoggedIn("13800000003", "hello0003"));
        tap(row(rows(list), "数学"));
        ReviewLessonActivity replay = AppDriver.waitFor(ReviewLessonActivity.class);
        replay.onWindowFocusChanged(true);
        idle(100);
        VideoView video = AppDriver.find(replay.getWindow().getDecorView(), VideoView.class);
        assertEquals("https://media-store.example/L1201/video.mp4", shadowOf(video).getVideoPath());
        assertEquals(2000, AppDriver.decodeVideo(video));
        MyVideoPlayer player = replay.findViewById(R.id.video_player);
        waitUntil("the video playing", () -> player.isPlaying() && "00:02".equals(AppDriver.text(replay, R.id.vp_tv_duration)));
        assertTrue(player.isFullScreen());
    }

    /** The 英语 lesson's text frame (0.3 s) is drawn on the board, in black. */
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
