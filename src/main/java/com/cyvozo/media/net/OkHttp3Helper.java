/*
 * Lazily created singleton that builds a new OkHttpClient on each call. Each client carries a
 * HeaderInterceptor, so every request it sends has the given session id as its cookie.
 */
package com.cyvozo.media.net;

import okhttp3.OkHttpClient;

public class OkHttp3Helper {
    private static volatile OkHttp3Helper instance;

    private OkHttp3Helper() {
    }

    public static OkHttp3Helper getInstance() {
        if (instance == null) {
            synchronized (OkHttp3Helper.class) {
                if (instance == null) {
                    instance = new OkHttp3Helper();
                }
            }
        }
        return instance;
    }

    private OkHttpClient client;

    public OkHttpClient buildClient(String sessionId) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HeaderInterceptor(sessionId));
        OkHttpClient built = builder.build();
        // The last client built is kept in client, and each call replaces it.
        client = built;
        return built;
    }

}
