/*
 * Declares the company verification View, which is told about each uploaded image by index. The
 * Presenter picks images by index and submits an AuthModel bundle along with nullable company
 * fields and a Boolean select.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.common.model.AuthModel

/**
 * 企业实名认证: 经办人信息与企业信息
 */
interface CertificationContract {
    interface View : LoadingView {
        /** 第 index 张照片已上传 */
        fun onImageUploaded(index: Int, objName: String, path: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun pickImage(index: Int)

        abstract fun submit(
            bundle: AuthModel, companyName: String?, address: String?, code: String?, industry: Int?,
            businessLicense: String?, letterAuth: String?, select: Boolean
        )
    }
}
