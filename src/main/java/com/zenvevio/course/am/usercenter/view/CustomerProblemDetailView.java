package com.zenvevio.course.am.usercenter.view;

import com.zenvevio.course.am.usercenter.bean.CustomerFeedBackBean;

public interface CustomerProblemDetailView {
    void getProblemDetailSuccess(CustomerFeedBackBean.ProblemBean result);

    void getProblemDetailFailure(String errorMessage);
}
