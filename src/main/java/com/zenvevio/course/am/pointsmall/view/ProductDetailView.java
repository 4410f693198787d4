/*
 * Product detail screen: a progress indicator around requests, then the detail, the check result
 * or the purchase outcome.
 */
package com.zenvevio.course.am.pointsmall.view;

import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;

public interface ProductDetailView {
    void showProgress();

    void hideProgress();

    void detailSuccess(ProductDetailBean detailBean);

    void showMessage(String message);

    void purseCheckSuccess();

    void purseSuccess(String message);

    void purseFail(String message);
}
