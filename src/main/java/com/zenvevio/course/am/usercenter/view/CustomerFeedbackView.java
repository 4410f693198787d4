package com.zenvevio.course.am.usercenter.view;

import com.zenvevio.course.am.usercenter.bean.CustomerFeedBackBean;

public interface CustomerFeedbackView {
    void getCustomerInfoSuccess(CustomerFeedBackBean result);

    void getCustomerInfoFailure(String errorMessage);

    void getProblemsSuccess(CustomerFeedBackBean result);

    void getProblemsFailure(String errorMessage);
}
