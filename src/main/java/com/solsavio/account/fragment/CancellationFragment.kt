/*
 * Lists cancelled orders by giving the shared order loader status "2".
 */
package com.solsavio.account.fragment

/**
 * 我的订单: 交易取消的订单
 */
class CancellationFragment : RechargeFragment() {
    override val status = "2"
}
