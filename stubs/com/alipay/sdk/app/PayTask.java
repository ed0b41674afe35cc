// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served here). There is no Alipay
// app or server on this host, so every payment ends unpaid (resultStatus "6001", cancelled by the
// user) unless a test has called setTestResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call; answers with the keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = testResultStatus != null ? testResultStatus : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }

    /** For tests only: "9000" makes the following payments answer paid; null restores unpaid. */
    public static void setTestResultStatus(String status) {
        testResultStatus = status;
    }
}
