/*
 * Loads customer-feedback data for a view. Both requests go to a CustomerFeedbackModelImpl and
 * come back as a CustomerFeedBackBean or an error string. It keeps no context of its own; each
 * call takes one from the caller and passes it to the model. Each request gets its own anonymous
 * callback that forwards to a distinct success or failure method on the view.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.usercenter.bean.CustomerFeedBackBean;
import com.zenvevio.course.am.usercenter.model.CustomerFeedbackModel;
import com.zenvevio.course.am.usercenter.model.CustomerFeedbackModelImpl;
import com.zenvevio.course.am.usercenter.view.CustomerFeedbackView;

import java.util.HashMap;

public class CustomerFeedbackPresenterImpl implements CustomerFeedbackPresener{

    private CustomerFeedbackModel model;
    private CustomerFeedbackView view;

    /**
     * Only the view is held, so the caller must supply a live context with every request.
     */
    public CustomerFeedbackPresenterImpl(CustomerFeedbackView view){
        this.view=view;
        model=new CustomerFeedbackModelImpl();
    }
    @Override
    public void getCustomerInfo(Context mContext) {
        model.getCustomerInfo(mContext, new CallBackDataListener<CustomerFeedBackBean>() {
            @Override
            public void getDataSuccess(CustomerFeedBackBean result) {
                view.getCustomerInfoSuccess(result);
            }

            @Override
            public void onFail(String result) {
                view.getCustomerInfoFailure(result);
            }
        });
    }

    @Override
    public void getProblems(Context mContext, HashMap<String, Object> param) {
        // Both calls return the same bean type; only the view method that receives the result
        // tells them apart.
        model.getProblems(mContext, param, new CallBackDataListener<CustomerFeedBackBean>() {
            @Override
            public void getDataSuccess(CustomerFeedBackBean result) {
                view.getProblemsSuccess(result);
            }

            @Override
            public void onFail(String result) {
                view.getProblemsFailure(result);
            }
        });
    }
}
