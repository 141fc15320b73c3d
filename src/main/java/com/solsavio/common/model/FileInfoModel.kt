/*
 * Mutable record passed between screens as a Serializable. status starts at INITIAL and
 * coordinates default to 0.0.
 */
package com.solsavio.common.model

import java.io.File
import java.io.Serializable

/**
 * 一次取证的文件信息: 由取证页填写, 交给提交页
 */
class FileInfoModel : Serializable {
    /** 证据类型: 1 拍照, 2 录像, 3 录音, 4 录屏 */
    var fileType: String? = null
    var sourcePath: String? = null
    /** 截图与视频打包后的压缩包 */
    var zipPath: String? = null
    var label: String? = null
    var address: String? = null
    var lat: Double = 0.0
    var lng: Double = 0.0
    var startTime: Long = 0
    var endTime: Long = 0
    /** 录制秒数 */
    var timerCount: Int = 0
    var channelEvidenceNo: String? = null
    var status: RecordStatus = RecordStatus.INITIAL

    /**
     * Derived from sourcePath on each read: /a/b.mp4 gives b.mp4, and a null path gives an empty
     * name.
     */
    val fileName: String
        get() = File(sourcePath ?: "").name

    val isPhoto: Boolean
        get() = fileType == "1"

    enum class RecordStatus {
        INITIAL, RECORDING, COMPLETE
    }
}
