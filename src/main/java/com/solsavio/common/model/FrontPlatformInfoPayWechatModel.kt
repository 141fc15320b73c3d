/*
 * Holds only the payment app id, which may be null.
 */
package com.solsavio.common.model

/**
 * 平台的微信支付配置
 */
class FrontPlatformInfoPayWechatModel {
    var appId: String? = null
}
