/*
 * Requests data through NetworkWrapperAppLib.exerciseSubjectIndex with the given params and relays
 * the outcome to a CallBackDataListener, which SubjectSummaryPresenterImpl supplies as itself. A
 * SubjectSummaryBean goes to getDataSuccess, a failure's msg goes to onFail, and onFinish does
 * nothing.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.SubjectSummaryBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.HashMap;

public class SubjectSummaryModelImpl implements CommonModel{
    @Override
    public void getData(Context context, HashMap<String, Object> params, final CallBackDataListener listener) {

        NetworkWrapperAppLib.exerciseSubjectIndex(context, params, new ApiCallBack<SubjectSummaryBean>() {
            @Override
            public void onSuccess(SubjectSummaryBean result, String msg) {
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
