/*
 * Passes an order-list request from the orders screen to ProductModelImp and relays the result
 * straight to the view: a ProductOrderBean on success, or a message on failure. No progress
 * indicator is shown or hidden here, unlike the address presenters.
 */
package com.zenvevio.course.am.pointsmall.presenter.imp;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.bean.ProductOrderBean;
import com.zenvevio.course.am.pointsmall.model.ProductModel;
import com.zenvevio.course.am.pointsmall.model.imp.ProductModelImp;
import com.zenvevio.course.am.pointsmall.model.listener.ProductOrderListener;
import com.zenvevio.course.am.pointsmall.presenter.MyOrderPresenter;
import com.zenvevio.course.am.pointsmall.view.MyOrderView;

import java.util.HashMap;

public class MyOrderPresenterImp implements MyOrderPresenter, ProductOrderListener {
    private ProductModel model;
    private MyOrderView view;

    public MyOrderPresenterImp(MyOrderView view) {
        this.view = view;
        model = new ProductModelImp();
    }

    @Override
    public void orderList(Context context, HashMap<String, Object> body) {
        // The result returns through orderSuccess or orderFail, because this object is handed to
        // the model as its listener.
        model.orderList(context, body, this);
    }


    @Override
    public void orderSuccess(ProductOrderBean bean) {
        view.orderSuccess(bean);
    }

    @Override
    public void orderFail(String msg) {
        view.orderFail(msg);
    }
}
