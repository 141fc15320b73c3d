package com.solsavio.common.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 金额格式: 保留两位小数
 */
object MoneyFormatter {
    @JvmStatic
    fun format(money: Double): String {
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString()
    }

    /**
     * 精确相减: a - b
     */
    @JvmStatic
    fun subtract(a: Double, b: Double): Double {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).toDouble()
    }
}
