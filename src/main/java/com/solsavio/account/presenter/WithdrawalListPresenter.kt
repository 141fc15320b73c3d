/*
 * Loads one page of withdrawal records into a paged list. The PageList supplies the page number
 * and page size, which are sent as current and size, and the result or the error goes back to the
 * view. No loading dialog is shown; a failure is shown through the empty layout instead.
 */
package com.solsavio.account.presenter

import com.solsavio.account.model.WithdrawalModel
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.base.page.PageList
import com.solsavio.common.base.page.setState
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.PageModel
import contract.WithdrawalListContract
import app.subscriber.ApiResponseSubscriber

class WithdrawalListPresenter : WithdrawalListContract.Presenter() {
    override fun loadList(pageList: PageList) {
        // The page number is sent as text, so page 2 goes out as "2"; pageLimit is passed as it
        // is.
        val params = HttpParams()
            .append("current", pageList.page.toString())
            .append("size", pageList.pageLimit)
            .map
        addDisposable(
            AccountSubscribe.withdrawalList(params)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<PageModel<WithdrawalModel>?>() {
                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        // The error message and pageList.currentCount both go to the empty
                        // layout's state.
                        getEmptyLayout().setState(errorMsg, pageList.currentCount)
                    }

                    override fun onSuccess(t: PageModel<WithdrawalModel>?) {
                        super.onSuccess(t)
                        // finishLoading runs before the page is handed over, and a null page is
                        // passed to the view unchanged.
                        finishLoading()
                        loadingView?.showWithdrawalList(t)
                    }
                })
        )
    }
}
