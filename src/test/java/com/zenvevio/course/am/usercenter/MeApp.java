package com.zenvevio.course.am.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.WelcomeActivity;
import com.zenvevio.course.am.testing.StubServer;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.lib.core.utils.PackageUtils;
import com.zenvevio.lib.core.utils.PreferencesUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Drives the app for the "me" tab's tests: from the launcher (splash skipped, not the first start) to the main screen,
 * the 我的 tab and the log-in it asks for; following the screens the app starts; and a direct line to the stand-in
 * server to look at its state.
 */
final class MeApp {
    static final String MOBILE = "13800000001";
    static final String PASSWORD = "hello0001";

    private MeApp() {
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it), at most 15 s. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts the app and logs in from the 我的 tab; returns the main screen showing that tab. */
    static FrameActivity startLoggedIn(String mobile, String password) {
        StubServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        freshProcess();
        PreferencesUtils.putString(app, "isGuide", PackageUtils.getAppVersionName(app));
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        welcome.findViewById(R.id.tv_skip).performClick();
        FrameActivity main = next(welcome, FrameActivity.class);
        tab(main, 4).performClick();
        ShadowActivity.IntentForResult forLogin = nextForResult(main, LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, forLogin.intent).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        shadowOf(main).receiveResult(forLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        waitUntil(() -> userCenter(main) != null && userCenter(main).isVisible());
        shadowOf(main).clearNextStartedActivities();  // what the main screen asked for meanwhile (permissions) is done with
        return main;
    }

    /**
     * Static state outlives a test in Robolectric's sandbox but not an app's process: no one is logged in (the database
     * session and the token are static), and ButterKnife's debounce (a static flag turned back on by a posted runnable)
     * takes clicks again.
     */
    private static void freshProcess() {
        UserInfoDaoHelper.delete();
        HeaderParams.clearToken();
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static View tab(FrameActivity main, int index) {
        return ((ViewGroup) main.findViewById(R.id.frame_tab)).getChildAt(index);
    }

    static UserCenterFragment userCenter(FrameActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment) {
                return (UserCenterFragment) f;
            }
        }
        return null;
    }

    /** Taps a view of the 我的 tab. */
    static void tapMe(FrameActivity main, int id) {
        userCenter(main).getView().findViewById(id).performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The dialog shown last (android.app.Dialog and its subclasses: the sheets, WithoutFoxDialog, BaseDialog's). */
    static android.app.Dialog dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    /** Taps item `position` of the choice sheet shown last (ChoosePicDialog / ActionSheetDialog). */
    static void chooseInSheet(int position) {
        android.widget.ListView list = find(dialog().getWindow().getDecorView(), android.widget.ListView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Lays a view tree out on a phone-sized screen, so lists bind their rows. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The screen `from` started last, created and shown with the intent it was given (requests of the system, like a
     * permission's, are passed over).
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("nothing started", intent);
        } while (intent.getComponent() == null);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        shadowOf(from).clearNextStartedActivities();  // each start is recorded twice (plain and for a result)
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen `from` started last for a result (requests of the system passed over). */
    static ShadowActivity.IntentForResult nextForResult(Activity from, Class<? extends Activity> type) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(from).getNextStartedActivityForResult();
            assertNotNull(type.getSimpleName() + " was not opened", started);
        } while (started.intent.getComponent() == null);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        shadowOf(from).clearNextStartedActivities();
        return started;
    }

    /** A signed-in session of its own on the stand-in server, to read what the server holds. */
    static String session(String mobile, String password) {
        String time = String.valueOf(System.currentTimeMillis());
        JSONObject answer = post("api/user/login", Map.of("mobile", mobile, "logintime", time,
                "password", com.zenvevio.course.am.login.encrypt.RSA.encode(time + password)), null);
        return answer.optJSONObject("data").optString("sessionid");
    }

    /** Posts a form to the app's mobile host and returns the JSON answer. */
    static JSONObject post(String path, Map<String, String> form, String session) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : form.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(ConstantsNetInterfaceMobile.getNetInterfacePrefix() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (session != null) {
                c.setRequestProperty("Cookie", "sessionid=" + session);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The last SMS code the stand-in server "sent" to this phone (its log, which StubServer keeps). */
    static String smsCode(String mobile) {
        try {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\[sms\\] " + mobile + ": (\\d+)").matcher(
                    new String(java.nio.file.Files.readAllBytes(new java.io.File(System.getProperty("java.io.tmpdir"),
                            "zenvevio-stub-server.log").toPath()), StandardCharsets.UTF_8));
            String code = null;
            while (m.find()) {
                code = m.group(1);
            }
            assertNotNull("no SMS to " + mobile, code);
            return code;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a new student on the stand-in server; its password is "hello" + the phone's last 4 digits. */
    static String newStudent() {
        String mobile = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        String sent = post("api/user/sendSmsVerifierByRegister", Map.of("mobile", mobile), null).optString("message");
        JSONObject answer = post("api/user/register", Map.of("mobile", mobile, "grade", "初一",
                "validateCode", sent.replaceAll("\\D", "")), null);
        assertEquals(answer.toString(), 1, answer.optInt("code"));
        return mobile;
    }

    /** The data of a successful answer of the server to this student. */
    static JSONObject data(String path, Map<String, String> form) {
        JSONObject answer = post(path, form, session(MOBILE, PASSWORD));
        assertEquals(answer.toString(), 1, answer.optInt("code"));
        return answer.optJSONObject("data");
    }
}
