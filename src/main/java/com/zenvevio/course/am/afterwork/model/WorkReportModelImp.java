/*
 * Requests data through NetworkWrapperAppLib.report with the caller's params and relays the
 * outcome to a CallBackDataListener, which WorkReportPresenterImp supplies as itself. A ReportBean
 * result reaches getDataSuccess. A failure reaches onFail with its msg, and the error argument is
 * dropped.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.ReportBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.HashMap;

public class WorkReportModelImp implements CommonModel {
    @Override
    public void getData(Context context, HashMap<String, Object> params, final CallBackDataListener listener) {
        NetworkWrapperAppLib.report(context, params, new ApiCallBack<ReportBean>() {
            @Override
            public void onSuccess(ReportBean result, String msg) {
                listener.getDataSuccess(result);
            }

            @Override
            public void onFailure(String error, String msg) {
                listener.onFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
