/*
 * Callbacks for the three ModifiedInfoModel requests. The avatar upload reports only success or
 * failure. Profile load and profile edit each report a request error and completion separately
 * from a refused answer.
 */
package com.zenvevio.course.am.usercenter.model;

import com.zenvevio.course.am.usercenter.bean.ModifyInfoBean;
import com.zenvevio.course.am.usercenter.bean.UploadHeadBean;
import com.zenvevio.course.am.usercenter.bean.UserCenterInfoBean;

public interface ModifiedInfoListener {
    void uploadHeadImgSuccess(UploadHeadBean uploadHeadBean);

    void uploadHeadImgFailure(String message);

    void getUserInfoSuccess(UserCenterInfoBean userCenterInfoBean);

    void getUserInfoFailure(String message);

    void getUserInfoOnCompleted();

    void getUserInfoOnNextErro(Throwable throwable);

    void modifyInfoSuccess(ModifyInfoBean modifyInfoBean);

    void modifyInfoFailure(String message);

    void modifyInfoOnCompleted();

    void modifyInfoOnNextErro(Throwable throwable);
}
