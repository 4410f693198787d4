/*
 * Requests data through NetworkWrapperAppLib.homeWorkDetail with the caller's params and relays
 * the outcome to a CallBackDataListener. AnswerOverviewPresenterImpl supplies itself as that
 * listener. A SheetResultBean result reaches getDataSuccess, and a failure reaches onFail carrying
 * only its msg.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.SheetResultBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.HashMap;

public class AnswerOverviewModelImpl implements CommonModel {
    @Override
    public void getData(Context context, HashMap<String, Object> params, final CallBackDataListener listener) {
        NetworkWrapperAppLib.homeWorkDetail(context, params, new ApiCallBack<SheetResultBean>() {
            @Override
            public void onSuccess(SheetResultBean result, String msg) {
                listener.getDataSuccess(result);
            }

            @Override
            public void onFailure(String error, String msg) {
                // Only msg is forwarded; the error argument is dropped.
                listener.onFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
