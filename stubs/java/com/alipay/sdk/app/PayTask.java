// Stand-in for Alipay's PayTask (com.alipay.sdk.app.PayTask), a payment service that cannot be had here.
// It never pays: every call answers "not completed" (resultStatus 6001, never 9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成（支付服务的替身）");
        return result;
    }
}
