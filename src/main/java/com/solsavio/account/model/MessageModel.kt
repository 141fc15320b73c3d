/*
 * Serializable message record holding creation time, id, read flag, title, type and optional
 * announcement.
 */
package com.solsavio.account.model

import java.io.Serializable

class MessageModel(
    val createTime: String = "",
    val id: Long = 0,
    var isRead: Boolean = false,
    var newsTitle: String = "",
    var newsType: Int = 0,
    var announcement: Announcement? = null
) : Serializable
