/*
 * Forwards a load request to a PublicClassListModelImpl and hands the outcome to a
 * PublicClassView. getData passes the request parameters to the model, with this object as the
 * CallBackDataListener. A success therefore arrives as a PublicClassBean and goes to showContent,
 * and a failure arrives as a message and goes to the view's onFail.
 */
package com.zenvevio.course.am.publicclass.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.afterwork.model.CommonModel;
import com.zenvevio.course.am.publicclass.bean.PublicClassBean;
import com.zenvevio.course.am.publicclass.model.PublicClassListModelImpl;
import com.zenvevio.course.am.publicclass.view.PublicClassView;

import java.util.HashMap;

public class PublicClassListPresenterImpl implements CallBackDataListener<PublicClassBean>, PublicClassListPresenter {
    private PublicClassView view;
    private CommonModel model;

    public PublicClassListPresenterImpl(PublicClassView view) {
        this.view = view;
        model = new PublicClassListModelImpl();
    }

    @Override
    public void getData(Context context, HashMap<String, Object> maps) {
        model.getData(context, maps, this);
    }

    @Override
    public void getDataSuccess(PublicClassBean publicClassBean) {
        view.showContent(publicClassBean);
    }

    @Override
    public void onFail(String error) {
        view.onFail(error);
    }
}
