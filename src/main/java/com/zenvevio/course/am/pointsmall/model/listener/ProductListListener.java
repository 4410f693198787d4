/*
 * Callbacks for one page of products: the page or an error message.
 */
package com.zenvevio.course.am.pointsmall.model.listener;

import com.zenvevio.course.am.pointsmall.bean.ProductBean;

public interface ProductListListener {
    void productListSuccess(ProductBean bean);

    void productListFail(String msg);
}
