// Stand-in for the Alipay SDK (billing stand-in). No Alipay service is reached: pay answers
// unpaid, as a cancelled payment (resultStatus 6001, the app's pay-failure path), in the result
// format resultStatus={..};memo={..};result={..}. Only a test's own call to setResultStatus may
// make it paid ("9000").
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String resultStatus = "6001";

    /** For tests only: the status the next payments answer ("9000" = paid). */
    public static synchronized void setResultStatus(String status) {
        resultStatus = status;
    }

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        String status;
        synchronized (PayTask.class) {
            status = resultStatus;
        }
        boolean paid = "9000".equals(status);
        return "resultStatus={" + status + "};memo={" + (paid ? "" : "payment not made")
                + "};result={" + (paid ? orderInfo : "") + "}";
    }
}
