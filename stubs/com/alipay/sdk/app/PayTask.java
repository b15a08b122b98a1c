// Stand-in for the Alipay SDK's pay task (com.alipay.sdk.app): no payment is made; it answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Pays an order string. The answer is "6001" (not paid) unless a test sets another with setResultStatus. */
public class PayTask {

    private static String sResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payments answer. */
    public static void setResultStatus(String resultStatus) {
        sResultStatus = resultStatus;
    }

    /** Blocks like the real SDK (call it off the main thread); answers the result map. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // orderInfo and showPayLoading are ignored; the real SDK pays the order.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sResultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
