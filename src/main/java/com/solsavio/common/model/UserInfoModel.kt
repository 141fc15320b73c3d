package com.solsavio.common.model

/**
 * 用户信息: 用户名, 手机号, 余额 (积分)
 */
class UserInfoModel {
    var userName: String? = null
    var phoneNumber: String? = null
    var balance: Double? = null
}
