/*
 * Hashes passwords, formats byte counts and masks phone numbers; each function is independent and
 * keeps no state.
 */
package com.solsavio.base.utils

import java.security.MessageDigest
import java.util.Locale

/**
 * 格式化工具: 密码加密, 文件大小 (B, KB, MB, GB), 手机号打码
 */
object FileSizeFormatter {
    /**
     * 密码只以密文发出: SHA-256 的十六进制小写形式, 服务端比对密文
     */
    @JvmStatic
    fun encrypt(text: String): String {
        // The 32-byte digest becomes 64 lowercase hex characters, two per byte.
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    @JvmStatic
    fun formatSize(bytes: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB")
        var size = bytes.toDouble()
        var unit = 0
        // Divides by 1024 until the value drops below it or reaches GB: 1536 gives 1.50KB, while
        // 1023 stays 1023B.
        while (size >= 1024 && unit < units.size - 1) {
            size /= 1024
            unit++
        }
        return if (unit == 0) "${bytes}B" else String.format(Locale.US, "%.2f%s", size, units[unit])
    }

    /**
     * 手机号打码: 中间四位显示为 *
     */
    @JvmStatic
    fun format(phone: String): String {
        // Only an 11-character input is masked: indexes 3 to 6 become four asterisks.
        return if (phone.length == 11) phone.replaceRange(3, 7, "****") else phone
    }
}
