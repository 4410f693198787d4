/*
 * Forwards a load request to a PublicClassModelImpl and passes the model's callbacks to a
 * PublicClassView. The constructor creates the model. getData gives the model this presenter as
 * its CallBackDataListener, so getDataSuccess shows the PublicClassBean and onFail shows the error
 * string. The view reference is held for the presenter's whole life.
 */
package com.zenvevio.course.am.publicclass.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.afterwork.model.CommonModel;
import com.zenvevio.course.am.publicclass.bean.PublicClassBean;
import com.zenvevio.course.am.publicclass.model.PublicClassModelImpl;
import com.zenvevio.course.am.publicclass.view.PublicClassView;

import java.util.HashMap;

public class PublicClassPresenterImpl implements CallBackDataListener<PublicClassBean>, PublicClassPresenter {

    private PublicClassView view;
    private CommonModel model;

    public PublicClassPresenterImpl(PublicClassView view) {
        this.view = view;
        model = new PublicClassModelImpl();
    }

    @Override
    public void getDataSuccess(PublicClassBean publicClassBean) {
        view.showContent(publicClassBean);
    }

    @Override
    public void onFail(String error) {
        view.onFail(error);
    }

    @Override
    public void getData(Context context, HashMap<String, Object> maps) {
        model.getData(context, maps, this);
    }
}
