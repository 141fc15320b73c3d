package com.solsavio.base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    @JvmStatic
    fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)

    @JvmStatic
    fun format(pattern: String, millis: Long): String = format(pattern, Date(millis))
}
