package com.solsavio.common.utils.file.oss

import com.solsavio.common.BaseApplication
import java.io.File

/**
 * 对象存储上传入口: 证据文件交给华为云 OBS 断点续传
 */
class OssFactory private constructor() {
    private val uploader: FileUploadFactory = HuaweiOssUploader().apply { prepare() }

    /**
     * 上传证据文件, 完成后回填保全记录的文件地址
     * @param localPath 本地文件路径
     * @param attestationId 保全Id
     * @param fileType 证据类型
     * @param extras 是否从未上传列表重新发起
     * @param isZip 是否为截图与视频的压缩包
     */
    fun upload(localPath: String?, attestationId: String, fileType: String, extras: Boolean, isZip: Boolean) {
        uploader.toResumableUpload(localPath ?: "", attestationId, fileType, extras, isZip)
    }

    /**
     * 一般上传 (证件照片、委托书、存证文件等), 结果经 listener 回调
     * @param objectKey OssHelper.getObjectKey 给出的键, 用作断点续传记录的位置
     * @param privately 是否使用私有上传
     */
    fun upload(localPath: String, objectKey: String, listener: OssUploadListener?, privately: Boolean = false) {
        val recordDirectory = File(BaseApplication.instance?.cacheDir, objectKey).apply { parentFile?.mkdirs() }.path
        uploader.toGeneralUpload(localPath, recordDirectory, listener, privately)
    }

    /**
     * 一般上传所存对象的地址, 由对象键得出 (在工作线程调用)
     */
    fun objectUrl(objectKey: String): String? = uploader.objectUrl(objectKey)

    /**
     * 上传过程回调 (主线程)
     */
    interface OssUploadListener {
        fun onStart()

        fun onProgress(progress: Int)

        fun onSuccess(objectKey: String)

        fun onFailure(result: String)

        fun onComplete()
    }

    companion object {
        @JvmStatic
        val instance: OssFactory by lazy { OssFactory() }
    }
}
