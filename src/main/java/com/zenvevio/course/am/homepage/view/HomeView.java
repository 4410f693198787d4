/*
 * Screen-side contract the presenter relays home results to. It mirrors HomeDataListener method
 * for method, except that the message count arrives as an already parsed int.
 */
package com.zenvevio.course.am.homepage.view;

import com.zenvevio.course.am.homepage.bean.AppointmentBean;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.homepage.bean.InviteBean;
import com.zenvevio.course.am.usercenter.mytask.bean.SignBean;

public interface HomeView {

    void showContent(HomeBean homeBean);

    void showFail(String errMsg);

    void inviteSuccess(InviteBean inviteBean);

    void inviteFail(String errMsg);

    void appointmentSuccess(AppointmentBean appointmentBean, String msg);

    void appointmentFail(String errMsg);

    void signSuccess(SignBean signBean);

    void signFail(String errMsg);

    /**
     * Receives the count after the presenter has converted it from text.
     */
    void msgCountSuccess(int num);

    void msgCountFail(String errMsg);
}
