package com.solsavio.account.model

/**
 * 图片槽位: 本地路径, 是否显示, 上传后的 objectKey
 */
class SelectorModel(var sourcePath: String?, var show: Boolean) {
    var objectKey: String? = null
}
