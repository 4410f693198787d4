/*
 * Callbacks for one page of mall orders: the page or an error message.
 */
package com.zenvevio.course.am.pointsmall.model.listener;

import com.zenvevio.course.am.pointsmall.bean.ProductOrderBean;

public interface ProductOrderListener {
    void orderSuccess(ProductOrderBean bean);

    void orderFail(String msg);
}
