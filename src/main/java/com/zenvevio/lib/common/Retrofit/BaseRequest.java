/*
 * Base for request classes: the subclass supplies the Retrofit call through initCall, and this
 * class runs it either queued, with a BaseCallback that wraps the listener, or blocking. It can
 * also cancel the call. The listener and callback are fixed at construction, and the most recent
 * call is kept so that cancelCall and getmCall act on it.
 */
package com.zenvevio.lib.common.Retrofit;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 父类封装自定义的Call、Callback、ResponseListener
 */
public abstract class BaseRequest<BASE_DATA, L extends BaseResponseListener<BASE_DATA>> {

    private Call<BASE_DATA> mCall;
    private BaseCallback<BASE_DATA> mBaseCallback;
    private L mBaseResponseListener;

    public BaseRequest(L mBaseResponseListener) {
        this.mBaseResponseListener = mBaseResponseListener;
        // With a null listener no callback is made, and callAsyn then throws.
        this.mBaseCallback = initCallback(mBaseResponseListener);
    }

    private BaseCallback<BASE_DATA> initCallback(L baseResponseListener) {
        if (baseResponseListener != null) {
            return new BaseCallback<BASE_DATA>(mBaseResponseListener);
        }
        return null;
    }


    protected abstract Call<BASE_DATA> initCall(Map<String, Object> params);

    protected void callAsyn(Map<String, Object> params) {
        // Each run replaces mCall, so cancelCall only reaches the latest call.
        mCall = initCall(params);
        if (mCall == null || mBaseCallback == null) {
            throw new NullPointerException("Call or Callback is null!");
        } else {
            // onBefore runs on the calling thread before the call is enqueued, so it comes before
            // every other listener method.
            beforeCall();
            mCall.enqueue(mBaseCallback);
        }

    }

    protected Response<BASE_DATA> callSyn(Map<String, Object> params) {
        mCall = initCall(params);

        Response<BASE_DATA> response = null;
        if (mCall == null) {
            throw new NullPointerException("Call is null!");
        } else {
            try {
                // Blocks until the call completes; an IOException is printed and null is returned,
                // and the listener is not notified on this path.
                response = mCall.execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    private void beforeCall() {
        if (mBaseResponseListener != null) {
            mBaseResponseListener.onBefore();
        }
    }

    protected void cancelCall() {
        if (mCall != null) {
            mCall.cancel();
        }
        if (mBaseResponseListener != null) {
            mBaseResponseListener.onCancel();
        }
    }

    public Call<BASE_DATA> getmCall() {
        return mCall;
    }

    public BaseCallback<BASE_DATA> getmBaseCallback() {
        return mBaseCallback;
    }

    public BaseResponseListener<BASE_DATA> getmBaseResponseListener() {
        return mBaseResponseListener;
    }
}
