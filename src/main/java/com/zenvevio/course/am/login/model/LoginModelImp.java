/*
 * Sends a log-in through NetworkWrapperAppLib.CheckLogin and turns the answer into one
 * OnLoginListener call.
 */
package com.zenvevio.course.am.login.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.lib.signal.bean.login.LoginBean;

import rx.Subscriber;

public class LoginModelImp implements LoginModel {

    @Override
    public void checkMobile(Context context, String mobile, String loginTime, String password, final OnLoginListener listener) {
        NetworkWrapperAppLib.CheckLogin(context, mobile, loginTime, password, new Subscriber<LoginBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Any transport or parse error becomes the fixed network-failure message.
                listener.onLoginFailure("登录失败，请检查网络后重试");
            }

            @Override
            public void onNext(LoginBean loginBean) {
                // A code of "1" with no data still counts as a failure, so a success callback
                // always carries non-null data.
                if (loginBean != null && "1".equals(loginBean.getCode()) && loginBean.getData() != null) {
                    listener.onLoginSuccess(loginBean);
                } else {
                    // A null answer gets the generic text, while a non-null answer's message is
                    // passed on even if it is null.
                    listener.onLoginFailure(loginBean != null ? loginBean.getMessage() : "登录失败");
                }
            }
        });
    }
}
