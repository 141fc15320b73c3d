/*
 * Declares a View that receives a QR bitmap and a downloaded file path, and a Presenter that works
 * on EvidenceDetailModel bundles. createQrCode needs a non-null mappingId and addWatermark a
 * non-null bundle. viewEvidence and downloadFile accept a null bundle.
 */
package contract

import android.graphics.Bitmap
import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.evidence.model.EvidenceDetailModel

/**
 * 证据图片: 二维码, 水印分享, 下载保存
 */
interface EvidenceShareContract {
    interface View : LoadingView {
        fun onDownloaded(filePath: String)
        fun setQrCode(bitmap: Bitmap)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun createQrCode(mappingId: String)
        abstract fun viewEvidence(filePath: String?, bundle: EvidenceDetailModel?)
        abstract fun addWatermark(bundle: EvidenceDetailModel, sourcePath: String?)
        abstract fun downloadFile(bundle: EvidenceDetailModel?)
    }
}
