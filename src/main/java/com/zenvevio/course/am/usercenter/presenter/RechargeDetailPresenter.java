package com.zenvevio.course.am.usercenter.presenter;

import java.util.HashMap;

public interface RechargeDetailPresenter {
    /** params: pageNo, pageSize. */
    void rechargeDetail(HashMap<String, Object> param);

    /** params: tradeNo. */
    void validatePayType(HashMap<String, Object> param);
}
