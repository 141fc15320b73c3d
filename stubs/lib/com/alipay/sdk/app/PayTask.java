// Stand-in for the Alipay SDK's PayTask (the registry does not serve the Alipay SDK). There is no Alipay
// here: pay() answers as if the user cancelled (resultStatus 6001), unless a test sets result first.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** The status the next pay() answers with; 6001 (cancelled) unless a test sets it. */
    public static volatile String result = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        return "resultStatus={" + result + "};memo={};result={}";
    }
}
