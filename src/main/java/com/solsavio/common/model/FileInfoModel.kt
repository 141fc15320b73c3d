package com.solsavio.common.model

import java.io.Serializable

/**
 * 取证得到的文件: 由取证页交给证据提交页
 */
class FileInfoModel : Serializable {
    /** 在线取证任务的编号 (扫码进入时) */
    var channelEvidenceNo: String? = null
    /** 1 拍照, 2 录像, 3 录音, 4 录屏 */
    var fileType: String? = null
    var label: String? = null
    var sourcePath: String? = null
    /** 已录制的秒数 */
    var timerCount: Int = 0
    var status: RecordStatus = RecordStatus.INITIAL
    /** 开始与结束时间 (毫秒, 服务器时间) */
    var startTime: Long = 0
    var endTime: Long = 0
    var lat: Double = 0.0
    var lng: Double = 0.0
    var address: String? = null

    enum class RecordStatus {
        INITIAL, RECORDING, COMPLETE
    }
}
