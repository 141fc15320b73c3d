/*
 * Pairs a View that extends LoadingView with an abstract Presenter typed on that View through
 * BasePresenter. Label edits report back through onFragmentFinish, and the id, label and pdfUrl
 * arguments may be null.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.evidence.model.AccessDetailModel

/**
 * 存证详情: 修改标签, 证据包, 证书
 */
interface AccessDetailContract {
    interface View : LoadingView {
        /** 标签已修改 */
        fun onFragmentFinish(label: String?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun modifyAttestationInfo(id: String?, label: String?, isFile: Boolean)
        abstract fun getAttestationZip(model: AccessDetailModel)
        abstract fun getCertificate(pdfUrl: String?)
    }
}
