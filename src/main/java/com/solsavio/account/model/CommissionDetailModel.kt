/*
 * Both amounts are nullable; CommissionFragment shows a null as zero.
 */
package com.solsavio.account.model

/**
 * 佣金汇总: 累计与可提现金额
 */
class CommissionDetailModel {
    var totalAmount: Double? = null
    var withdrawableAmount: Double? = null
}
