/*
 * Callback for the consumption-record request: onSuccess with one page, or onFail with a message.
 */
package com.zenvevio.course.am.usercenter.model;

import com.zenvevio.course.am.usercenter.bean.ConsumeDetailDataBean;

public interface ConsumeDetailListener {
    void onSuccess(ConsumeDetailDataBean consumeDetailDataBean);

    void onFail(String errorMessage);
}
