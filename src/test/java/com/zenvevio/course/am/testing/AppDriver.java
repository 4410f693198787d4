package com.zenvevio.course.am.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.login.GuidePageActivity;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.encrypt.RSA;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.lib.signal.bean.login.LoginBean;
import com.zenvevio.lib.zml.BridgeWebView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Plays the phone's part (and, where the app waits for one, the user's) for tests that run the app from its start
 * against the stand-in server: launches the launcher activity in a fresh process, keeps the stack of open screens as
 * Android would (each screen the app starts is created and shown, the one below paused and stopped; a finished screen
 * is destroyed, its result handed to the screen that asked for it and the one below resumed; CLEAR_TASK and
 * singleTask are honoured), answers the system's permission dialog ({@link #allowPermissions}), and runs the main
 * looper on the real clock while the app's requests answer on their own threads.
 */
public final class AppDriver {
    /** The user's answer to Android's permission dialog when the app asks: allow (true) or deny. */
    public static boolean allowPermissions = true;

    /** What the app handed to other apps (an intent no screen of this app answers: dial, browser...), oldest first. */
    public static final List<Intent> toOtherApps = new ArrayList<>();

    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final List<Screen> screens = new ArrayList<>();
    private static Application installed;

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final Screen caller;
        boolean resumed = true, stopped;

