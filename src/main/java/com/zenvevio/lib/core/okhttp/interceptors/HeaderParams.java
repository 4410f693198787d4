package com.zenvevio.lib.core.okhttp.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Request headers shared by every call of the common OkHttp client: the login session as the
 * cookie {@code sessionid=<id>} (the form the app's web views and the media log client send), the
 * access token as header {@code token} (as VipCenterActivity sends it) and the interface version
 * as header {@code Api_Version} (set by AppConstants). Empty values are left out.
 */
public class HeaderParams implements Interceptor {

    public static final String HEADER_COOKIE = "Cookie";
    public static final String HEADER_TOKEN = "token";
    public static final String HEADER_API_VERSION = "Api_Version";

    public static volatile String mApiVersion;
    private static volatile String sSessionId;
    private static volatile String sAccessToken;

    public static void setToken(String sessionId, String accessToken) {
        sSessionId = sessionId;
        sAccessToken = accessToken;
    }

    public static void clearToken() {
        sSessionId = null;
        sAccessToken = null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String sessionId = sSessionId;
        String accessToken = sAccessToken;
        String apiVersion = mApiVersion;
        if (!isEmpty(sessionId)) {
            builder.header(HEADER_COOKIE, "sessionid=" + sessionId);
        }
        if (!isEmpty(accessToken)) {
            builder.header(HEADER_TOKEN, accessToken);
        }
        if (!isEmpty(apiVersion)) {
            builder.header(HEADER_API_VERSION, apiVersion);
        }
        return chain.proceed(builder.build());
    }

    /** A missing value may come back from storage as the text "null". */
    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty() || "null".equals(value);
    }
}
