package com.solsavio.base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    @JvmStatic
    fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)

    @JvmStatic
    fun format(pattern: String, millis: Long): String = format(pattern, Date(millis))

    /**
     * 秒数转为 HH:mm:ss, 如 3661 -> 01:01:01
     */
    @JvmStatic
    fun formatSeconds(seconds: Int): String =
        String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
}
