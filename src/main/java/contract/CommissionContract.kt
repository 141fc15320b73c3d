/*
 * Declares the commission View, which receives a nullable summary and a nullable page of records,
 * and a Presenter with three load calls. Only loadList is paged, and loadWithdrawalInfo has no
 * matching View callback here.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.account.model.CommissionDetailModel
import com.solsavio.account.model.CommissionModel
import com.solsavio.common.base.page.PageList
import com.solsavio.common.model.PageModel

/**
 * 佣金: 汇总, 记录与提现信息
 */
interface CommissionContract {
    interface View : LoadingView {
        fun showDetail(detail: CommissionDetailModel?)
        fun showList(page: PageModel<CommissionModel>?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadDetail()
        abstract fun loadList(pageList: PageList)
        abstract fun loadWithdrawalInfo()
    }
}
