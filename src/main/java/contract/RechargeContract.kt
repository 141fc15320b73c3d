/*
 * The Presenter is typed on plain LoadingView. recharge takes a nullable amount string and a
 * required payType string.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView

/**
 * 充值
 */
interface RechargeContract {
    abstract class RechargePresenterBase : BasePresenter<LoadingView>() {
        abstract fun recharge(amount: String?, payType: String)

        abstract fun onRechargeSuccess()

        abstract fun finishWithDelay()
    }
}
