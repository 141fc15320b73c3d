// Stand-in for Alipay's identity verification SDK (the registry does not serve it). There is no Alipay here:
// every verification answers resultStatus 4000 (not verified), unless a test sets result first.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {
    /** The status the next verification answers with: 9000 verified, 9001 left to Alipay, 6001 cancelled, 4000 not verified. */
    public static volatile String result = "4000";

    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    /** Starts a verification of request {url, certifyId, bizCode}; answers {resultStatus} at once. */
    public void startService(Activity activity, Map<String, String> request, ICallback callback) {
        Map<String, String> response = new HashMap<>();
        response.put("resultStatus", result);
        callback.onResponse(response);
    }
}
