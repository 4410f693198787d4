/*
 * Runs the user-center network calls: profile load, logout, consumption and recharge history, and
 * a pay-type check. Each is passed to NetworkWrapperAppLib, and the ApiCallBack outcome becomes a
 * call on the caller's listener. On failure only the message is passed on; the code is dropped and
 * onFinish does nothing. The class keeps no state, and nothing here orders the calls.
 */
package com.zenvevio.course.am.usercenter.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.db.bean.UserCenterBean;
import com.zenvevio.course.am.usercenter.bean.ConsumeDetailDataBean;
import com.zenvevio.course.am.usercenter.bean.RechargeDetailDataBean;

import java.util.HashMap;

/**
 * UserCenter获取数据实现类
 */

public class UserCenterModelImp implements UserCenterModel {

    @Override
    public void userCenter(Context context, final UserCenterListener listener) {
        // Takes no parameter map. The loaded UserCenterBean is passed to UserCenterSuccess exactly
        // as it arrives, null included.
        NetworkWrapperAppLib.userCenter(context, new ApiCallBack<UserCenterBean>() {
            @Override
            public void onSuccess(UserCenterBean data, String msg) {
                listener.UserCenterSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.UserCenterFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void logout(Context context, HashMap<String, Object> params, final UserCenterListener listener) {
        // The callback is raw and logoutSuccess takes no argument, so the returned data is
        // discarded and only the fact of success reaches the listener.
        NetworkWrapperAppLib.logout(context, params, new ApiCallBack() {
            @Override
            public void onSuccess(Object data, String msg) {
                listener.logoutSuccess();
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.logoutFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void consumeDetail(Context context, HashMap<String, Object> params, final ConsumeDetailListener listener) {
        // Consumption and recharge history pass their typed beans to separate listener types, each
        // with onSuccess and onFail.
        NetworkWrapperAppLib.consumeDetail(context, params, new ApiCallBack<ConsumeDetailDataBean>() {

            @Override
            public void onSuccess(ConsumeDetailDataBean data, String msg) {
                listener.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void rechargeDetail(Context context, HashMap<String, Object> params, final RechargeDetailListener listener) {
        // Built the same way as consumeDetail, with a RechargeDetailDataBean and a
        // RechargeDetailListener.
        NetworkWrapperAppLib.rechargeDetail(context, params, new ApiCallBack<RechargeDetailDataBean>() {
            @Override
            public void onSuccess(RechargeDetailDataBean data, String msg) {
                listener.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void validatePayType(Context context, HashMap<String, Object> params, final RechargeDetailListener listener) {
        // Shares RechargeDetailListener with rechargeDetail but reports through validateSuccess
        // and validateFail. Any returned data is discarded.
        NetworkWrapperAppLib.validatePayType(context, params, new ApiCallBack() {
            @Override
            public void onSuccess(Object data, String msg) {
                listener.validateSuccess();
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.validateFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


}
