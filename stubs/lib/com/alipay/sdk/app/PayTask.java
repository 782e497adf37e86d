/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): billing is not rebuilt here. payV2
 * takes no money and answers unpaid (resultStatus 4000); only a test's own call to answer() may
 * make it answer otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus that payV2 answers from now on.
     */
    public static void answer(String status) {
        resultStatus = status;
    }

    /**
     * Both arguments are ignored and this returns at once, where the real payV2 blocks while the
     * user pays.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "未支付");
        return result;
    }
}
