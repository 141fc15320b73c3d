/*
 * Declares the account screen's View, whose show methods accept nullable models and counts, and an
 * abstract Presenter with three parameterless load calls. showSyncResult has no matching load call
 * in this Presenter.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.common.model.AuthModel
import com.solsavio.common.model.UserInfoModel

/**
 * 我的: 用户信息, 未读消息数, 实名信息
 */
interface AccountContract {
    interface View : LoadingView {
        /** 同步到 App 的条数 */
        fun showSyncResult(count: Long)

        fun showAuthInfo(model: AuthModel?)

        fun showUserInfo(model: UserInfoModel?)

        /** 未读消息数 */
        fun showUserStatus(count: Int?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadAuthInfo()

        abstract fun loadUserInfo()

        abstract fun loadUserStatus()
    }
}
