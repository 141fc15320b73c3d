/*
 * Pulls the text inside resultStatus={…} from raw, for example 9000. Returns null when that part
 * is absent.
 */
package com.solsavio.pay.utils.alipay

/**
 * 支付宝同步返回的结果串 "resultStatus={9000};memo={...};result={...}"
 */
class PayResult(private val raw: String) {
    fun resultStatus(): String? = Regex("resultStatus=\\{([^}]*)\\}").find(raw)?.groupValues?.get(1)
}
