/*
 * One page row from getChainList. ChainFragment opens its detail using ano and attestationType.
 */
package com.solsavio.evidence.model

/**
 * 区块链存证列表的一行
 */
class ChainModel {
    var ano: String? = null
    var attestationType: String? = null
    var fileName: String? = null
    var fileHash: String? = null
    var label: String? = null
    var createTime: String? = null
}
