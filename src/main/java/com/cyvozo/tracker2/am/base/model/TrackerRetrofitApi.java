package com.cyvozo.tracker2.am.base.model;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Tracker upload: a JSON array of TrackerEvent posted to the tracker path.
 */
public interface TrackerRetrofitApi {

    @POST
    Call<Void> track(@Url String url, @Body RequestBody body);
}
