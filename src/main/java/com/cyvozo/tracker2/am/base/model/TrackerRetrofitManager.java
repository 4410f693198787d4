/*
 * Lazily builds one Retrofit client and TrackerRetrofitApi against the endpoint of the first
 * ZMTracker passed to init, then hands that API out through getInstance. The endpoint from the
 * first call wins, and later init calls return the existing instance unchanged. getInstance
 * returns null until init has run.
 */
package com.cyvozo.tracker2.am.base.model;

import com.cyvozo.tracker2.am.base.ZMTracker;
import com.cyvozo.tracker2.am.base.helper.ZMTrackerLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class TrackerRetrofitManager {

    private volatile static TrackerRetrofitManager instance;

    private Retrofit retrofit;
    private TrackerRetrofitApi api;

    private TrackerRetrofitManager(ZMTracker zmTracker) {
        retrofit = new Retrofit.Builder()
                .baseUrl(zmTracker.getEndPoint())
                .client(initOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        api = retrofit.create(TrackerRetrofitApi.class);
    }

    private OkHttpClient initOkHttpClient() {
        // Connect timeout is 15 seconds; read and write timeouts are 30 seconds each.
        return new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static TrackerRetrofitManager init(ZMTracker zmTracker) {
        ZMTrackerLog.i("zm TrackerRetrofitManager init");
        if (instance == null) {
            synchronized (TrackerRetrofitManager.class) {
                // The second null check under the lock stops two threads that both passed the
                // first check from building two clients; the volatile field makes the finished
                // instance visible to other threads.
                if (instance == null) {
                    instance = new TrackerRetrofitManager(zmTracker);
                }
            }
        }
        return instance;
    }

    public static TrackerRetrofitManager getInstance() {
        return instance;
    }

    public TrackerRetrofitApi getApi() {
        return api;
    }

}
