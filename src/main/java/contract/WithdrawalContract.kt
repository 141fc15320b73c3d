/*
 * The View adds nothing to LoadingView. applyWithdrawal takes nullable bank fields, a required
 * WithdrawalInfoModel and a non-null list of URL strings.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.account.model.WithdrawalInfoModel

/**
 * 佣金提现: 开户信息与发票
 */
interface WithdrawalContract {
    interface View : LoadingView

    abstract class Presenter : BasePresenter<View>() {
        abstract fun applyWithdrawal(
            bankBranchName: String?,
            bankCard: String?,
            bankName: String?,
            name: String?,
            bundle: WithdrawalInfoModel,
            urlList: List<String>,
        )
    }
}
