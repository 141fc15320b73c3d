// Stand-in for Alipay's identity verification SDK's callback (not served); see ServiceFactory.
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

/** The verification's answer, with its resultStatus. */
public interface ICallback {
    void onResponse(Map<String, String> response);
}
