/*
 * Login result: isNeedChangePassword defaults to false and every other field to null.
 */
package com.solsavio.common.model

/**
 * 登录用户
 */
class UserModel {
    var userId: String? = null
    var token: String? = null
    var phoneNumber: String? = null
    var openUserId: String? = null
    var isNeedChangePassword = false
}
