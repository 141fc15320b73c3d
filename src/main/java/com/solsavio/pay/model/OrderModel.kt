package com.solsavio.pay.model

/**
 * 订单: orderType "1" 充值, 其余为证据交易 (evidenceType 1 拍照, 2 录像, 3 录音, 4 录屏)
 */
class OrderModel {
    var orderId: String? = null
    var createTime: String? = null
    var amount: Double? = null
    var orderType: String? = null
    var evidenceName: String? = null
    var evidenceType: String? = null
    var thumbnailOssUrl: String? = null
}
