package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.HomeWorkBean;

/**
 * The homework list: one page loaded, or the failure message.
 */
public interface HomeWorkView {
    void showContent(HomeWorkBean data);

    void onFail(String message);
}
