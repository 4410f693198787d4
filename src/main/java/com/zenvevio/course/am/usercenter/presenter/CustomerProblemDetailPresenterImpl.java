/*
 * Loads the detail of a single feedback problem. The parameter map and the caller's context go to
 * a CustomerFeedbackModelImpl, and the presenter itself is the callback. The model's reply arrives
 * as a ProblemBean in getDataSuccess or as an error string in onFail, and each is passed straight
 * to the view.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.usercenter.bean.CustomerFeedBackBean;
import com.zenvevio.course.am.usercenter.model.CustomerFeedbackModel;
import com.zenvevio.course.am.usercenter.model.CustomerFeedbackModelImpl;
import com.zenvevio.course.am.usercenter.view.CustomerProblemDetailView;

import java.util.HashMap;

public class CustomerProblemDetailPresenterImpl implements CallBackDataListener<CustomerFeedBackBean.ProblemBean>,CustomerProblemDetailPresenter{

    private CustomerFeedbackModel model;
    private CustomerProblemDetailView view;

    public CustomerProblemDetailPresenterImpl(CustomerProblemDetailView view){
        this.view=view;
        model=new CustomerFeedbackModelImpl();
    }
    @Override
    public void getProblemDetail(Context mContext, HashMap<String, Object> param) {
        // Because this presenter is the listener, no per-call callback is created, and every reply
        // reaches the same view.
        model.getProblemDetail(mContext, param,this);
    }

    @Override
    public void getDataSuccess(CustomerFeedBackBean.ProblemBean result) {
        view.getProblemDetailSuccess(result);
    }

    @Override
    public void onFail(String result) {
        view.getProblemDetailFailure(result);
    }
}
