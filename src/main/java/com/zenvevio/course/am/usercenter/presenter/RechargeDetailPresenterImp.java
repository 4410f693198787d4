/*
 * Handles the recharge-detail screen's two requests, loading details and validating a pay type,
 * both sent to a UserCenterModelImp with the parameter map. The presenter is the model's
 * RechargeDetailListener for both requests, so results come back through its four callbacks, each
 * forwarded unchanged to the matching view method.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import com.zenvevio.course.am.usercenter.bean.RechargeDetailDataBean;
import com.zenvevio.course.am.usercenter.model.RechargeDetailListener;
import com.zenvevio.course.am.usercenter.model.UserCenterModel;
import com.zenvevio.course.am.usercenter.model.UserCenterModelImp;
import com.zenvevio.course.am.usercenter.view.RechargeDetailView;

import java.util.HashMap;

public class RechargeDetailPresenterImp implements RechargeDetailListener,RechargeDetailPresenter {

    private UserCenterModel model;
    private Context context;
    private RechargeDetailView view;

    public RechargeDetailPresenterImp(Context mContext, RechargeDetailView mView) {
        this.context = mContext;
        this.view = mView;
        model = new UserCenterModelImp();
    }

    @Override
    public void rechargeDetail(HashMap<String, Object> param) {
        model.rechargeDetail(context,param,this);
    }

    @Override
    public void validatePayType(HashMap<String, Object> param) {
        // The same listener instance serves both requests, so only the callback the model picks
        // tells the view which request answered.
        model.validatePayType(context,param,this);
    }

    @Override
    public void onSuccess(RechargeDetailDataBean rechargeDetailDataBean) {
        view.showSuccess(rechargeDetailDataBean);
    }

    @Override
    public void onFail(String errorMessage) {
        view.showFail(errorMessage);
    }

    @Override
    public void validateSuccess() {
        view.validateSuccess();
    }

    @Override
    public void validateFail(String errorMessage) {
        view.validateFail(errorMessage);
    }

}
