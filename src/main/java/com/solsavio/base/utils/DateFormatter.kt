/*
 * Formats and converts date text with SimpleDateFormat patterns in the China locale.
 */
package com.solsavio.base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    /**
     * A new SimpleDateFormat is made on every call, so no formatter instance is shared between
     * threads.
     */
    @JvmStatic
    fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)

    /**
     * Millis are epoch milliseconds, wrapped in a Date and passed to the Date overload.
     */
    @JvmStatic
    fun format(pattern: String, millis: Long): String = format(pattern, Date(millis))

    /**
     * 秒数转为 HH:mm:ss, 如 3661 -> 01:01:01
     */
    @JvmStatic
    fun formatSeconds(seconds: Int): String =
        String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)

    /**
     * 时间文字换格式, 如 yyyy-MM-dd HH:mm:ss -> yyyy年MM月dd日 HH时mm分ss秒; 无法解析时原样返回
     */
    @JvmStatic
    fun convert(fromPattern: String, toPattern: String, value: String): String =
        runCatching { format(toPattern, SimpleDateFormat(fromPattern, Locale.CHINA).parse(value)!!) }.getOrDefault(value)
}
