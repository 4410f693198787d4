/*
 * Requests data through NetworkWrapperAppLib.practiceWrong and relays the outcome to a
 * CallBackDataListener, which PracticeWrongPresenterImpl supplies. A PracticeWrongBean result goes
 * to getDataSuccess, and the failure message goes to onFail.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.HashMap;

/**
 * 易错题
 */


public class PracticeWrongModelImpl implements CommonModel {
    @Override
    public void getData(Context context, HashMap<String, Object> params, final CallBackDataListener listener) {
        NetworkWrapperAppLib.practiceWrong(context, params, new ApiCallBack<PracticeWrongBean>() {
            @Override
            public void onSuccess(PracticeWrongBean result, String msg) {
                listener.getDataSuccess(result);
            }

            @Override
            public void onFailure(String error, String msg) {
                // The error argument is not forwarded; the listener sees only msg.
                listener.onFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
