/*
 * Holds three Retrofit clients, one per backend prefix taken from the constants classes, and hands
 * out API service proxies built from them. getInstance creates the single manager, and its
 * constructor builds all three clients. The clients live in static fields, and each builder skips
 * a client that is already set. All three use the same scalar and Gson converters, the RxJava call
 * adapter and the OkHttpUtils client.
 */
package com.zenvevio.lib.common.Retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceChat;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceOpenClass;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.okhttp.OkHttpUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed manager
     * to other threads.
     */
    private static volatile RetrofitManager mInstance;
    private static Retrofit retrofit_mobile;
    private static Retrofit retrofit_chat;
    private static Retrofit retrofit_openclass;

    /**
     * Each init method is independent, so this order only decides which client is built first.
     */
    private RetrofitManager() {
        initRetrofitChat();
        initRetrofitOpenClass();
        initRetrofitMobile();
    }

    public static RetrofitManager getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a manager.
                if (mInstance == null)
                    mInstance = new RetrofitManager();
            }
        }
        return mInstance;
    }

    private void initRetrofitMobile() {
        if (retrofit_mobile == null) {
            synchronized (RetrofitManager.class) {
                if (retrofit_mobile == null) {
                    Log.d("Response from: initRetrofitMobile=");
                    // Scalars is added before Gson, and Retrofit uses the first factory that
                    // accepts a type, so String and primitive bodies are treated as plain text and
                    // everything else as JSON. The RxJava adapter lets service methods return
                    // Observable as well as Call.
                    retrofit_mobile = new Retrofit.Builder()
                            .baseUrl(ConstantsNetInterfaceMobile.getNetInterfacePrefix())
                            .client(OkHttpUtils.getInstance().getOkHttpClient())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(
                                    GsonConverterFactory.create(initGsonConverter()))
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .build();
                }
            }
        }
    }

    private void initRetrofitChat() {
        if (retrofit_chat == null) {
            synchronized (RetrofitManager.class) {
                if (retrofit_chat == null) {
                    retrofit_chat = new Retrofit.Builder()
                            .baseUrl(ConstantsNetInterfaceChat.getNetInterfacePrefix())
                            .client(OkHttpUtils.getInstance().getOkHttpClient())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(initGsonConverter()))
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .build();
                }
            }
        }
    }

    private void initRetrofitOpenClass() {
        if (retrofit_openclass == null) {
            synchronized (RetrofitManager.class) {
                if (retrofit_openclass == null) {
                    retrofit_openclass = new Retrofit.Builder()
                            .baseUrl(ConstantsNetInterfaceOpenClass.getNetInterfacePrefix())
                            .client(OkHttpUtils.getInstance().getOkHttpClient())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(initGsonConverter()))
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .build();
                }
            }
        }
    }

    public Retrofit getMobileRetrofit() {
        return retrofit_mobile;
    }

    public Retrofit getChatRetrofit() {
        return retrofit_chat;
    }

    public Retrofit getOpenclassRetrofit() {
        return retrofit_openclass;
    }


    /**
     * Retrofit.create builds a proxy that turns the interface's annotated methods into calls
     * against the mobile base URL.
     */
    public <T> T createMobileApiService(Class<T> interfaceClass) {
        Log.d("Response from: createMobileApiService=");
        return retrofit_mobile.create(interfaceClass);
    }

    public <T> T createChatApiService(Class<T> interfaceClass) {
        return retrofit_chat.create(interfaceClass);
    }

    public <T> T createOpenclassApiService(Class<T> interfaceClass) {
        return retrofit_openclass.create(interfaceClass);
    }

    /**
     * Each client gets its own Gson instance; the pattern expects a literal T between date and
     * time and a numeric zone offset such as +0800 for Date fields.
     */
    private Gson initGsonConverter() {
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
    }
}
