/*
 * Like EvidenceContract, but it searches by a single labelOrLocation string and has no batch
 * payment. payAttestation needs a non-null id and evidenceType, while loadEvidenceDetail accepts
 * null.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.common.base.page.PageList
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.model.EvidenceModel

/**
 * 证据搜索: 按标签或地点分页, 详情, 支付
 */
interface EvidenceListContract {
    interface View : LoadingView {
        fun showEvidenceList(page: PageModel<EvidenceModel>?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadEvidenceList(pageList: PageList, labelOrLocation: String)
        abstract fun loadEvidenceDetail(attestationId: String?)
        abstract fun payAttestation(attestationId: String, evidenceType: String)
    }
}
