/*
 * The same single switchUser call as UserSwitchContract, declared as a separate contract with no
 * View.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.common.model.UserRoleModel

/**
 * 登录后选择身份进入主页
 */
interface UserSwitchToMainContract {
    abstract class Presenter : BasePresenter<LoadingView>() {
        abstract fun switchUser(model: UserRoleModel)
    }
}
