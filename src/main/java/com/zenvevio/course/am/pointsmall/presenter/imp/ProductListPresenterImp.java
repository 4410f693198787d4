/*
 * Relays a product-list request from the list screen to ProductModelImp and hands the returned
 * ProductBean, or the failure message, straight to the view. It shows no progress, so any loading
 * indicator is up to the view.
 */
package com.zenvevio.course.am.pointsmall.presenter.imp;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.bean.ProductBean;
import com.zenvevio.course.am.pointsmall.model.ProductModel;
import com.zenvevio.course.am.pointsmall.model.imp.ProductModelImp;
import com.zenvevio.course.am.pointsmall.model.listener.ProductListListener;
import com.zenvevio.course.am.pointsmall.presenter.ProductListPresenter;
import com.zenvevio.course.am.pointsmall.view.ProductListView;

import java.util.HashMap;

public class ProductListPresenterImp implements ProductListPresenter, ProductListListener {
    private ProductModel model;
    private ProductListView view;

    public ProductListPresenterImp(ProductListView view) {
        this.view = view;
        model = new ProductModelImp();
    }

    @Override
    public void productList(Context context, HashMap<String, Object> body) {
        // body goes to the model unchanged, so every key the request needs must already be in it.
        model.productList(context, body, this);
    }

    @Override
    public void productListSuccess(ProductBean bean) {
        view.productListSuccess(bean);
    }

    @Override
    public void productListFail(String msg) {
        view.productListFail(msg);

    }
}
