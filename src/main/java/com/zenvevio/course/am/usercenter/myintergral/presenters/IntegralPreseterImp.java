/*
 * Presenter that connects an IntegralView to its own IntegralModelmp: getScore forwards the
 * request with the presenter itself as listener, and the model's success or failure callback is
 * passed on to the view as loaded data or as a message.
 */
package com.zenvevio.course.am.usercenter.myintergral.presenters;

import android.content.Context;

import com.zenvevio.course.am.usercenter.myintergral.bean.GetScoreBean;
import com.zenvevio.course.am.usercenter.myintergral.model.IntegralModel;
import com.zenvevio.course.am.usercenter.myintergral.model.IntegralModelmp;
import com.zenvevio.course.am.usercenter.myintergral.model.OnGetScoreListener;
import com.zenvevio.course.am.usercenter.myintergral.view.IntegralView;

public class IntegralPreseterImp  implements OnGetScoreListener,IntegralPresenter{

    private IntegralView mInterView;
    private IntegralModel mInterModel;

    public IntegralPreseterImp(IntegralView view) {
        this.mInterView = view;
        // The model is created here instead of being passed in, so every presenter uses the
        // network-backed implementation.
        mInterModel =new IntegralModelmp();
    }

    @Override
    public void getScore(Context context, String couserid, String starttime) {
        mInterModel.getScore(context,couserid,starttime,this);


    }


    @Override
    public void onGetSuccess(GetScoreBean getScoreBean) {
        mInterView.loadedGetData(getScoreBean);

    }

    @Override
    public void OnFail(String title) {
        mInterView.showMessage(title);

    }
}
