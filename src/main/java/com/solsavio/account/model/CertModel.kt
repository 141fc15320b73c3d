/*
 * Its only field is a nullable id, which stays null until assigned.
 */
package com.solsavio.account.model

/**
 * 实名认证提交结果
 */
class CertModel {
    var id: Long? = null
}
