/*
 * Loads paged chain records for one attestation type and, on request, fetches a record's access
 * detail and opens the detail screen. Each method builds HttpParams, runs an EvidenceSubscribe
 * request through the RxSchedulers.ioMain transformer, and hands the subscriber returned by
 * subscribeWith to addDisposable. Results reach the screen only through anonymous
 * ApiResponseSubscriber callbacks, and every call on loadingView is null-safe because the view may
 * be absent.
 */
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

class ChainListPresenter : ChainListContract.Presenter() {
    
    /**
     * The query comes from the attestation type and the current paging state. For example, page 3
     * sends pageNum "3", pageSize comes from pageList.pageLimit, and attestationType passes
     * through unchanged.
     */
    override fun loadChainList(pageList: PageList, attestationType: String) {
        val params = HttpParams().append("attestationType", attestationType)
            .append("pageNum", pageList.page.toString())
            .append("pageSize", pageList.pageLimit)

        addDisposable(EvidenceSubscribe.getChainList(params.map)
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<PageModel<ChainModel>>() {
                // The failure text is paired with pageList.currentCount, so setState gets the
                // message together with the number of rows loaded so far.
                override fun onFailure(e: Throwable?, text: String?) {
                    super.onFailure(e, text)
                    getEmptyLayout().setState(text, pageList.currentCount)
                }

                // finishLoading runs before the page is handed to showChainList. The model may be
                // null and is forwarded as is.
                override fun onSuccess(model: PageModel<ChainModel>?) {
                    super.onSuccess(model)
                    finishLoading()
                    loadingView?.showChainList(model)
                }

            }))
    }

    /**
     * Requests one record's access detail by ano and type, with haveHtml always false. On success
     * it navigates to the chain detail route with the model under the key bundleBean.
     */
    override fun openChainDetail(ano: String?, type: String?) {
        val params = HttpParams()
        params.appendAny("ano", ano)
        params.appendAny("haveHtml", false)
        params.appendAny("type",type)
        addDisposable(EvidenceSubscribe.getAccessDetail(params.mapAny)
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<AccessDetailModel>() {
                // showLoading here and hideLoading in onComplete bracket the request, so the
                // indicator is tied to the subscriber's lifecycle rather than to this method's
                // return.
                override fun onStart() {
                    super.onStart()
                    loadingView?.showLoading()
                }

                override fun onFailure(e: Throwable?, text: String?) {
                    super.onFailure(e, text)
                    doResponse(text)
                }

                override fun onComplete() {
                    super.onComplete()
                    loadingView?.hideLoading()
                }

                override fun onSuccess(model: AccessDetailModel?) {
                    super.onSuccess(model)
                    loadingView?.navigate("/evidence/ChainDetailActivity",
                        PageParams().append("bundleBean",model))
                }

            }))
    }
}
