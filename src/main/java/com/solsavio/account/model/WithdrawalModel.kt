package com.solsavio.account.model

/**
 * 提现记录: status 0 审核中, 1 兑现中, 2 已打款, 3/4 提现失败
 */
class WithdrawalModel {
    var withdrawalAmount: Double? = null
    var createTime: String? = null
    var bankCard: String? = null
    var status: Int? = null
}
