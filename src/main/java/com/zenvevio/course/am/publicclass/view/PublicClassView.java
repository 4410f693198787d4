package com.zenvevio.course.am.publicclass.view;

import com.zenvevio.course.am.publicclass.bean.PublicClassBean;

/**
 * The public-class home and each of its list pages.
 */
public interface PublicClassView {
    void showContent(PublicClassBean bean);

    void onFail(String msg);
}
