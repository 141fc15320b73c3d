/*
 * Prices stay strings, so callers must parse them; attPrice is a public JVM field that Java reads
 * directly.
 */
package com.solsavio.common.model

/**
 * 取证单价 (积分): 拍照按张, 录像/录音/录屏按分钟, 文件与哈希存证按个
 */
class FrontPlatformInfoPriceModel {
    var appPhotographPrice: String? = null
    var appVideoPrice: String? = null
    var appAudioPrice: String? = null
    var appScreenPrice: String? = null
    @JvmField
    var attPrice: String? = null
}
