package com.solsavio.pay.model

/**
 * 余额: 可用积分与文件存证套餐余量 (次)
 */
class BalanceModel {
    var actualBalance: Double = 0.0
    var filePriceNum: Int? = 0
}
