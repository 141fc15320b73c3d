/*
 * A Serializable holder for one announcement; every field is nullable and starts as null.
 */
package com.solsavio.account.model

import java.io.Serializable

/**
 * 平台公告
 */
class Announcement : Serializable {
    var title: String? = null
    var createdAt: String? = null
    /** 公告对象, 如 "全体用户" */
    var audience: String? = null
    var content: String? = null
    var sender: String? = null
}
