package com.zenvevio.course.am.shop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.testing.StubServer;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;
import com.zenvevio.lib.common.constants.ZenveVioRequestParamsUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * What the shop tests share: the seed student of the shop (13800000005, 1000 points, one address) logged in through
 * LoginActivity, waiting for the app's network answers, finding views by text, and reading the stand-in server's
 * state as the app's own client does.
 */
final class ShopTestSupport {
    static final String MOBILE = "13800000005";
    static final String PASSWORD = "hello0005";

    /** Server state the tests check: the student's points, payment records and mall orders. */
    interface StateApi {
        @FormUrlEncoded
        @POST("api/student/stuCenter")
        Call<JsonObject> center(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("api/content/payments")
        Call<JsonObject> payments(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("api/address/list")
        Call<JsonObject> addresses(@FieldMap Map<String, Object> params);
    }

    private ShopTestSupport() {
    }

    /** Starts the server and logs the shop student in the way the app does (LoginActivity, "log in"). */
    static void logIn() {
        StubServer.ensureStarted();
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_phone)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("logged in", () -> UserInfoDaoHelper.get() != null && login.isFinishing());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the given one started last, with the intent it built. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return start(type, intent);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it), at most 15 s. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting: " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first shown view under root whose text is exactly the given one, or null. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** Lays the list out (Robolectric's window has a size) so that its rows exist. */
    static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
    }

    static StateApi server() {
        return RetrofitManager.getInstance().createMobileApiService(StateApi.class);
    }

    /** The signed common parameters of the logged-in app plus the given ones; the session goes as the app sends it. */
    static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return ZenveVioRequestParamsUtils.addCommonParams(RuntimeEnvironment.getApplication(), map);
    }

    static JsonObject call(Call<JsonObject> call) {
        try {
            return call.execute().body();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static int points() {
        return call(server().center(params())).getAsJsonObject("data").get("totalPoints").getAsInt();
    }
}
