package com.zenvevio.course.am.usercenter.view;

import com.zenvevio.course.am.usercenter.bean.ConsumeDetailDataBean;

public interface ConsumeDetailView {
    void showContent(ConsumeDetailDataBean result);

    void showFail(String errorMessage);
}
