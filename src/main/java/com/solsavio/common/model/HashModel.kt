/*
 * A record id and its hash as strings; either may be null.
 */
package com.solsavio.common.model

/**
 * 现场取证记录: 编号与存证哈希
 */
class HashModel {
    var attestationId: String? = null
    var hash: String? = null
}
