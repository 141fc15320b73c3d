package com.solsavio.base.utils

/**
 * 新版功能开关: 实名未通过时先看认证提示, 首页轮播与录屏取证等按此区分
 */
object AppFlags {
    var enabled = true

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
