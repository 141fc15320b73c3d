package com.solsavio.base.utils

import java.util.Locale

/**
 * 文件大小: B, KB, MB, GB
 */
object FileSizeFormatter {
    @JvmStatic
    fun formatSize(bytes: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB")
        var size = bytes.toDouble()
        var unit = 0
        while (size >= 1024 && unit < units.size - 1) {
            size /= 1024
            unit++
        }
        return if (unit == 0) "${bytes}B" else String.format(Locale.US, "%.2f%s", size, units[unit])
    }
}
