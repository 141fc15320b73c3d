/*
 * Body of getEvidenceDetail. It is Serializable, and so is its nested AccessDetailModel, so the
 * whole object can be serialized. The GPS coordinates are nullable Doubles, so readers must handle
 * a record that has none.
 */
package com.solsavio.evidence.model

import java.io.Serializable

/**
 * 证据详情
 */
class EvidenceDetailModel : Serializable {
    var attestationId: String? = null
    var fileLabel: String? = null
    /** 证书 PDF 地址 */
    var pdfUrl: String? = null
    /** 证据包所属的存证 */
    var attestation: AccessDetailModel? = null
    var fileUrl: String? = null
    var fileName: String? = null
    var evidenceStartTime: String? = null
    var mappingId: String? = null
    var evidenceLocation: String? = null
    var evidenceGpsLongitude: Double? = null
    var evidenceGpsLatitude: Double? = null
}
