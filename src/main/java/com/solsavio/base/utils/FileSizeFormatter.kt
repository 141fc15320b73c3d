package com.solsavio.base.utils

import java.security.MessageDigest

/**
 * 格式化工具: 密码加密, 手机号打码
 */
object FileSizeFormatter {
    /**
     * 密码只以密文发出: SHA-256 的十六进制小写形式, 服务端比对密文
     */
    @JvmStatic
    fun encrypt(text: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    /**
     * 手机号打码: 中间四位显示为 *
     */
    @JvmStatic
    fun format(phone: String): String {
        return if (phone.length == 11) phone.replaceRange(3, 7, "****") else phone
    }
}
