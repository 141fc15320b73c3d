/*
 * Has no View of its own. The Presenter is typed on plain LoadingView, and switchUser takes a
 * non-null UserRoleModel.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.common.model.UserRoleModel

/**
 * 切换身份
 */
interface UserSwitchContract {
    abstract class Presenter : BasePresenter<LoadingView>() {
        abstract fun switchUser(model: UserRoleModel)
    }
}
