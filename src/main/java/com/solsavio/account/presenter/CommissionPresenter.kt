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

/**
 * Presenter for the commission summary, its paged list and the withdrawal info lookup.
 */
class CommissionPresenter : CommissionContract.Presenter() {

    /**
     * Failures go to the shared doResponse handler, and nothing reaches the view in that case.
     */
    override fun loadDetail() {
        addDisposable(
            AccountSubscribe.getCommissionDetail()
                .z0(RxSchedulers.main())
                .subscribeWith(object : ApiResponseSubscriber<CommissionDetailModel>() {
                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        errorMsg.doResponse()
                    }

                    override fun onSuccess(t: CommissionDetailModel?) {
                        super.onSuccess(t)
                        viewOf()?.showDetail(t)
                    }
                })
        )
    }

    override fun loadList(pageList: PageList) {
        // "current" is the page number and "size" is the page limit, both taken from pageList.
        val params = HttpParams().append("current", pageList.page.toString())
            .append("size", pageList.pageLimit)
        addDisposable(
            AccountSubscribe.getCommissionList(params.map)
                .z0(RxSchedulers.main())
                .subscribeWith(object : ApiResponseSubscriber<PageModel<CommissionModel>>() {
                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        // List failures go to the page state, with the count of items already
                        // loaded, instead of the shared handler.
                        pageState.setState(errorMsg, pageList.currentCount)
                    }

                    override fun onSuccess(t: PageModel<CommissionModel>?) {
                        super.onSuccess(t)
                        // Page bookkeeping is finished before the view receives the list.
                        onPageLoaded()
                        viewOf()?.showList(t)
                    }
                })
        )
    }

    /**
     * Shows loading when the request starts and hides it in onComplete.
     */
    override fun loadWithdrawalInfo() {
        addDisposable(
            AccountSubscribe.getWithdrawalInfo()
                .z0(RxSchedulers.main())
                .subscribeWith(object : ApiResponseSubscriber<WithdrawalInfoModel>() {
                    override fun onStart() {
                        super.onStart()
                        viewOf()?.showLoading()
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        errorMsg.doResponse()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        viewOf()?.hideLoading()
                    }

                    override fun onSuccess(t: WithdrawalInfoModel?) {
                        super.onSuccess(t)
                        // The fetched info goes to the withdrawal screen under "bundleBean", so
                        // that key must match what the screen reads.
                        viewOf()?.navigate(
                            "/account/WithdrawalActivity",
                            PageParams().append("bundleBean", t)
                        )
                    }
                })
        )
    }
}
