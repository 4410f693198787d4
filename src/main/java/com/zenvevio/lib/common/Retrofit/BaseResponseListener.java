/*
 * Receives request outcomes: subclasses must handle success, HTTP error and transport failure,
 * while the response, before, finish and cancel hooks default to doing nothing.
 */
package com.zenvevio.lib.common.Retrofit;

import okhttp3.ResponseBody;

import retrofit2.Response;

public abstract class BaseResponseListener<BASE_DATA> {

    public void onResponse(Response<BASE_DATA> response) {

    }

    public abstract void onSuccess(BASE_DATA t);

    public abstract void onError(int errorCode, ResponseBody errorBody);

    public abstract void onFailure(Throwable t);

    public void onBefore() {

    }

    public void onFinish() {

    }

    public void onCancel() {

    }

}
