/*
 * Adapts Retrofit's callback to a BaseResponseListener. On any HTTP response it reports the raw
 * response, then either success with the body or an error with the status code and error body, and
 * then finish. On a transport failure it reports the throwable and then finish.
 */
package com.zenvevio.lib.common.Retrofit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseCallback<BASE_DATA> implements Callback<BASE_DATA> {

    BaseResponseListener<BASE_DATA> baseResponseListener;

    public BaseCallback(BaseResponseListener<BASE_DATA> baseResponseListener) {
        this.baseResponseListener = baseResponseListener;
    }

    @Override
    public void onResponse(Call<BASE_DATA> call, Response<BASE_DATA> response) {
        // Every listener call is guarded by a null check, so a callback built with a null listener
        // just consumes the response.
        if (baseResponseListener != null) {
            baseResponseListener.onResponse(response);
        }
        int code = response.code();
        // isSuccessful means a 2xx code, so a 404 goes to onError with 404 and the unparsed error
        // body.
        if (response.isSuccessful()) {
            BASE_DATA data = response.body();
            if (baseResponseListener != null) {
                baseResponseListener.onSuccess(data);
            }
        } else {
            ResponseBody body = response.errorBody();
            if (baseResponseListener != null) {
                baseResponseListener.onError(code, body);
            }
        }
        if (baseResponseListener != null) {
            baseResponseListener.onFinish();
        }
    }

    @Override
    public void onFailure(Call<BASE_DATA> call, Throwable t) {
        t.printStackTrace();
        if (baseResponseListener != null) {
            baseResponseListener.onFailure(t);
            baseResponseListener.onFinish();
        }
    }

}
