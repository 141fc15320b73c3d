/*
 * getIds never returns null, because a null ids list is read as an empty list.
 */
package com.solsavio.account.model

import java.io.Serializable

/**
 * 可提现信息: 金额与对应的佣金记录
 */
class WithdrawalInfoModel : Serializable {
    var amount: Double? = null
    private var ids: List<Long>? = null

    fun getIds(): List<Long> = ids ?: listOf()
}
