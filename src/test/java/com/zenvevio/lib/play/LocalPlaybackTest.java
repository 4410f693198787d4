/*
 * Tests LocalPlayback against Robolectric's ShadowMediaPlayer, which simulates preparation and
 * playback time from a registered MediaInfo instead of decoding audio. Each playback test first
 * writes a real WAV into a temporary folder and registers it with the shadow. Playback time then
 * moves only when idle advances the main looper's clock. The callback appends short strings such
 * as "state N x", "end N" and "error" to the shared events list, and the assertions mostly read
 * its last entry.
 */
package com.zenvevio.lib.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.play.MediaPlayState.LocalPlayback;
import com.zenvevio.lib.play.MediaPlayState.Playback;
import com.zenvevio.lib.play.bean.ISVoiceReady;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/** LocalPlayback on a lesson's local audio file, as the review bar and the live lesson drive it. */
@RunWith(RobolectricTestRunner.class)
public class LocalPlaybackTest {
    /**
     * Duration in ms handed to MediaInfo; it also sizes the WAV and is the position reported at
     * completion.
     */
    private static final int LENGTH = 5000;
    /**
     * Preparation delay in ms: the player stays buffering until the looper clock has moved this
     * far.
     */
    private static final int PREPARE = 200;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit builds a new instance for each test, so this list starts empty in every test.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Turns each callback into a string; setCurrentMediaId is ignored because no test checks it.
     */
    private final Playback.Callback callback = new Playback.Callback() {
        @Override
        public void onCompletion(int position) {
            events.add("end " + position);
        }

        @Override
        public void onPlaybackStatusChanged(int state, int length) {
            events.add("state " + state + " " + length);
        }

        @Override
        public void onError(String error) {
            events.add("error");
        }

        @Override
        public void setCurrentMediaId(String mediaId) {
        }
    };

    /** A 5 s, 8 kHz mono 8-bit WAV named like the lesson files ("<uid>/mp3"). */
    private String wav(ShadowMediaPlayer.MediaInfo info) throws IOException {
        // 8000 samples per second for 5000 ms gives 8000 * 5000 / 1000 = 40000 one-byte samples.
        int samples = 8000 * LENGTH / 1000;
        // A 44-byte RIFF header plus the data; RIFF integers are little-endian, hence the byte
        // order.
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        // Header fields in order: RIFF size 36 + samples (file length minus 8), fmt chunk size 16,
        // PCM format 1, one channel, 8000 Hz, byte rate 8000 (8000 Hz × 1 byte), block align 1, 8
        // bits, then the data size.
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) {
            // A 440 Hz sine around 128, the midpoint of unsigned 8-bit PCM; amplitude 100 keeps
            // every byte within 28..228.
            b.put((byte) (128 + 100 * Math.sin(i * 2 * Math.PI * 440 / 8000)));
        }
        File file = new File(tmp.newFolder("lesson1"), "mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        // The shadow's timing comes from this MediaInfo, keyed by the same path that play
        // receives.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), info);
        return file.getPath();
    }

    private static void idle(int ms) {
        // Advances the paused main looper by ms and runs everything that falls due, including the
        // shadow's prepare, seek and completion events.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsSeeksPausesAndCompletes() throws IOException {
        String path = wav(new ShadowMediaPlayer.MediaInfo(LENGTH, PREPARE));
        List<Object> bus = new ArrayList<>();
        // Collects RxBus posts so the test can check that an ISVoiceReady is posted once the file
        // is prepared.
        Subscription subscription = RxBus.getInstance().toObserverable().subscribe(bus::add);
        LocalPlayback playback = new LocalPlayback(RuntimeEnvironment.getApplication());
        playback.play(path);
        // The callback is set after play but before the 200 ms preparation ends, so the
        // playing-state event is still recorded.
        playback.setCallback(callback);
        assertEquals(Playback.STATE_BUFFERING, playback.getState());
        assertFalse(playback.isPlaying());

        idle(PREPARE);
        // The first recorded event is state 3 (playing) with the 5000 ms duration.
        assertEquals("state 3 " + LENGTH, events.get(0));
        assertTrue(playback.isPlaying());
        assertTrue(bus.get(bus.size() - 1) instanceof ISVoiceReady);
        // Unsubscribed so later bus posts do not build up in the list.
        subscription.unsubscribe();

        idle(1000);
        assertEquals(1000, playback.getCurrentStreamPosition());
        playback.seekTo(3000, false);
        // idle(0) runs the pending seek completion without moving playback time.
        idle(0);
        assertEquals(3000, playback.getCurrentStreamPosition());
        assertTrue(playback.isPlaying());

        playback.pause();
        idle(500);
        assertEquals(Playback.STATE_PAUSED, playback.getState());
        assertFalse(playback.isPlaying());
        // After 500 ms paused, the position is still 3000.
        assertEquals(3000, playback.getCurrentStreamPosition());

        playback.start();
        // From 3000 ms only 2000 ms remain, so idling a full LENGTH reaches completion, which
        // reports position 5000.
        idle(LENGTH);
        assertEquals("end " + LENGTH, events.get(events.size() - 1));
        assertFalse(playback.isPlaying());

        // The review bar drags back into audio that has ended: state 3 plus a resuming seek.
        playback.setState(Playback.STATE_PLAYING);
        // The resuming seek plays again from 1000, so 500 ms later the position is 1500.
        playback.seekTo(1000, true);
        idle(500);
        assertTrue(playback.isPlaying());
        assertEquals(1500, playback.getCurrentStreamPosition());

        playback.stop(true);
        assertEquals(Playback.STATE_STOPPED, playback.getState());
        assertFalse(playback.isPlaying());
        // On stop, the callback's second argument is 1500, the position, not the duration.
        assertEquals("state 1 1500", events.get(events.size() - 1));
    }

    /** The lesson's "dragtime" may come while the audio loads; "pause" then keeps it from starting. */
    @Test
    public void seekAndPauseWhileLoading_startThereOnlyWhenResumed() throws IOException {
        String path = wav(new ShadowMediaPlayer.MediaInfo(LENGTH, PREPARE));
        LocalPlayback playback = new LocalPlayback(RuntimeEnvironment.getApplication());
        playback.setCallback(callback);
        // play, seekTo and pause are all issued before the 200 ms preparation finishes.
        playback.play(path);
        playback.seekTo(2000, false);
        playback.pause();
        idle(PREPARE + 500);
        // Once prepared, the last state is 2 (paused) rather than playing, and the position stays
        // at the 2000 seek even though 500 ms more passed.
        assertEquals("state 2 " + LENGTH, events.get(events.size() - 1));
        assertFalse(playback.isPlaying());
        assertEquals(2000, playback.getCurrentStreamPosition());

        playback.start();
        idle(500);
        assertTrue(playback.isPlaying());
        // Resuming starts from the pending 2000, so 500 ms later the position is 2500.
        assertEquals(2500, playback.getCurrentStreamPosition());
    }

    @Test
    public void unreadableSource_reportsError() throws IOException {
        // The file is never created; instead the shadow is told to throw IOException for this
        // path.
        String path = new File(tmp.getRoot(), "missing.mp3").getPath();
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), new IOException("no file"));
        LocalPlayback playback = new LocalPlayback(RuntimeEnvironment.getApplication());
        playback.setCallback(callback);
        playback.play(path);
        // The error is reported without idling, during play itself.
        assertEquals("error", events.get(events.size() - 1));
        assertEquals(Playback.STATE_ERROR, playback.getState());
        // start after an error does not begin playback.
        playback.start();
        assertFalse(playback.isPlaying());
    }
}
