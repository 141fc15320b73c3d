package com.solsavio.common.model

/**
 * 用户信息: 手机号, 余额 (积分)
 */
class UserInfoModel {
    var phoneNumber: String? = null
    var balance: Double? = null
}
