/*
 * Mirrors OnlineEvidenceContract, with a non-null keyword added to the paged search. Results
 * arrive through showSearchList as a nullable PageModel<OnlineModel>, and updateOnlineState and
 * loadChainDetail accept null arguments.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.common.base.page.PageList
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.model.OnlineModel

/**
 * 在线取证搜索: 上链, 存证详情
 */
interface SearchOnlineEvidenceContract {
    interface View : LoadingView {
        fun showSearchList(page: PageModel<OnlineModel>?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun searchOnlineList(pageList: PageList, evidenceKind: String, keyword: String)

        abstract fun updateOnlineState(evidenceKind: String?, attNo: String?)

        abstract fun loadChainDetail(ano: String?, type: String?)
    }
}
