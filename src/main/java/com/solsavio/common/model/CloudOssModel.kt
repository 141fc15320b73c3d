/*
 * Endpoint, key pair and bucket name, held as nullable strings.
 */
package com.solsavio.common.model

/**
 * 对象存储的固定配置 (非标准渠道使用)
 */
class CloudOssModel {
    var endpoint: String? = null
    var ak: String? = null
    var sk: String? = null
    var bucketName: String? = null
}
