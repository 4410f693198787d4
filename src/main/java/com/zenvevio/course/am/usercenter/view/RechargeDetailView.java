package com.zenvevio.course.am.usercenter.view;

import com.zenvevio.course.am.usercenter.bean.RechargeDetailDataBean;

public interface RechargeDetailView {
    void showSuccess(RechargeDetailDataBean result);

    void showFail(String errorMessage);

    void validateSuccess();

    void validateFail(String errorMessage);
}
