/*
 * Connects an address-entry screen to AddAddressImp. Each request, whether adding or modifying,
 * shows the view's progress indicator and passes the parameters to the model with this object as
 * listener. The model's success or failure callback then forwards its message to the view and
 * hides the progress.
 */
package com.zenvevio.course.am.pointsmall.presenter.imp;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.model.AddAddressModel;
import com.zenvevio.course.am.pointsmall.model.imp.AddAddressImp;
import com.zenvevio.course.am.pointsmall.model.listener.AddAddressListener;
import com.zenvevio.course.am.pointsmall.presenter.AddAddressPresenter;
import com.zenvevio.course.am.pointsmall.view.AddAddressView;

import java.util.HashMap;

public class AddAddressPresenterImp implements AddAddressListener,AddAddressPresenter {
    /**
     * Created in the constructor, so each presenter owns its own AddAddressImp.
     */
    private AddAddressModel model;
    private AddAddressView view;

    public AddAddressPresenterImp(AddAddressView view) {
        this.view = view;
        this.model = new AddAddressImp();
    }
    @Override
    public void onSuccess(String msg) {
        // Add and modify share this callback, so the view cannot tell from it which request
        // finished.
        view.updateView(msg);
        view.hiddenProgress();
    }

    @Override
    public void onFailed(String msg) {
        view.showMessage(msg);
        view.hiddenProgress();
    }

    @Override
    public void addAddress(Context context, HashMap<String, Object> params) {
        view.showProgress();
        model.addAddress(context, params,this);
    }

    @Override
    public void modifyAddress(Context context, HashMap<String, Object> params) {
        view.showProgress();
        model.modifyAddress(context,params,this);
    }
}
