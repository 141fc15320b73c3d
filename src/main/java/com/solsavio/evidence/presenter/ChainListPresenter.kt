package com.solsavio.evidence.presenter

import com.solsavio.common.base.page.PageList
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.base.page.setState
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.model.ChainModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import contract.ChainListContract
import app.subscriber.ApiResponseSubscriber

/**
 * Presenter for the chain list screen. It loads pages of chain records and opens a record's detail
 * page.
 */
class ChainListPresenter : ChainListContract.Presenter() {
    
    override fun loadChainList(pageList: PageList, attestationType: String) {
        // Paging is sent as pageNum (the page as a string) and pageSize (pageList.pageLimit).
        val params = HttpParams().append("attestationType", attestationType)
            .append("pageNum", pageList.page.toString())
            .append("pageSize", pageList.pageLimit)

        addDisposable(EvidenceSubscribe.getChainList(params.map)
            .z0(RxSchedulers.ioMain())
            .R6(object : ApiResponseSubscriber<PageModel<ChainModel>>() {
                override fun onFailure(e: Throwable?, text: String?) {
                    super.onFailure(e, text)
                    // On failure the page state gets the error text and the count already loaded.
                    // finishLoading runs only on success.
                    pageView.setState(text, pageList.currentCount)
                }

                override fun onSuccess(model: PageModel<ChainModel>?) {
                    super.onSuccess(model)
                    finishLoading()
                    view?.showChainList(model)
                }

            }))
    }

    override fun openChainDetail(ano: String?, type: String?) {
        val params = HttpParams()
        params.appendAny("ano", ano)
        // haveHtml is always false for this detail request.
        params.appendAny("haveHtml", false)
        params.appendAny("type",type)
        addDisposable(EvidenceSubscribe.getAccessDetail(params.mapAny)
            .z0(RxSchedulers.ioMain())
            .R6(object : ApiResponseSubscriber<AccessDetailModel>() {
                // The loading view is shown in onStart and hidden again in onComplete.
                override fun onStart() {
                    super.onStart()
                    view?.showLoading()
                }

                override fun onFailure(e: Throwable?, text: String?) {
                    super.onFailure(e, text)
                    text.doResponse()
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideLoading()
                }

                override fun onSuccess(model: AccessDetailModel?) {
                    super.onSuccess(model)
                    // The model is passed under "bundleBean" and may be null.
                    view?.navigate("/evidence/ChainDetailActivity",
                        PageParams().append("bundleBean",model))
                }

            }))
    }
}
