package com.solsavio.common.model

/**
 * 图形验证码: code 为 Base64 编码的图片
 */
class UserMsgCodeModel {
    var code: String? = null
}
