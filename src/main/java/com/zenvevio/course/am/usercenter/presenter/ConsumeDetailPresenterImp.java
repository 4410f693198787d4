/*
 * Fetches consumption details for a screen by handing the parameter map to a UserCenterModelImp
 * and relaying the outcome. The presenter is itself the model's ConsumeDetailListener, so the
 * answer comes back into onSuccess or onFail, and each passes it unchanged to the view.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import com.zenvevio.course.am.usercenter.bean.ConsumeDetailDataBean;
import com.zenvevio.course.am.usercenter.model.ConsumeDetailListener;
import com.zenvevio.course.am.usercenter.model.UserCenterModel;
import com.zenvevio.course.am.usercenter.model.UserCenterModelImp;
import com.zenvevio.course.am.usercenter.view.ConsumeDetailView;

import java.util.HashMap;

public class ConsumeDetailPresenterImp implements ConsumeDetailListener,ConsumeDetailPresenter {

    private UserCenterModel model;
    private Context context;
    private ConsumeDetailView view;

    public ConsumeDetailPresenterImp(Context mContext, ConsumeDetailView mView) {
        this.context = mContext;
        this.view = mView;
        model = new UserCenterModelImp();
    }

    @Override
    public void consumeDetail(HashMap<String, Object> param) {
        // Passing this as the listener ties the reply to this presenter's view; calls made before
        // a reply arrives all share the same two callbacks.
        model.consumeDetail(context,param,this);
    }

    @Override
    public void onSuccess(ConsumeDetailDataBean rechargeDetailDataBean) {
        view.showContent(rechargeDetailDataBean);
    }

    @Override
    public void onFail(String errorMessage) {
        view.showFail(errorMessage);
    }
}
