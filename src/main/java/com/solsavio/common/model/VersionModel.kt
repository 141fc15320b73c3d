/*
 * versionCode starts at 0 and forceUpdate at false until set; the text fields are nullable.
 */
package com.solsavio.common.model

/**
 * 最新版本
 */
class VersionModel {
    var versionCode: Int = 0
    var versionName: String? = null
    var downloadUrl: String? = null
    var content: String? = null
    var forceUpdate: Boolean = false
}
