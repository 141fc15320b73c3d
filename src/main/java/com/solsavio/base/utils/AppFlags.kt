package com.solsavio.base.utils

/**
 * 功能开关: 标准版开启 (首页轮播取服务端数据并可下拉刷新, 录屏取证入口可用, 可在应用内充值)
 */
object AppFlags {
    @JvmStatic
    fun isEnabled(): Boolean = AppEnvironment.isStdFlavor
}
