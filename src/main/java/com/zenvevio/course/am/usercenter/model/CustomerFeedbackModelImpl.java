/*
 * Fetches customer-feedback data (customer info, a problem list and one problem's detail) by
 * calling NetworkWrapperAppLib and passing typed results to a CallBackDataListener. Each method
 * builds its own ApiCallBack, so the calls are independent and keep no state between them. On
 * failure only the message reaches onFail. The code is dropped and onFinish does nothing.
 */
package com.zenvevio.course.am.usercenter.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.usercenter.bean.CustomerFeedBackBean;

import java.util.HashMap;

public class CustomerFeedbackModelImpl implements CustomerFeedbackModel {

    @Override
    public void getCustomerInfo(Context context,final com.zenvevio.course.am.afterwork.model.CallBackDataListener listener) {
        // Takes no parameter map, so the wrapper call receives only the context.
        NetworkWrapperAppLib.getCustomerInfo(context, new ApiCallBack<CustomerFeedBackBean>() {
            @Override
            public void onSuccess(CustomerFeedBackBean data, String msg) {
                listener.getDataSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getProblems(Context context ,HashMap<String, Object> params,final com.zenvevio.course.am.afterwork.model.CallBackDataListener listener) {
        // The problem list arrives as a whole CustomerFeedBackBean, the same type that customer
        // info uses, so the listener cannot tell the two results apart by type.
        NetworkWrapperAppLib.getPrombles(context, params, new ApiCallBack<CustomerFeedBackBean>() {
            @Override
            public void onSuccess(CustomerFeedBackBean data, String msg) {
                listener.getDataSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getProblemDetail(Context context ,  HashMap<String, Object> params,final com.zenvevio.course.am.afterwork.model.CallBackDataListener listener) {
        // Unlike the other two methods, the result type here is the nested ProblemBean, and the
        // listener gets that object rather than a CustomerFeedBackBean.
        NetworkWrapperAppLib.getPrombleDetail(context,params, new ApiCallBack<CustomerFeedBackBean.ProblemBean>() {
            @Override
            public void onSuccess(CustomerFeedBackBean.ProblemBean data, String msg) {
                listener.getDataSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }


}
