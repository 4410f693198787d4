/*
 * Runs the account flow against StubServer over real HTTP. It requests a verification code,
 * registers first with a wrong code and then with the right one, logs in with the returned
 * password, and then tries a changed password. Each form is built by signed, which pairs up its
 * arguments into a map and passes it through addCommonParams. Each call goes through answer, which
 * executes it synchronously, requires HTTP 200 and returns the JSON body. Success or refusal is
 * read from the body's code field, 1 or 0.
 */
package com.zenvevio.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenvevio.course.am.login.encrypt.RSA;
import com.zenvevio.course.am.testing.StubServer;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;
import com.zenvevio.lib.common.constants.ZenveVioRequestParamsUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Registration and log-in against the stand-in server, sent as the app sends them: lib.common's RetrofitManager client
 * (the mobile host, through stubs/hosts), parameters signed by ZenveVioRequestParamsUtils, the password RSA-encrypted.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerAccountTest {

    /** The paths and forms of ZenveVioApiInterfaceMobile's checkMobile, checkRegister and login. */
    interface AccountApi {
        @FormUrlEncoded
        @POST("api/user/sendSmsVerifierByRegister")
        Call<JsonObject> sendCode(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("api/user/register")
        Call<JsonObject> register(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("api/user/login")
        Call<JsonObject> login(@FieldMap Map<String, Object> params);
    }

    /**
     * Started once for the class, before any test builds the Retrofit service that sends to it.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private Map<String, Object> signed(String... keyValues) {
        Map<String, Object> params = new HashMap<>();
        // Arguments are read in pairs; an odd count throws ArrayIndexOutOfBoundsException at the
        // last key.
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        return ZenveVioRequestParamsUtils.addCommonParams(context, params);
    }

    private static JsonObject answer(Call<JsonObject> call) throws Exception {
        Response<JsonObject> response = call.execute();
        // Uses the response's text as the failure message, so a non-200 status shows the code and
        // URL.
        assertEquals(response.toString(), 200, response.code());
        return response.body();
    }

    @Test
    public void registration_isStored_logInWithItIsAccepted_wrongPasswordIsRefused() throws Exception {
        AccountApi api = RetrofitManager.getInstance().createMobileApiService(AccountApi.class);
        // 137 plus the clock's last eight digits, zero-padded, gives 11 digits that change between
        // runs; millis ending in 00012345 give 13700012345.
        String mobile = String.format("137%08d", System.currentTimeMillis() % 100000000L);

        JsonObject sent = answer(api.sendCode(signed("mobile", mobile)));
        assertEquals("1", sent.get("code").getAsString());
        // The server puts the code inside its message text; the first run of six digits is taken
        // as the code.
        Matcher code = Pattern.compile("\\d{6}").matcher(sent.get("message").getAsString());
        assertTrue(sent.toString(), code.find());

        // Picks a code that surely differs from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        JsonObject wrongCode = answer(api.register(signed("mobile", mobile, "grade", "初二",
                "validateCode", "000000".equals(code.group()) ? "111111" : "000000", "channelProgram", "test", "deviceId", "test")));
        assertEquals("0", wrongCode.get("code").getAsString());
        JsonObject registered = answer(api.register(signed("mobile", mobile, "grade", "初二",
                "validateCode", code.group(), "channelProgram", "test", "deviceId", "test")));
        assertEquals(registered.toString(), "1", registered.get("code").getAsString());
        // Registration returns the generated password, which the logins below use.
        String password = registered.getAsJsonObject("data").get("password").getAsString();

        String loginTime = String.valueOf(System.currentTimeMillis());
        // The login time is sent in clear as logintime and also prefixed to the password before
        // RSA encryption, so both go in the same request.
        JsonObject loggedIn = answer(api.login(signed("mobile", mobile, "logintime", loginTime,
                "password", RSA.encode(loginTime + password))));
        assertEquals(loggedIn.toString(), "1", loggedIn.get("code").getAsString());
        JsonObject user = loggedIn.getAsJsonObject("data");
        assertEquals(mobile, user.get("mobile").getAsString());
        assertTrue(user.get("isFirstLogin").getAsBoolean());
        assertFalse(user.get("sessionid").getAsString().isEmpty());

        // The same login time with one extra character on the password must be refused with code
        // 0.
        JsonObject refused = answer(api.login(signed("mobile", mobile, "logintime", loginTime,
                "password", RSA.encode(loginTime + password + "x"))));
        assertEquals("0", refused.get("code").getAsString());
    }
}
