package com.solsavio.base.utils

/**
 * 部署开关
 */
object Deploy {
    /** 存证须填写标签: 开启标签功能的版本 */
    fun verification(): Boolean = AppEnvironment.isLabelEnabled()
}
