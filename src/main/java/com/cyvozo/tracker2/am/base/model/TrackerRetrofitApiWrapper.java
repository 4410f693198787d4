/*
 * Wraps a JSON string in a UTF-8 JSON request body and builds, without sending, a track call to
 * ZMTracker's URL. TrackerRetrofitManager.init must run first; otherwise getInstance is null and
 * this call throws NullPointerException.
 */
package com.cyvozo.tracker2.am.base.model;

import com.cyvozo.tracker2.am.base.ZMTracker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class TrackerRetrofitApiWrapper {

    private static MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

    public static Call<Void> track(String params){
        return TrackerRetrofitManager.getInstance().getApi().track(
                ZMTracker.getInstance().getUrl(),
                RequestBody.create(mediaType, params));
    }
}
