/*
 * Holds certifyId and shortUrl, each null until the response fills them.
 */
package com.solsavio.certification.model

/**
 * 人脸识别认证的初始化结果
 */
class AliAuthModel {
    var certifyId: String? = null
    var shortUrl: String? = null
}
