// Stand-in for Alipay's SDK class com.alipay.sdk.app.PayTask (alipaySdk, not served by any registry). The real payV2
// opens Alipay's cashier with the signed order text and waits until the user leaves it. There is no cashier here:
// no payment is made, and payV2 answers at once with Alipay's "payment failed" status (resultStatus 4000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝不可用，未付款");
        return result;
    }
}
