/*
 * Adds a fixed User-Agent header to each outgoing OkHttp request. If the session id given at
 * construction is usable, it sets a Cookie carrying that id; otherwise it strips any Cookie the
 * request already had. The rebuilt request then goes on down the chain.
 */
package com.cyvozo.media.net;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class HeaderInterceptor implements Interceptor {

    private String sessionId;

    public HeaderInterceptor(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request orginalRequest = chain.request();
        //添加Header
        Request.Builder requestBuilder = orginalRequest.newBuilder()
                .addHeader("User-Agent", "ZenveVio-AM");
        if (!isEmpty(sessionId)) {
            // header() replaces any existing Cookie rather than adding a second one.
            requestBuilder.header("Cookie", "sessionid=" + sessionId);
        } else {
            requestBuilder.removeHeader("Cookie");
        }
        Request request = requestBuilder
                .build();
        return chain.proceed(request);
    }

    /**
     * 判断是否为空或可能存在的"null"字符串
     */
    private boolean isEmpty(String value) {
        // The literal text "null" counts as empty too, so it never goes out as sessionid=null.
        return TextUtils.isEmpty(value) || TextUtils.equals("null", value);
    }
}
