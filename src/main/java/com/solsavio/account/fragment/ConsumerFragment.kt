/*
 * Lists completed orders by giving the shared order loader status "1".
 */
package com.solsavio.account.fragment

/**
 * 我的订单: 已完成的订单
 */
class ConsumerFragment : RechargeFragment() {
    override val status = "1"
}
