/*
 * Requests one page of invitation records, using the page number and page size held by the given
 * PageList. On success it ends the loading state and passes the page, which may be null, to the
 * view. On failure it hands the error message and the current item count to the empty layout.
 */
package com.solsavio.account.presenter

import com.solsavio.account.model.InvitationModel
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.base.page.PageList
import com.solsavio.common.base.page.setState
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.PageModel
import contract.InvitationListContract
import app.subscriber.ApiResponseSubscriber

class InvitationListPresenter : InvitationListContract.Presenter() {

    override fun loadInvitationList(pageList: PageList) {
        addDisposable(AccountSubscribe
                .getInvitationList(HttpParams()
                        .append("current", pageList.page.toString())
                        .append("size", pageList.pageLimit)
                        .map)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<PageModel<InvitationModel>>() {
                    override fun onSuccess(data: PageModel<InvitationModel>?) {
                        super.onSuccess(data)

                        // Loading is finished before the list is shown, so the view receives data
                        // only after the loading state ends.
                        finishLoading()
                        loadingView?.showInvitationList(data)
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)

                        // currentCount goes with the error so the empty layout's state can take
                        // into account how many rows are already shown.
                        getEmptyLayout().setState(errorMsg, pageList.currentCount)
                    }
                })
        )
    }
}
