/*
 * Screen of the mall orders: it gets a page or an error message.
 */
package com.zenvevio.course.am.pointsmall.view;

import com.zenvevio.course.am.pointsmall.bean.ProductOrderBean;

public interface MyOrderView {
    void orderSuccess(ProductOrderBean bean);

    void orderFail(String msg);
}
