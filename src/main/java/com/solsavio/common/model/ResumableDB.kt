package com.solsavio.common.model

/**
 * 断点续传记录: 以本地文件路径为键
 * @param baoquan 保全Id
 * @param objectName 对象存储的对象名
 * @param ossUrl 上传完成后的对象名, 提交给服务器
 */
class ResumableDB(
    val filePath: String,
    val token: String?,
    val baoquan: String,
    val uploadId: String,
    val objectName: String,
    var ossUrl: String,
    var percentage: Int,
    var submit: Boolean,
    var complete: Boolean
)
