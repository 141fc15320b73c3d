/*
 * Holds the payment parameters of a recharge order. Every field is a private nullable var that
 * starts null and has only a getter, so nothing in this class sets them.
 */
package com.solsavio.pay.model

/**
 * 充值订单的支付参数: 支付宝用 orderInfo, 微信用其余各项
 */
class OrderPayModel {
    private var orderInfo: String? = null
    private var partnerId: String? = null
    private var prepayId: String? = null
    private var nonceStr: String? = null
    private var timeStamp: String? = null
    private var sign: String? = null

    fun getOrderInfo(): String? = orderInfo
    fun getPartnerId(): String? = partnerId
    fun getPrepayId(): String? = prepayId
    fun getNonceStr(): String? = nonceStr
    fun getTimeStamp(): String? = timeStamp
    fun getSign(): String? = sign
}
