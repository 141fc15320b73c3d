package com.solsavio.evidence.model

/**
 * 待上链的文件: 本地路径, 来源 (0 相册), 上传后的对象键, SHA-256 哈希, 大小 (字节)
 */
class ChainFile(
    var path: String?,
    var fileType: Int,
    var objectKey: String?,
    var hash: String?,
    var size: String?
)
