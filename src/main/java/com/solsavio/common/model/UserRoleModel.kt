package com.solsavio.common.model

/**
 * 用户身份: role "0" 个人账号, "1" 企业子账号; 每个身份有自己的 user_id
 */
class UserRoleModel {
    var user_id: String? = null
    var role: String? = null
    var enterpriseName: String? = null
}
