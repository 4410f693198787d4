/*
 * Callbacks for a product's detail, its check and its purchase; a successful purchase hands over a
 * ticket string.
 */
package com.zenvevio.course.am.pointsmall.model.listener;

import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;

public interface ProductDetailListener {
    void detailSuccess(ProductDetailBean bean);

    void detailFail(String msg);

    void purseCheckSuccess();

    void purseSuccess(String goodsTicket);

    void purseFail(String msg);
}
