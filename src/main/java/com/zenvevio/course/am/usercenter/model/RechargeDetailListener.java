package com.zenvevio.course.am.usercenter.model;

import com.zenvevio.course.am.usercenter.bean.RechargeDetailDataBean;

/**
 * Results of the recharge records (onSuccess/onFail) and of the pay-type check before paying
 * (validateSuccess/validateFail).
 */
public interface RechargeDetailListener {
    void onSuccess(RechargeDetailDataBean rechargeDetailDataBean);

    void onFail(String errorMessage);

    void validateSuccess();

    void validateFail(String errorMessage);
}
