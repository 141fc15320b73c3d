/*
 * All three fields of a commission record are nullable and start as null.
 */
package com.solsavio.account.model

/**
 * 佣金记录
 */
class CommissionModel {
    var id: Long? = null
    var amount: Double? = null
    var createTime: String? = null
}
