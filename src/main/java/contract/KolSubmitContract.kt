/*
 * setLegalCert receives an object key and a path. submitCertification takes a nullable certificate
 * URL, a nullable name and the non-null agreed flag.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView

/**
 * 推广合作申请: 上传执业证书, 填写称谓并同意协议
 */
interface KolSubmitContract {
    interface View : LoadingView {
        fun setLegalCert(objectKey: String, path: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun selectLegalCert()
        abstract fun submitCertification(legalCertUrl: String?, name: String?, agreed: Boolean)
    }
}
