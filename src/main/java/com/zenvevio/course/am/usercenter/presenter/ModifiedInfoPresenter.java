package com.zenvevio.course.am.usercenter.presenter;

public interface ModifiedInfoPresenter {
    void uploadHeadImg(String path);

    void getUserInfo();

    /**
     * The fields in the order of NetworkWrapperAppLib.modifyInfo: name, email, gender, grade,
     * province, city, area; the screens send "" for the fields they don't change.
     */
    void modifyInfo(String realName, String province, String city, String school,
                    String className, String age, String gender);
}
