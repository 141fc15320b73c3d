/*
 * A class holding ScanView and its Presenter. scan takes a pageType, and handleScanResult takes
 * the pageType and the result text. Outcomes return as onQrNotRecognized or as evidence type, id
 * and expiry strings.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView

/**
 * 扫一扫: 相机或相册图片中的二维码
 */
class ScanContract {
    interface ScanView : LoadingView {
        /** 未识别出内容 */
        fun onQrNotRecognized()

        /** 在线取证任务码 */
        fun toEvidence(evidenceType: String, evidenceId: String, expiredTime: String)
    }

    abstract class Presenter : BasePresenter<ScanView>() {
        /** 从相册选图识别 */
        abstract fun scan(pageType: String)

        /** pageType "1" 只接受在线取证任务码; 其他为网址或 {"id": …} */
        abstract fun handleScanResult(pageType: String, result: String)
    }
}
