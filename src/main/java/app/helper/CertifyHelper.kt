/*
 * Launches face verification through the verify SDK with a request map of url, certifyId and
 * bizCode, each null replaced by an empty string, and turns the SDK's resultStatus into one
 * callback: success with the certify id and the response as text, pending, or failure with a
 * message.
 */
package app.helper

import android.app.Activity
import com.alipay.mobile.android.verify.sdk.ServiceFactory

/**
 * 支付宝人脸识别: 按 certifyId 与认证地址发起, 结果以 Callback 回调
 */
object CertifyHelper {
    /** 人脸识别的业务码 */
    const val BIZ_CODE = "FACE_SDK"

    fun startCertify(activity: Activity, bizCode: String?, certifyId: String?, shortUrl: String?, callback: Callback) {
        val request = mapOf("url" to (shortUrl ?: ""), "certifyId" to (certifyId ?: ""), "bizCode" to (bizCode ?: ""))
        ServiceFactory.build().startService(activity, request) { response ->
            // 9000 认证通过 (仍以服务端查询为准), 9001 等待支付宝完成, 6001 用户取消
            when (response["resultStatus"]) {
                "9000" -> callback.onSuccess(certifyId ?: "", response.toString())
                "9001" -> callback.onPending()
                "6001" -> callback.onFailure("已取消认证")
                else -> callback.onFailure("认证未通过")
            }
        }
    }

    interface Callback {
        fun onSuccess(certifyId: String, response: String)

        fun onPending()

        fun onFailure(result: String)
    }
}
