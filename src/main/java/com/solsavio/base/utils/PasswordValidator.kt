/*
 * Checks a password and returns true when it breaks a rule, optionally showing the reason as a
 * toast.
 */
package com.solsavio.base.utils

import android.content.Context

/**
 * 密码规则: 只能由数字, 字母, 特殊符号组成; 设置密码时还须 8-18 位且至少含其中两类
 */
object PasswordValidator {
    /**
     * Allows digits, ASCII letters and ASCII punctuation; matches requires the whole string to
     * fit.
     */
    private val allowed = Regex("[0-9A-Za-z\\p{Punct}]+")

    /**
     * 密码不合规时返回 true
     *
     * @param showMessage 不合规时提示原因
     * @param isLogin 登录只查字符, 不查位数与组合 (旧密码按旧规则设置)
     */
    @JvmStatic
    fun validate(context: Context, password: String?, showMessage: Boolean, isLogin: Boolean): Boolean {
        val message = when {
            password.isNullOrEmpty() -> "请输入密码"
            !allowed.matches(password) -> "密码只能由数字、字母和特殊符号组成"
            // Login stops after the character check, so length and mix are skipped.
            isLogin -> null
            // For example, abc12345 has 8 characters and two kinds, so it passes; abcdefgh has one
            // kind and fails.
            password.length !in 8..18 || kinds(password) < 2 -> "请输入8-18位数字/字母/特殊符号组合密码"
            else -> null
        }
        if (message != null && showMessage) {
            ToastUtil.show(message, context)
        }
        return message != null
    }

    private fun kinds(password: String): Int {
        return listOf(password.any { it.isDigit() }, password.any { it.isLetter() }, password.any { !it.isLetterOrDigit() })
            .count { it }
    }
}
