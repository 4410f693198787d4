// Stand-in for JD Pay's SDK class com.jdpaysdk.author.JDPayAuthor (京东支付/白条, not served by any registry). The real
// SDK opens JD's cashier for the order and reports the cashier's JSON result. There is no cashier here: no payment is
// made, and author answers at once with the "not paid" result {"payStatus":"JDP_PAY_FAIL", ...}.
package com.jdpaysdk.author;

import android.app.Activity;

public class JDPayAuthor {

    public String author(Activity activity, String orderId, String merchant, String appId, String signData) {
        return "{\"payStatus\":\"JDP_PAY_FAIL\",\"errorCode\":\"\",\"resultMsg\":\"京东支付不可用，未付款\"}";
    }
}
