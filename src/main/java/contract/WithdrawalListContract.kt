/*
 * Paged withdrawal records: loadList takes a PageList and the View receives a nullable
 * PageModel<WithdrawalModel>. The View therefore has to handle null.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.account.model.WithdrawalModel
import com.solsavio.common.base.page.PageList
import com.solsavio.common.model.PageModel

/**
 * 提现记录
 */
interface WithdrawalListContract {
    interface View : LoadingView {
        fun showWithdrawalList(page: PageModel<WithdrawalModel>?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadList(pageList: PageList)
    }
}
