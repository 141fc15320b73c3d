/*
 * Declares a View that is told after each photo upload by index, and a Presenter that picks photos
 * by index and submits the verification form. Every submitCert argument is nullable except the
 * Boolean select.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView

/**
 * 个人实名认证 (上传证件照)
 */
interface CertContract {
    interface View : LoadingView {
        /** 第 index 张照片已上传 */
        fun onUploadSuccess(index: Int, objectKey: String, path: String)
    }

    abstract class CertPresenterBase : BasePresenter<View>() {
        abstract fun choosePhoto(index: Int)

        abstract fun submitCert(
            userName: String?, idCard: String?, job: Int?, userSource: Int?, otherJob: String?,
            frontPhoto: String?, backPhoto: String?, handPhoto: String?, select: Boolean, address: String?
        )
    }
}
