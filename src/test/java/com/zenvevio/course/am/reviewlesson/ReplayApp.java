package com.zenvevio.course.am.reviewlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.WelcomeActivity;
import com.zenvevio.course.am.testing.StubServer;
import com.zenvevio.lib.core.utils.PackageUtils;
import com.zenvevio.lib.core.utils.PreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Plays the phone's part for the replay tests: launches the app from the launcher (guide seen before), logs in from
 * the tab that asks for it, starts each screen the app starts (Robolectric only records them), hands results back,
 * connects FileDownloader's download service as Android would bind it, and runs the main looper while the app's
 * requests and downloads answer from the stand-in server.
 */
public final class ReplayApp {
    /** The student whose past lessons the tests use (seed: 英语 定语从句, 数学 函数的单调性, 物理 not ready yet). */
    public static final String MOBILE = "13800000002";
    public static final String PASSWORD = "hello0002";

    private ReplayApp() {
    }

    /**
     * From the launcher to the main screen, then the tab `tab` (3: 1对1, 4: 我的), logging in on the screen it opens.
     * Storage is allowed (the user's answer to the app's request) and the phone is on Wi-Fi.
     */
    public static FrameActivity startLoggedIn(int tab) {
        StubServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        synced = System.currentTimeMillis();
        freshProcess(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        wifi(true);
        bindDownloadService();
        PreferencesUtils.putString(app, "isGuide", PackageUtils.getAppVersionName(app));
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        welcome.findViewById(R.id.tv_skip).performClick();
        FrameActivity main = next(welcome, FrameActivity.class);
        idle(500);
        ((ViewGroup) main.findViewById(R.id.frame_tab)).getChildAt(tab).performClick();
        ShadowActivity.IntentForResult forLogin = shadowOf(main).getNextStartedActivityForResult();
        while (forLogin != null && forLogin.intent.getComponent() == null) {  // a permission request before
            forLogin = shadowOf(main).getNextStartedActivityForResult();
        }
        assertNotNull("the tab opens the log-in screen", forLogin);
        assertEquals(LoginActivity.class.getName(), forLogin.intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, forLogin.intent).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(MOBILE);
        ((TextView) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        shadowOf(main).receiveResult(forLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        idle(500);
        return main;
    }

    /** The replay list, as the 1对1 tab's 回放 button opens it. */
    public static CourseReviewActivity openReplayList() {
        return openReplayList(startLoggedIn(3));
    }

    /** The replay list, from the main screen showing the 1对1 tab. */
    public static CourseReviewActivity openReplayList(FrameActivity main) {
        View revise = main.findViewById(R.id.revise);
        assertNotNull("the 1对1 tab shows its 回放 button", revise);
        revise.performClick();
        CourseReviewActivity list = next(main, CourseReviewActivity.class);
        waitUntil(() -> rows(list).getAdapter() != null && rows(list).getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Each test is a new start of the app, but Robolectric keeps the app's static singletons from the test before (the
     * database session opened by the first Application, the download presenter and its listeners): drop them as a new
     * process would, open the database of this Application and let FileDownloader bind its service again.
     */
    static void freshProcess(Application app) {
        try {
            java.lang.reflect.Field session = DaoManager.class.getDeclaredField("daoSession");
            session.setAccessible(true);
            session.set(null, null);
            java.lang.reflect.Field presenter = DownLoadPresenter.class.getDeclaredField("presenter");
            presenter.setAccessible(true);
            presenter.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        DaoManager.init(app);
        // FileDownloader keeps its link to the download service of the test before (bound from that Application): a
        // new process has none and binds anew when it downloads
        if (FileDownloader.getImpl().isServiceConnected()) {
            try {
                java.lang.reflect.Field handler = FileDownloadServiceProxy.class.getDeclaredField("handler");
                handler.setAccessible(true);
                ((android.content.ServiceConnection) handler.get(FileDownloadServiceProxy.getImpl())).onServiceDisconnected(null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Android's binding of FileDownloader's download service (its own process on a phone). */
    public static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get();
        IBinder binder = service.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }

    /** The phone on Wi-Fi (true), or on mobile data only (false). */
    public static void wifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
                android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** No network at all. */
    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
                android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs the main looper (and real time for the app's threads) until the condition holds, at most 30 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out (last toast: " + ShadowToast.getTextOfLatestToast() + ")", System.currentTimeMillis() < end);
            idle(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets ms of real time pass; the main looper's clock (and with it the media player's position) moves along with
     * the real one that the app's timers and download threads follow.
     */
    public static void idle(long ms) {
        long start = System.currentTimeMillis();
        do {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - synced)));
            synced = now;
        } while (System.currentTimeMillis() - start < ms);
    }

    /** When the main looper's clock was last brought up to real time (all the real time since then is owed to it). */
    private static long synced = System.currentTimeMillis();

    /** A tap, then the frame it leads to (ButterKnife's listeners take no second tap within the same frame). */
    public static void tap(View view) {
        assertTrue("tapped view is not shown", view.isShown());
        view.performClick();
        idle(100);
    }

    /** A tap on the replayed board: shows (or hides) the replay's top and bottom bars. */
    public static void tapBoard(Activity replay) {
        View board = replay.findViewById(R.id.whiteScrollView);
        long t = android.os.SystemClock.uptimeMillis();
        board.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        board.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        idle(100);
    }

    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen `from` started last, created and shown with the intent it was given. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T shown = Robolectric.buildActivity(type, intent).setup().get();
        layout(shown.getWindow().getDecorView());
        return shown;
    }

    /** Lays a screen out on a phone-sized window, so its lists bind their rows. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The replay list's rows. */
    public static RecyclerView rows(Activity activity) {
        layout(activity.getWindow().getDecorView());
        return ((SuperRecyclerView) activity.findViewById(R.id.superrecycler_view)).getRecyclerView();
    }

    /** The row view showing `text` (e.g. a lesson's subject), laid out first. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The texts of the list's rows, one string per row. */
    public static java.util.List<String> rowTexts(RecyclerView list) {
        java.util.List<String> texts = new java.util.ArrayList<>();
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
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    public static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view under root showing exactly `text`. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog shown last, and taps its button that reads `button`. */
    public static void tapInDialog(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View b = withText(dialog.getWindow().getDecorView(), button);
        assertNotNull("the dialog has no " + button, b);
        b.performClick();
        idle(100);
    }

    /** The fragment of type `type` the activity holds (also inside its fragments). */
    public static <F extends Fragment> F fragment(android.support.v4.app.FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) {
                    return type.cast(c);
                }
            }
        }
        return null;
    }
}
