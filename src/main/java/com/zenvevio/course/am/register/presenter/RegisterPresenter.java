package com.zenvevio.course.am.register.presenter;

/**
 * 注册 presenter: SMS code, registration, grade list, profile.
 */
public interface RegisterPresenter {
    /**
     * Sends the registration SMS code to mobile.
     */
    void checkMobile(String mobile);

    /**
     * Registers (api/user/register); the arguments go to NetworkWrapperAppLib.CheckRegister in
     * this order.
     */
    void checkRegister(String mobile, String vcode, String password, String name, String sno);

    void getGrade();

    /**
     * Completes the profile (api/user/finishAppoint); the arguments go to
     * NetworkWrapperAppLib.perfectInfo in this order.
     */
    void perfectInfo(String name, String sno, String schoolId, String area);
}
