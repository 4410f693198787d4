/*
 * Drives the product detail screen through ProductModelImp: loading a product's details, checking
 * whether a purchase may go ahead, and purchasing. Each request shows progress and passes this
 * object as the listener, and each callback hides progress before notifying the view.
 * purseCheckSuccess only notifies the view, so calling purse afterwards is left to the view.
 * Detail failures and purchase failures both end in the same showMessage call.
 */
package com.zenvevio.course.am.pointsmall.presenter.imp;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;
import com.zenvevio.course.am.pointsmall.model.ProductModel;
import com.zenvevio.course.am.pointsmall.model.imp.ProductModelImp;
import com.zenvevio.course.am.pointsmall.model.listener.ProductDetailListener;
import com.zenvevio.course.am.pointsmall.presenter.ProductDetailPresenter;
import com.zenvevio.course.am.pointsmall.view.ProductDetailView;

import java.util.HashMap;

public class ProductDetailPresenterImp implements ProductDetailPresenter, ProductDetailListener {

    /**
     * One ProductModelImp serves all three requests, so all their results return to this object.
     */
    private ProductModel productModel;
    private ProductDetailView productDetailView;

    public ProductDetailPresenterImp(ProductDetailView view) {
        productDetailView = view;
        productModel = new ProductModelImp();
    }

    @Override
    public void pointDetail(Context context, HashMap<String, Object> body) {
        productDetailView.showProgress();
        productModel.pointDetail(context, body, this);
    }

    @Override
    public void purseCheck(Context context, HashMap<String, Object> body) {
        productDetailView.showProgress();
        productModel.purseCheck(context, body, this);
    }

    @Override
    public void purse(Context context, HashMap<String, Object> body) {
        productDetailView.showProgress();
        productModel.purse(context, body, this);
    }

    @Override
    public void detailSuccess(ProductDetailBean bean) {
        // Progress is hidden first here, the reverse of the order in EditAddressPresenterImp's
        // onSuccess.
        productDetailView.hideProgress();
        productDetailView.detailSuccess(bean);
    }

    @Override
    public void detailFail(String msg) {
        productDetailView.hideProgress();
        productDetailView.showMessage(msg);
    }

    @Override
    public void purseCheckSuccess() {
        productDetailView.hideProgress();
        productDetailView.purseCheckSuccess();
    }

    @Override
    public void purseSuccess(String goodsTicket) {
        productDetailView.hideProgress();
        // The view gets the ticket string from the model unchanged.
        productDetailView.purseSuccess(goodsTicket);
    }

    @Override
    public void purseFail(String msg) {
        productDetailView.hideProgress();
        // A failed purchase appears as a plain message; there is no separate purchase-failed call
        // as on the address screen.
        productDetailView.showMessage(msg);
    }
}
