package com.zenvevio.course.am.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.testing.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the phone's part for the web area's tests: launches the app from the launcher, starts each screen that the app
 * starts (Robolectric only records startActivity), taps views, and lets the main looper run while the app's network
 * calls answer from the stand-in server.
 */
final class AppDriver {

    private AppDriver() {
    }

    /** From the launcher through the first-run guide and the start-up screen to the main screen (home tab). */
    static FrameActivity start() {
        StubServer.ensureStarted();
        freshDatabase();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity shown = launch(launcher);
        for (int step = 0; step < 10 && !(shown instanceof FrameActivity); step++) {
            View start = shown.findViewById(R.id.tv_start);
            if (start != null) {
                start.performClick();
            }
            idle(1000);
            Intent next = nextStarted(shown);
            if (next != null) {
                shown = launch(next);
            }
        }
        if (!(shown instanceof FrameActivity)) {
            fail("the app did not reach the main screen, it shows " + shown);
        }
        idle(1500);
        return (FrameActivity) shown;
    }

    /**
     * A fresh install: DaoManager keeps its session in a static field, which outlives the previous test's
     * Application (same class loader), so it is opened again on this test's data folder.
     */
    private static void freshDatabase() {
        try {
            Field session = DaoManager.class.getDeclaredField("daoSession");
            session.setAccessible(true);
            session.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        DaoManager.init(RuntimeEnvironment.getApplication());
    }

    /** Taps the "我的" tab, logs in on the log-in screen it opens and brings the result back to the main screen. */
    static void logIn(FrameActivity frame, String mobile, String password) {
        ViewGroup tabs = frame.findViewById(R.id.frame_tab);
        tabs.getChildAt(4).performClick();
        idle(200);
        Intent loginIntent = nextStarted(frame);
        assertNotNull("the 我的 tab opens the log-in screen", loginIntent);
        LoginActivity login = (LoginActivity) launch(loginIntent);
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("log-in", login::isFinishing);
        shadowOf(frame).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        idle(1500);
    }

    /** Shows the home tab and taps its banner number index (pages of the banner pager keep their position). */
    static void tapBanner(FrameActivity frame, int index) {
        ((ViewGroup) frame.findViewById(R.id.frame_tab)).getChildAt(0).performClick();
        idle(300);
        ViewPager pager = frame.findViewById(R.id.pager_banner);
        assertNotNull("the home page shows banners", pager);
        waitUntil("banner " + index, () -> pager.getAdapter() != null && pager.getAdapter().getCount() > index);
        pager.setCurrentItem(index, false);
        idle(300);
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if ((int) position.get(page.getLayoutParams()) == index) {
                    page.findViewById(R.id.imageView1).performClick();
                    idle(300);
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        fail("no banner page " + index);
    }

    /** Pulls the first swipe-to-refresh list under view down, as a finger would (its refresh listener is told). */
    static void pullToRefresh(View view) {
        SwipeRefreshLayout swipe = find(view, SwipeRefreshLayout.class);
        assertNotNull("a list to pull", swipe);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next screen that from (or the application) started, opened as the phone would. */
    static Activity next(Activity from) {
        Intent intent = nextStarted(from);
        assertNotNull("a screen was started", intent);
        return launch(intent);
    }

    static Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("an activity answers " + intent, info);
            intent = new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper (the network answers come through it) until the condition holds, for at most 15 s. */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(20);
        }
    }

    static void waitForToast(String text) {
        waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The texts shown under view, in order (to find a view by its words). */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Plays a web page's part that Robolectric's WebView can't (it loads nothing): fetches url from the stand-in
     * server (GET, or POST of form when given) and returns the body; cookie may be null.
     */
    static String http(String url, String form, String cookie) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError("fetching " + url, e);
        }
    }

    /** The text of the page's title element. */
    static String titleOf(String html) {
        int start = html.indexOf("<title>") + "<title>".length();
        return html.substring(start, html.indexOf("</title>", start));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
