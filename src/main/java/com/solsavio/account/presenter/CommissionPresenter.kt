/*
 * Loads commission data for the account screens through AccountSubscribe: a summary detail, a
 * paged list, and the withdrawal info that opens the withdrawal page. Each call is composed with
 * RxSchedulers.ioMain and handed to addDisposable. Results go to loadingView. Errors go either to
 * doResponse or, for the list, to the empty layout.
 */
package com.solsavio.account.presenter

import com.solsavio.account.model.CommissionDetailModel
import com.solsavio.account.model.CommissionModel
import com.solsavio.account.model.WithdrawalInfoModel
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.base.page.PageList
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.base.page.setState
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.PageModel
import contract.CommissionContract
import app.subscriber.ApiResponseSubscriber

class CommissionPresenter : CommissionContract.Presenter() {

    override fun loadDetail() {
        addDisposable(
            AccountSubscribe.getCommissionDetail()
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<CommissionDetailModel>() {
                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        doResponse(errorMsg)
                    }

                    override fun onSuccess(t: CommissionDetailModel?) {
                        super.onSuccess(t)
                        loadingView?.showDetail(t)
                    }
                })
        )
    }

    /**
     * The page number and page size come from pageList. On failure the empty layout receives the
     * error message and pageList.currentCount instead of a doResponse call.
     */
    override fun loadList(pageList: PageList) {
        val params = HttpParams().append("current", pageList.page.toString())
            .append("size", pageList.pageLimit)
        addDisposable(
            AccountSubscribe.getCommissionList(params.map)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<PageModel<CommissionModel>>() {
                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        getEmptyLayout().setState(errorMsg, pageList.currentCount)
                    }

                    override fun onSuccess(t: PageModel<CommissionModel>?) {
                        super.onSuccess(t)
                        // finishLoading runs before the list reaches the view; t is nullable and
                        // is passed on unchanged.
                        finishLoading()
                        loadingView?.showList(t)
                    }
                })
        )
    }

    /**
     * Shows the loading indicator until the request completes. On success it navigates to the
     * withdrawal route, with the fetched model passed under the key bundleBean.
     */
    override fun loadWithdrawalInfo() {
        addDisposable(
            AccountSubscribe.getWithdrawalInfo()
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<WithdrawalInfoModel>() {
                    override fun onStart() {
                        super.onStart()
                        loadingView?.showLoading()
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        doResponse(errorMsg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        loadingView?.hideLoading()
                    }

                    override fun onSuccess(t: WithdrawalInfoModel?) {
                        super.onSuccess(t)
                        loadingView?.navigate(
                            "/account/WithdrawalActivity",
                            PageParams().append("bundleBean", t)
                        )
                    }
                })
        )
    }
}
