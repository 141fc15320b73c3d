package com.solsavio.base.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * 小数输入过滤: 只允许一个小数点，小数点后最多 decimalPoint 位
 */
class DecimalInputFilter : InputFilter {
    private var decimalPoint = 2

    fun setDecimalPoint(decimalPoint: Int) {
        this.decimalPoint = decimalPoint
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // The text the field would hold after this edit.
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        val index = result.indexOf('.')
        if (index == -1) {
            return null
        }
        // A second point or too many decimals rejects the edit; null keeps it as typed.
        if (result.indexOf('.', index + 1) != -1 || result.length - index - 1 > decimalPoint) {
            return dest.subSequence(dstart, dend)
        }
        return null
    }
}
