package com.solsavio.common.model

/**
 * 平台的取证单价 (积分): 照片按张, 其余按分钟
 */
class FrontPlatformInfoPriceModel {
    var appPhotographPrice: String? = null
    var appVideoPrice: String? = null
    var appAudioPrice: String? = null
    var appScreenPrice: String? = null
}
