/*
 * Serializable because EvidenceDetailModel, which is itself Serializable, holds one of these in
 * its attestation field.
 */
package com.solsavio.evidence.model

import java.io.Serializable

/**
 * 存证详情
 */
class AccessDetailModel : Serializable {
    var no: String? = null
    var attestationType: String? = null
    var attestationTypeCN: String? = null
    var evidenceExtCode: String? = null
    /** 存证的图片或视频地址 */
    var fileUrl: String? = null
}
