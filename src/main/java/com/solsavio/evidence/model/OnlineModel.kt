package com.solsavio.evidence.model

/**
 * 网页/电商/公众号取证列表的一行
 */
class OnlineModel {
    var attNo: String? = null
    var ano: String? = null
    var evidenceKind: String? = null
}
