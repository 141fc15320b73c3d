/*
 * All fields are nullable; platformName is a plain public field for Java callers.
 */
package com.solsavio.common.model

/**
 * 平台基本信息: 客服热线, 工作时间, 平台名称
 */
class FrontPlatformInfoBasicInfoModel {
    var telephone: String? = null
    var workTime: String? = null
    @JvmField
    var platformName: String? = null
}
