/*
 * One row of a getEvidenceList page. EvidenceCompleteFragment uses attestationId, waitPayNum,
 * payStatus, evidenceType and duration to decide between batch payment, the pay popup and the
 * detail screen.
 */
package com.solsavio.evidence.model

/**
 * 证据列表的一行
 */
class EvidenceModel {
    var attestationId: String? = null
    var evidenceType: String? = null
    var fileName: String? = null
    var fileLabel: String? = null
    var evidenceLocation: String? = null
    var submitTime: String? = null
    /** 录制秒数 (录像、录音、录屏) */
    var duration: Long = 0
    var payStatus: String? = null
    var waitPayNum: String? = null
    var sum: String? = null
    var thumbnailOssUrl: String? = null
    var evidenceDeviceId: String? = null
    var sourcePath: String? = null
    var isZip: Boolean = false
    /** 已提交记录, 文件未上传 */
    var isSubmit: Boolean = false
    var isChecked: Boolean = false
}
