package com.zenvevio.course.am.studyrecord;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.testing.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the phone's part for the study-record tests: launches the app from the launcher, logs in on the "我的" tab,
 * opens the study-record hub there, starts each screen the app starts (Robolectric only records startActivity) and
 * lets the main looper run while the app's calls answer from the stand-in server.
 */
final class StudyDriver {

    private StudyDriver() {
    }

    /** From the launcher to the main screen, logged in as mobile, then "学情概览" on the "我的" tab. */
    static StudyRecordActivity openHub(String mobile, String password) {
        StubServer.ensureStarted();
        grantAll();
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
        FrameActivity frame = (FrameActivity) shown;
        idle(1500);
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
        tabs.getChildAt(4).performClick();
        idle(500);
        frame.findViewById(R.id.ll_study_record).performClick();
        return (StudyRecordActivity) next(frame);
    }

    /** The user has allowed every permission the app asks for (the manifest's). */
    static void grantAll() {
        try {
            String name = RuntimeEnvironment.getApplication().getPackageName();
            String[] asked = RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(name, PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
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

    /** The first visible TextView under view that shows text. */
    static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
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

    /** Waits for a visible TextView showing text under the activity's window and returns it. */
    static TextView waitForText(Activity activity, String text) {
        waitUntil("the text " + text, () -> findText(activity.getWindow().getDecorView(), text) != null);
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
