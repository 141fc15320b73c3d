/*
 * Holds a mutable switch read through isEnabled, plus one option fixed at false.
 */
package com.solsavio.base.utils

/**
 * 新版功能开关: 实名未通过时先看认证提示, 首页轮播与录屏取证等按此区分
 */
object AppFlags {
    var enabled = true

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    /** 企业认证的经办人可不填身份证地址 */
    fun isCardAddressOptional(): Boolean = false
}
