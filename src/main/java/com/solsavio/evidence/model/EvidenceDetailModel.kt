package com.solsavio.evidence.model

import java.io.Serializable

/**
 * 证据详情
 */
class EvidenceDetailModel : Serializable {
    var fileUrl: String? = null
    var fileName: String? = null
    var evidenceStartTime: String? = null
    var mappingId: String? = null
    var evidenceLocation: String? = null
    var evidenceGpsLongitude: String? = null
    var evidenceGpsLatitude: String? = null
}
