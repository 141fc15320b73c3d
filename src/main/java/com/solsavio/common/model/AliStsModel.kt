/*
 * Nullable key id, key secret and session token; nothing is checked here.
 */
package com.solsavio.common.model

/**
 * 阿里云 OSS 临时凭证
 */
class AliStsModel {
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
}