        Screen(ActivityController<? extends Activity> controller, Intent intent, Screen caller) {
            this.controller = controller;
            this.intent = intent;
            this.caller = caller;
        }
    }

    private AppDriver() {
    }

    // ------------------------------------------------------------------------------------------------ start

    /** A fresh start of the app's process (the stored data stays) from the launcher; returns its first screen. */
    public static Activity launch() {
        return launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** A fresh start of the app's process with this screen (as another app or a channel build would start it). */
    public static Activity launch(Intent intent) {
        app();
        StubServer.ensureStarted();
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).controller.get().finish();
        }
        closeFinished();
        drainStarted();  // what the process before started
        HeaderParams.clearToken();  // a new process holds no session in memory
        toOtherApps.clear();
        return open(intent, false);
    }

    /** From the launcher to the main screen: the first-run guide skipped by the user, the start-up picture going on by itself. */
    public static FrameActivity start() {
        launch();
        waitUntil("the main screen", () -> {
            if (top() instanceof GuidePageActivity) {
                top().findViewById(R.id.tv_skip).performClick();
            }
            return top() instanceof FrameActivity;
        });
        idle(500);
        return (FrameActivity) top();
    }

    /** The main screen, logged in through the log-in screen that the 我的 tab opens; back on the 我的 tab. */
    public static FrameActivity startLoggedIn(String mobile, String password) {
        FrameActivity main = start();
        tap(tab(main, 4));
        logIn(waitFor(LoginActivity.class), mobile, password);
        waitUntil("back on the main screen, logged in", () -> top() == main && UserInfoDaoHelper.get() != null);
        idle(300);
        return main;
    }

    /** Types the phone and password into the log-in screen and taps 登录. */
    public static void logIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
    }

    /** A session of this user's own on the server, as another phone signing in would get (to read what the server holds). */
    public static String session(String mobile, String password) {
        return signIn(mobile, password, String.valueOf(System.currentTimeMillis())).optJSONObject("data").optString("sessionid");
    }

    /**
     * The user logged in on an earlier run: signs in on the server as the log-in screen does and stores the answer in
     * the app's database the way the log-in code stores it (launch the app afterwards).
     */
    public static void loggedInBefore(String mobile, String password) {
        app();
        String time = String.valueOf(System.currentTimeMillis());
        LoginBean answer = new Gson().fromJson(signIn(mobile, password, time).toString(), LoginBean.class);
        UserInfoDaoHelper.insert(answer.getData(), time, password);
    }

    private static JSONObject signIn(String mobile, String password, String time) {
        JSONObject answer = post("api/user/login", Map.of("mobile", mobile, "logintime", time,
                "password", RSA.encode(time + password)), null);
        assertEquals(answer.toString(), 1, answer.optInt("code"));
        return answer;
    }

    // ------------------------------------------------------------------------------------------------ screens

    /** The screen in front. */
    public static Activity top() {
        settle();
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).controller.get();
    }

    /** Waits until a screen of this type is in front and returns it. */
    public static <T extends Activity> T waitFor(Class<T> type) {
        waitUntil(type.getSimpleName() + " in front", () -> type.isInstance(top()));
        return type.cast(top());
    }

    /** Opens a screen with this intent, as the app's own navigation or another app would start it. */
    public static Activity open(Intent intent) {
        return open(intent, false);
    }

    /** Tab index of the main screen's tab bar (0 首页, 1 公开课, 2 做题目, 3 1对1课程, 4 我的). */
    public static View tab(FrameActivity main, int index) {
        return ((ViewGroup) main.findViewById(R.id.frame_tab)).getChildAt(index);
    }

    /** Shows the main screen's home tab and taps its banner number index. */
    public static void tapBanner(FrameActivity main, int index) {
        tap(tab(main, 0));
        ViewPager pager = main.findViewById(R.id.pager_banner);
        waitUntil("banner " + index, () -> pager.getAdapter() != null && pager.getAdapter().getCount() > index);
        pager.setCurrentItem(index, false);
        waitUntil("the page of banner " + index, () -> page(pager, index) != null);
        tap(page(pager, index).findViewById(R.id.imageView1));
    }

    /**
     * Plays the page load of a web view (Robolectric's loads nothing): fetches the URL it was given last from the
     * stand-in server, tells the view's WebViewClient it has started, hands the page's title to the view's
     * WebChromeClient, and returns the page.
     */
    public static String showPage(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        String html = fetch(url);
        int start = html.indexOf("<title>") + "<title>".length();
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, html.substring(start, html.indexOf("</title>", start)));
        idle(50);
        return html;
    }

    /**
     * Plays the load of a ZML courseware page (lib.zml) in a BridgeWebView: fetches the URL the view was given last from
     * the stand-in server, which must be a page that talks to the app over "getActionData", and tells the view it has
     * loaded (the app then injects the bridge).
     */
    public static void zmlLoad(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, fetch(url).contains("getActionData"));
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    /** The ZML page's message {action, data} to the app; returns the app's last message to the page ({@link #zmlHeard}). */
    public static JSONObject zmlSays(WebView web, String action, Object data) {
        try {
            String message = new JSONObject().put("action", action).putOpt("data", data).toString();
            pageSends(web, new JSONObject().put("handlerName", "getActionData").put("data", message));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        return zmlHeard(web);
    }

    /** The app's last message to the ZML page, {action, data}: what it handed the page's "getPagesData" handler. */
    public static JSONObject zmlHeard(WebView web) {
        JSONObject m = pageHeard(web);
        assertNotNull("the app sent the page nothing", m);
        try {
            assertEquals(m.toString(), "getPagesData", m.getString("handlerName"));
            return new JSONObject(m.getString("data"));
        } catch (org.json.JSONException e) {
            throw new AssertionError(m.toString(), e);
        }
    }

    /** The page's side of a BridgeWebView: its script sends the app this message ({handlerName, data, callbackId} or a reply). */
    public static void pageSends(WebView web, JSONObject message) {
        ((BridgeWebView.JsReceiver) shadowOf(web).getJavascriptInterface(BridgeWebView.JS_INTERFACE)).send(message.toString());
    }

    /** The app's last message to the page of a BridgeWebView, or null when the last script it ran was none. */
    public static JSONObject pageHeard(WebView web) {
        String js = shadowOf(web).getLastEvaluatedJavascript(), call = "WebViewJavascriptBridge._handleMessageFromNative(";
        if (js == null || !js.startsWith(call)) return null;
        try {
            return new JSONObject((String) new org.json.JSONTokener(js.substring(call.length(), js.lastIndexOf(')'))).nextValue());
        } catch (org.json.JSONException e) {
            throw new AssertionError(js, e);
        }
    }

    /** The fragment of this type that the activity shows (also one level down). */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) return type.cast(c);
            }
        }
        return null;
    }

    // ------------------------------------------------------------------------------------------------ the user

    public static void tap(View view) {
        assertNotNull("nothing to tap", view);
        view.performClick();
        idle(50);
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the shown view whose text is exactly this (or its nearest clickable parent, or its row of a list view). */
    public static void tapText(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                idle(50);
                return;
            }
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The page that the pager has made for this position of its adapter, or null. */
    public static View page(ViewPager pager, int position) {
        try {
            java.lang.reflect.Field at = ViewPager.LayoutParams.class.getDeclaredField("position");
            at.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (at.getInt(pager.getChildAt(i).getLayoutParams()) == position) return pager.getChildAt(i);
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Pulls the first pull-to-refresh list under root down, as a finger would: it shows refreshing and tells its listener. */
    public static void pullToRefresh(View root) {
        android.support.v4.widget.SwipeRefreshLayout swipe = find(root, android.support.v4.widget.SwipeRefreshLayout.class);
        assertNotNull("no list to pull", swipe);
        try {
            java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle(50);
    }

    /** The first shown view of this type under root (root included), or null. */
    public static <V extends View> V find(View root, Class<V> type) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The back key on the screen in front. */
    public static void back() {
        top().onBackPressed();
        idle(50);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitForToast(String text) {
        waitUntil("the toast " + text, () -> text.equals(toast()));
    }

    /** The dialog shown last if it still shows, else null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static void tapInDialog(String text) {
        Dialog dialog = dialog();
        assertNotNull("no dialog showing", dialog);
        tapText(dialog.getWindow().getDecorView(), text);
    }

    /** The shown TextView under root whose text is exactly this, or null. */
    public static TextView withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** Waits until a view under the activity's window shows this text, and returns it. */
    public static TextView waitForText(Activity activity, String text) {
        waitUntil("the text " + text, () -> withText(activity, text) != null);
        return withText(activity, text);
    }

    /** The text that the TextView with this id under root shows. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    // ------------------------------------------------------------------------------------------------ time

    /** Lets this much real time pass; the main looper's clock goes with it, and started/finished screens are handled. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the phone until the condition holds, for at most 20 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + "; in front: " + top() + ", last toast: " + toast());
            }
            step();
        }
    }

    private static long last;

    private static void step() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, Math.min(now - last, 200))));
        last = now;
        settle();
    }

    // ------------------------------------------------------------------------------------------------ the phone

    /** The app; a new one (the next test) is a fresh install: no screens yet, permissions not yet answered. */
    private static Application app() {
        if (installed != RuntimeEnvironment.getApplication()) {
            installed = RuntimeEnvironment.getApplication();
            endProcess();
            allowPermissions = true;
            takeTaps();
        }
        return installed;
    }

    /**
     * ButterKnife's debounce is a static flag that a posted runnable turns back on; it outlives a test in Robolectric's
     * sandbox (the runnable may not have run), not an app's process: turned on again, the new app takes taps.
     */
    private static void takeTaps() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The process of the test before ends. Robolectric keeps its screens and the static event bus they subscribed to:
     * the screens are sent to the background (a replay left playing stops its clock, which would else go on and end in
     * this test), and this app gets a new RxBus, so the old subscribers don't hear its events.
     */
    private static void endProcess() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                pause(screens.get(i));
                if (!screens.get(i).stopped) screens.get(i).controller.stop();
            } catch (RuntimeException e) {
                // left half closed by its test
            }
        }
        screens.clear();
        try {
            java.lang.reflect.Field bus = com.zenvevio.lib.common.rxbus.RxBus.class.getDeclaredField("instance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts what the app started (answering permission requests), and closes what it finished. */
    private static void settle() {
        for (ShadowActivity.IntentForResult started : drainStarted()) {
            if (REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
                answerPermissions(screens.get(screens.size() - 1), started.intent);
            } else if (started.intent.getComponent() == null
                    && app().getPackageManager().resolveActivity(started.intent, 0) == null) {
                toOtherApps.add(started.intent);
            } else {
                open(started.intent, started.requestCode >= 0);
            }
        }
        closeFinished();
    }

    /** The screens started since the last look, in the order they were started (Robolectric keeps them newest first). */
    private static List<ShadowActivity.IntentForResult> drainStarted() {
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult s; (s = shadowOf(app()).getNextStartedActivityForResult()) != null; ) {
            started.add(0, s);
        }
        shadowOf(app()).clearNextStartedActivities();
        return started;
    }

    private static void answerPermissions(Screen caller, Intent request) {
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            results[i] = allowPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allowPermissions) shadowOf(app()).grantPermissions(names); else shadowOf(app()).denyPermissions(names);
        shadowOf(caller.controller.get()).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent, boolean forResult) {
        if (intent.getComponent() == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("no activity answers " + intent, info);
            intent = new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Screen below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Screen s : screens) s.controller.get().finish();
        } else if (singleTask(intent)) {
            for (int i = screens.size() - 1; i >= 0; i--) {
                Screen s = screens.get(i);
                if (s.controller.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                    for (Screen above : screens.subList(i + 1, screens.size())) above.controller.get().finish();
                    pause(below);
                    s.controller.newIntent(intent);
                    return s.controller.get();
                }
            }
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        pause(below);
        Screen shown = new Screen(Robolectric.buildActivity(type, intent).setup(), intent, forResult ? below : null);
        screens.add(shown);
        if (below != null && !below.stopped) {
            below.controller.stop();
            below.stopped = true;
        }
        return shown.controller.get();
    }

    private static boolean singleTask(Intent intent) {
        try {
            return app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void pause(Screen screen) {
        if (screen != null && screen.resumed) {
            screen.controller.pause();
            screen.resumed = false;
        }
    }

    private static void closeFinished() {
        boolean closed = false;
        for (int i = screens.size() - 1; i >= 0; i--) {
            Screen s = screens.get(i);
            Activity activity = s.controller.get();
            if (!activity.isFinishing() && !activity.isDestroyed()) continue;
            screens.remove(i);
            closed = true;
            if (!activity.isDestroyed()) {
                pause(s);
                if (!s.stopped) s.controller.stop();
                s.controller.destroy();
            }
            if (s.caller != null && screens.contains(s.caller)) {
                shadowOf(s.caller.controller.get()).receiveResult(s.intent, shadowOf(activity).getResultCode(),
                        shadowOf(activity).getResultIntent());
            }
        }
        Screen front = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if (closed && front != null && !front.resumed) {
            if (front.stopped) front.controller.restart();
            front.controller.resume();
            front.resumed = true;
            front.stopped = false;
        }
    }

    // ------------------------------------------------------------------------------------------------ elsewhere

    /** A page (or file) of the stand-in server, as a web view would load it. */
    public static String fetch(String url) {
        try (java.io.InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError("fetching " + url, e);
        }
    }

    /**
     * The video decoder's part for a video view (Robolectric's plays nothing): fetches the video that the view was
     * given from the stand-in server, which must be an MP4, reads its length from the movie header ("mvhd", version 0:
     * time scale, then duration), and reports the view prepared with that length. Returns the length in ms.
     */
    public static int decodeVideo(android.widget.VideoView view) {
        try {
            java.net.URLConnection c = new URL(shadowOf(view).getVideoPath()).openConnection();
            assertEquals("video/mp4", c.getContentType());
            java.nio.ByteBuffer mp4 = java.nio.ByteBuffer.wrap(c.getInputStream().readAllBytes());
            int header = new String(mp4.array(), StandardCharsets.ISO_8859_1).indexOf("mvhd") + 16;
            int ms = (int) (mp4.getInt(header + 4) * 1000L / mp4.getInt(header));
            shadowOf(view).setDuration(ms);
            shadowOf(view).getOnPreparedListener().onPrepared(null);
            idle(50);
            return ms;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The last code that the stand-in server's SMS gateway sent to this phone: the server's log, as StubServer keeps
     * it when it started the server (a server started by some other process logs elsewhere).
     */
    public static String smsCode(String mobile) {
        try {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\[sms\\] " + mobile + ": (\\d+)").matcher(new String(
                    java.nio.file.Files.readAllBytes(new java.io.File(System.getProperty("java.io.tmpdir"),
                            "zenvevio-stub-server.log").toPath()), StandardCharsets.UTF_8));
            String code = null;
            while (m.find()) code = m.group(1);
            assertNotNull("no SMS to " + mobile + " in the stand-in server's log", code);
            return code;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Another client of the stand-in server (another phone, the web site): posts a form to the app's mobile host (or
     * to this URL when path is one), with the session when given, and returns the JSON answer.
     */
    public static JSONObject post(String path, Map<String, String> form, String session) {
        StubServer.ensureStarted();
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : form.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path
                    : ConstantsNetInterfaceMobile.getNetInterfacePrefix() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (session != null) c.setRequestProperty("Cookie", "sessionid=" + session);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The data of the server's answer to {@link #post}, which must be a success (code 1). */
    public static JSONObject data(String path, Map<String, String> form, String session) {
        JSONObject answer = post(path, form, session);
        assertEquals(answer.toString(), 1, answer.optInt("code"));
        return answer.optJSONObject("data");
    }
}
