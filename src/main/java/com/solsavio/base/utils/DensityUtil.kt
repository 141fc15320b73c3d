/*
 * Converts dp to px: 10dp at density 2.75 is 27.5, plus 0.5, giving 28.
 */
package com.solsavio.base.utils

import android.content.Context

object DensityUtil {
    /**
     * dp 转 px, 四舍五入
     */
    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
