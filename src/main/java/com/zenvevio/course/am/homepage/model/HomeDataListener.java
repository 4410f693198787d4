/*
 * Callback contract the home model uses to report each home-screen request: every request has a
 * success and a failure method, and failures carry only the error message text.
 */
package com.zenvevio.course.am.homepage.model;

import com.zenvevio.course.am.homepage.bean.AppointmentBean;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.homepage.bean.InviteBean;
import com.zenvevio.course.am.usercenter.mytask.bean.SignBean;

public interface HomeDataListener {

    void showContent(HomeBean loginBean);

    void showFail(String msg);

    void inviteSuccess(InviteBean inviteBean);

    void inviteFail(String errMsg);

    void appointmentSuccess(AppointmentBean appointmentBean, String msg);

    void appointmentFail(String errMsg);

    void signSuccess(SignBean signBean);

    void signFail(String errMsg);

    /**
     * The count arrives as unparsed text.
     */
    void msgCountSuccess(String num);

    void msgCountFail(String errMsg);
}
