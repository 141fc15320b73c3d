/*
 * Declares the evidence list View, which receives a nullable PageModel<EvidenceModel>. The
 * Presenter pages by type with an optional parentId, opens a detail from a nullable id, and pays
 * either one id or a list of ids. Both pay calls carry evidenceType, and neither has a View
 * callback here.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.common.base.page.PageList
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.model.EvidenceModel

/**
 * 取证成功的证据: 按类型分页, 详情, 支付一条或多条
 */
interface EvidenceContract {
    interface View : LoadingView {
        fun showEvidenceList(page: PageModel<EvidenceModel>?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadEvidenceList(pageList: PageList, type: String, parentId: String?)
        abstract fun loadEvidenceDetail(attestationId: String?)
        abstract fun payEvidence(attestationId: String, evidenceType: String)
        abstract fun payBatch(list: List<String>, evidenceType: String)
    }
}
