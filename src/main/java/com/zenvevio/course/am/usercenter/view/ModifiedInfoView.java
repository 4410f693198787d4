package com.zenvevio.course.am.usercenter.view;

import com.zenvevio.course.am.usercenter.bean.ModifyInfoBean;
import com.zenvevio.course.am.usercenter.bean.UploadHeadBean;
import com.zenvevio.course.am.usercenter.bean.UserCenterInfoBean;

/**
 * Profile screens: progress, avatar upload, profile load and profile edit results.
 */
public interface ModifiedInfoView {
    void showProgress(String message);

    void closeProgress();

    void uploadHeadImgSuccess(UploadHeadBean uploadHeadBean);

    void uploadHeadImgFailure(String failureMsg);

    void getUserInfoSuccess(UserCenterInfoBean userCenterInfoBean);

    void getUserInfoFailure(String failureMsg);

    void getUserInfoOnCompleted();

    void getUserInfoOnNextErro(Throwable e);

    void modifyInfoSuccess(ModifyInfoBean modifyInfoBean);

    void modifyInfoFailure(String failureMsg);

    void modifyInfoOnCompleted();

    void modifyInfoOnNextErro(Throwable e);
}
