package com.solsavio.home.model

/**
 * 扫码内容为 {"id": "..."} 时的解析结果
 */
class ScanResult {
    var id: String? = null
}
