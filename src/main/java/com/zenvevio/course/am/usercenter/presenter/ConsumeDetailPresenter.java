package com.zenvevio.course.am.usercenter.presenter;

import java.util.HashMap;

public interface ConsumeDetailPresenter {
    /** params: pageNo, pageSize. */
    void consumeDetail(HashMap<String, Object> param);
}
