/*
 * inviteNum defaults to 0, while the other fields start as null.
 */
package com.solsavio.account.model

/**
 * 邀请的用户
 */
class InvitationModel {
    var phone: String? = null
    var kolStatus: Int? = null
    var inviteNum: Int = 0
    var createTime: String? = null
}
