/*
 * Same shape as ChainListContract, except that loadChainList also takes a non-null keyword.
 * Results still arrive as a nullable PageModel<ChainModel>, and the detail arguments may be null.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.common.base.page.PageList
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.model.ChainModel

/**
 * 区块链存证搜索
 */
interface ChainSearchContract {
    interface View : LoadingView {
        fun showChainList(page: PageModel<ChainModel>?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadChainList(pageList: PageList, attestationType: String, keyword: String)

        abstract fun openChainDetail(ano: String?, type: String?)
    }
}
