/*
 * Prepares sharing material for one evidence record: a QR code that links to its mobile
 * attestation page, a saved or downloaded copy of its file, and a watermarked image. The QR
 * address is built on a new background thread, then encoded into a bitmap and handed to the view
 * on the main looper. When no local path is given, viewEvidence and addWatermark fall back to
 * downloadFile, whose callback reports the new path through onDownloaded.
 */
package com.solsavio.evidence.presenter

import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import com.solsavio.base.utils.DateFormatter
import com.solsavio.base.utils.MainHandler
import com.solsavio.common.utils.MoneyFormatter
import com.solsavio.evidence.model.EvidenceDetailModel
import com.solsavio.media.utils.helper.PictureHelper
import contract.EvidenceShareContract
import qrcode.QrCodeEncoder

class EvidenceSharePresenter : EvidenceShareContract.Presenter() {

    /**
     * 生成二维码
     */
    override fun createQrCode(mappingId: String) {
        // Each call starts a new plain thread, and nothing keeps a reference to it or cancels it.
        Thread(Runnable { buildQrCodeUrl(mappingId, this) }).start()
    }

    override fun viewEvidence(filePath: String?, bundle: EvidenceDetailModel?) {
        if (TextUtils.isEmpty(filePath)) {//下载
            downloadFile(bundle)
        } else {
            PictureHelper.saveToGallery(filePath)
        }
    }

    /**
     * 添加水印
     */
    override fun addWatermark(bundle: EvidenceDetailModel, sourcePath: String?) {
        if (TextUtils.isEmpty(sourcePath)) {
            downloadFile(bundle)
        } else {
            // The start time is converted from the dash pattern into the Chinese date pattern, and
            // a null start time is passed as an empty string. Coordinates are formatted with
            // MoneyFormatter, and a missing coordinate appears as the text null.
            val signTime = DateFormatter.convert(
                "yyyy-MM-dd HH:mm:ss",
                "yyyy年MM月dd日 HH时mm分ss秒",
                bundle.evidenceStartTime ?: ""
            )
            PictureHelper.generateAttestationAsync(
                sourcePath ?: "",
                bundle.mappingId ?: "",
                signTime,
                "经度：${bundle.evidenceGpsLongitude?.let { MoneyFormatter.format(it) }}  纬度：${bundle.evidenceGpsLatitude?.let {
                    MoneyFormatter.format(
                        it
                    )
                }}",
                bundle.evidenceLocation ?: "未获取到地址"
            )
        }
    }

    /**
     * 下载存证
     */
    override fun downloadFile(bundle: EvidenceDetailModel?) {
        // A null bundle, URL or file name becomes an empty string, and the returned path reaches
        // the view only if one is still attached.
        PictureHelper.downloadPicture(bundle?.fileUrl ?: "", bundle?.fileName ?: "", object : PictureHelper.PathCallback {
            override fun onPathReady(filePath: String) {
                this@EvidenceSharePresenter.loadingView?.onDownloaded(filePath)
            }
        })
    }

    /**
     * 生成二维码地址
     */

    private fun buildQrCodeUrl(mappingId: String, presenter: EvidenceSharePresenter) {
        // The base address comes from the baoquan.server system property when it is set, otherwise
        // from a built-in default; mappingId is passed through Uri.encode before being appended as
        // the query value.
        val qrCodeUrl =
            (System.getProperty("baoquan.server") ?: "https://h5.example/") + "sceneForensics/attestation-mobile?mappingId=" + Uri.encode(
                mappingId, "UTF-8"
            )

        // 二维码在主线程生成并交给页面
        MainHandler(Looper.getMainLooper()).post { showQrCode(presenter, qrCodeUrl) }
    }

    private fun showQrCode(presenter: EvidenceSharePresenter, qrCodeUrl: String) {
        presenter.loadingView?.let {
            // The size argument 400 is passed to QrCodeEncoder, and encoding is skipped entirely
            // when no view is attached.
            val bitmap = QrCodeEncoder.encode(qrCodeUrl, 400)
            it.setQrCode(bitmap)
        }
    }
}
