/*
 * Connects the address-selection and purchase screen to EditAddressImp. Each request shows
 * progress and passes this object as the model's listener, and each callback forwards its result
 * to the view and hides progress again. A purchase runs in two steps: purseCheck, whose success
 * only notifies the view, and then purse, which the view calls itself and which ends in a goods
 * ticket or a failure message.
 */
package com.zenvevio.course.am.pointsmall.presenter.imp;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;
import com.zenvevio.course.am.pointsmall.model.EditAddressModel;
import com.zenvevio.course.am.pointsmall.model.imp.EditAddressImp;
import com.zenvevio.course.am.pointsmall.model.listener.EditAddressListener;
import com.zenvevio.course.am.pointsmall.presenter.EditAddressPresenter;
import com.zenvevio.course.am.pointsmall.view.EditAddressView;

import java.util.ArrayList;
import java.util.HashMap;

public class EditAddressPresenterImp implements EditAddressListener,EditAddressPresenter {
    private EditAddressModel model;
    private EditAddressView view;
    public EditAddressPresenterImp(EditAddressView view){
        this.view = view;
        // One model instance serves all four requests, so every result comes back through the
        // callbacks below.
        this.model = new EditAddressImp();
    }
    @Override
    public void onSuccess(ArrayList<EditAddressBean> list) {
        // Carries the address list loaded by getDetail; the view receives it before progress is
        // hidden.
        view.updateView(list);
        view.hiddenProgress();
    }

    @Override
    public void onFailed(String msg) {
        view.showMessage(msg);
        view.hiddenProgress();
    }

    @Override
    public void getDetail(Context context) {
        view.showProgress();
        model.getDetail(context,this);
    }

    @Override
    public void showOperationMsg(String msg) {
        // Goes through the same showMessage as onFailed, so the view cannot tell an operation
        // notice from a failure.
        view.showMessage(msg);
        view.hiddenProgress();
    }

    @Override
    public void deleteAddress(Context context, HashMap<String, Object> params) {
        view.showProgress();
        model.deleteAddress(context,params,this);
    }

    @Override
    public void purseCheck(Context context, HashMap<String, Object> params) {
        view.showProgress();
        model.purseCheck(context,params,this);
    }
    /**
     * Progress is hidden before the view is told about a passed check. The view decides whether to
     * continue with purse.
     */
    @Override
    public void purseCheckSuccess() {
        view.hiddenProgress();
        view.purseCheckSuccess();
    }

    @Override
    public void purse(Context context, HashMap<String, Object> params) {
        view.showProgress();
        model.purse(context,params,this);
    }


    @Override
    public void purseSuccess(String goodsTicket) {
        // Unlike the check step, progress is hidden after the view handles the ticket, so the
        // indicator is still up while the view reacts.
        view.purseSuccess(goodsTicket);
        view.hiddenProgress();
    }

    @Override
    public void purseFail(String msg) {
        // The failure goes to purseFail rather than showMessage, so the view can treat a failed
        // purchase differently from other errors.
        view.purseFail(msg);
        view.hiddenProgress();
    }
}
