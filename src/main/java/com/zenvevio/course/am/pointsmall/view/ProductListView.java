/*
 * Product list screen: it gets one page of products or an error message.
 */
package com.zenvevio.course.am.pointsmall.view;

import com.zenvevio.course.am.pointsmall.bean.ProductBean;

public interface ProductListView {
    void productListSuccess(ProductBean productBean);

    void productListFail(String message);
}
