/*
 * One row of getOnlineList. OnlineFragment uses ano and chainStatus to open details and passes
 * attNo to updateOnlineState.
 */
package com.solsavio.evidence.model

/**
 * 网页/电商/公众号取证列表的一行; chainStatus "1" 已上链
 */
class OnlineModel {
    var attNo: String? = null
    var ano: String? = null
    var evidenceKind: String? = null
    var title: String? = null
    var webUrl: String? = null
    var chainStatus: String? = null
    var createTime: String? = null
}
