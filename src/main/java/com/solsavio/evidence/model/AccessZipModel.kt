/*
 * One entry of the list that getEvidenceZip returns.
 */
package com.solsavio.evidence.model

/**
 * 存证压缩包
 */
class AccessZipModel {
    var ano: String? = null
    var completeFileOss: String? = null
}
