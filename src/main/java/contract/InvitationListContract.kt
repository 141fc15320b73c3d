/*
 * A paged invitation list: the Presenter loads by PageList and the View receives a nullable
 * PageModel<InvitationModel>. The View therefore has to handle null.
 */
package contract

import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.account.model.InvitationModel
import com.solsavio.common.base.page.PageList
import com.solsavio.common.model.PageModel

/**
 * 邀请的用户
 */
interface InvitationListContract {
    interface View : LoadingView {
        fun showInvitationList(page: PageModel<InvitationModel>?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadInvitationList(pageList: PageList)
    }
}
