/*
 * A bucket name plus a nested Sts holding key, secret and session token, all nullable.
 */
package com.solsavio.common.model

/**
 * 华为云 OBS 临时凭证
 */
class HuaWeiOssModel {
    var bucketName: String? = null
    var sts: Sts? = null

    class Sts {
        var access: String? = null
        var secret: String? = null
        var securitytoken: String? = null
    }
}
