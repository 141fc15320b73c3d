/*
 * Carries only the main account's phone number, which may be null.
 */
package com.solsavio.common.model

/**
 * 子账号所属的主账号
 */
class MainInfoModel {
    var parentPhone: String? = null
}
