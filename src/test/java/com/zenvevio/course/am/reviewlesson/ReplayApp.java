package com.zenvevio.course.am.reviewlesson;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.coursereview.ReviewLessonActivity;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.testing.AppDriver;
import com.zenvevio.lib.common.constants.AppConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The replay area's part of playing the phone, over {@link AppDriver}: the student logged in, the replay list, the
 * network the phone is on, FileDownloader's download service bound as Android binds it, the audio decoder's answer for
 * a lesson's audio file, and taps on the replayed board.
 */
public final class ReplayApp {
    /** The student whose past lessons the tests use (seed: 英语 定语从句, 数学 函数的单调性, 物理 not ready yet). */
    public static final String MOBILE = "13800000002";
    public static final String PASSWORD = "hello0002";

    private ReplayApp() {
    }

    /** From the launcher to the main screen, logged in, on Wi-Fi. */
    public static FrameActivity startLoggedIn() {
        return startLoggedIn(MOBILE, PASSWORD);
    }

    public static FrameActivity startLoggedIn(String mobile, String password) {
        freshProcess(RuntimeEnvironment.getApplication());
        wifi(true);
        bindDownloadService();
        return AppDriver.startLoggedIn(mobile, password);
    }

    /** The replay list, as the 1对1 tab's 回放 button opens it. */
    public static CourseReviewActivity openReplayList() {
        return openReplayList(startLoggedIn());
    }

    public static CourseReviewActivity openReplayList(FrameActivity main) {
        AppDriver.tap(AppDriver.tab(main, 3));
        AppDriver.tap(main, R.id.revise);
        CourseReviewActivity list = AppDriver.waitFor(CourseReviewActivity.class);
        AppDriver.waitUntil("the past lessons", () -> rows(list).getChildCount() > 0);
        return list;
    }

    /**
     * Each test is a new start of the app, but Robolectric keeps static state from the test before where a phone would
     * start a new process: the download presenter (with the screens it told), FileDownloader's link to the service of
     * that test, and the download and cache folders (fixed when first read, in that test's storage; a new install has
     * nothing in them).
     */
    static void freshProcess(Application app) {
        try {
            Field presenter = DownLoadPresenter.class.getDeclaredField("presenter");
            presenter.setAccessible(true);
            presenter.set(null, null);
            if (FileDownloader.getImpl().isServiceConnected()) {
                Field handler = FileDownloadServiceProxy.class.getDeclaredField("handler");
                handler.setAccessible(true);
                ((ServiceConnection) handler.get(FileDownloadServiceProxy.getImpl())).onServiceDisconnected(null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        delete(new File(AppConstants.getLessonDownLoadDic));
        delete(new File(AppConstants.getSubjectDic));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Android's binding of FileDownloader's download service (a process of its own on a phone). */
    public static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get();
        IBinder binder = service.onBind(intent);
        // here both sides share FileDownloader's one message flow: its downloads' messages go to the app's side, as
        // FileDownloader routes them when it starts
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }

    /** The phone on Wi-Fi (true), or on mobile data only (false). */
    public static void wifi(boolean on) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, true);
        shadowOf(connectivity()).setActiveNetworkInfo(info);
    }

    /** No network at all. */
    public static void offline() {
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The replay screen in front gets the window focus it starts on; the media player is told the length of the
     * lesson's audio file (the seed's 4.7 s tone) as its decoder would read it.
     */
    public static ReviewLessonActivity play(String audioFile) {
        ReviewLessonActivity replay = AppDriver.waitFor(ReviewLessonActivity.class);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioFile), new ShadowMediaPlayer.MediaInfo(4700, 0));
        replay.onWindowFocusChanged(true);
        return replay;
    }

    /** Where a lesson streamed for replay is cached (AppConstants.getSubjectDic + uid). */
    public static String cachedAudio(String uid) {
        return AppConstants.getSubjectDic + uid + "/mp3";
    }

    /** A tap on the replayed board: shows (or hides) the replay's top and bottom bars. */
    public static void tapBoard(Activity replay) {
        View board = replay.findViewById(R.id.whiteScrollView);
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 100, 100, 0));
        AppDriver.idle(100);
    }

    /** Lays a view tree out on a phone-sized window, so its lists bind their rows. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The rows of the screen's (first) list. */
    public static RecyclerView rows(Activity activity) {
        return rows(activity.getWindow().getDecorView());
    }

    public static RecyclerView rows(View root) {
        layout(root.getRootView());
        return ((SuperRecyclerView) root.findViewById(R.id.superrecycler_view)).getRecyclerView();
    }

    /** The row showing exactly this text. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + rowTexts(list));
    }

    /** The shown texts of each row, one string a row. */
    public static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder b = new StringBuilder();
            collect(list.getChildAt(i), b);
            texts.add(b.toString().trim());
        }
        return texts;
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** The content of the drop-down shown last, laid out. */
    public static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no drop-down", window);
        assertTrue(window.isShowing());
        View content = window.getContentView();
        layout(content);
        return content;
    }

    /** Taps the row of the list under root that shows exactly this text. */
    public static void tapRow(View root, String label) {
        layout(root.getRootView());
        View found = AppDriver.withText(root, label);
        assertNotNull("no row " + label, found);
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        AppDriver.tap(found);
    }
}
