/*
 * Runs a keyword search over on-chain evidence and offers the same upload and chain-detail actions
 * as the online list presenter. Each request goes through EvidenceSubscribe, RxSchedulers.ioMain()
 * and addDisposable. The single-record calls toggle the loading dialog and report failure through
 * doResponse. Search results come from the same online list endpoint, with the keyword added to
 * the paging query, and are passed to showSearchList. A successful upload posts the user info
 * event and the online update event, the second one tagged with the evidence kind.
 */
package com.solsavio.evidence.presenter

import com.solsavio.common.base.page.PageList
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.base.page.setState
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.model.OnlineModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import contract.SearchOnlineEvidenceContract
import app.subscriber.ApiResponseSubscriber

class SearchOnlineEvidencePresenter : SearchOnlineEvidenceContract.Presenter() {

    /**
     * 上链
     */
    override fun updateOnlineState(evidenceKind: String?, attNo: String?) {
        // The request body holds only attNo, which may be null as passed in.
        addDisposable(EvidenceSubscribe
            .putOnChain(HttpParams()
                .append("attNo", attNo)
                .params())
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<Any>() {

                // The dialog shown in onStart is hidden in onComplete. A failure only hands its
                // message to doResponse.
                override fun onStart() {
                    super.onStart()
                    this@SearchOnlineEvidencePresenter.loadingView?.let {
                        it.showLoading()
                    }
                }

                override fun onFailure(throwable: Throwable?, `msg`: String?) {
                    super.onFailure(throwable, msg)
                    doResponse(msg)
                }

                override fun onComplete() {
                    super.onComplete()
                    this@SearchOnlineEvidencePresenter.loadingView?.let {
                        it.hideLoading()
                    }
                }

                override fun onSuccess(data: Any?) {
                    // The online update event carries evidenceKind, or an empty string when
                    // evidenceKind is null.
                    super.onSuccess(data)
                    //触发更新用户信息和存证列表信息
                    RxBus.instance
                        .post(
                            RxEvent("com.solsavio.baoquan.APP_USER_INFO_UPDATE"),
                            RxEvent("com.solsavio.baoquan.APP_ONLINE_UPDATE", evidenceKind?:"")
                        )
                }

            }))
    }

    override fun loadChainDetail(ano: String?, type: String?) {
        // This map is built with appendAny and mapAny rather than append and params(). haveHtml
        // is always false.
        addDisposable(EvidenceSubscribe
            .getAccessDetail(HttpParams()
                .appendAny("ano", ano)
                .appendAny("haveHtml", false)
                .appendAny("type", type)
                .mapAny)
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<AccessDetailModel>() {

                override fun onStart() {
                    super.onStart()
                    this@SearchOnlineEvidencePresenter.loadingView?.let {
                        it.showLoading()
                    }
                }

                override fun onFailure(throwable: Throwable?, `msg`: String?) {
                    super.onFailure(throwable, msg)
                    doResponse(msg)
                }

                override fun onComplete() {
                    super.onComplete()
                    this@SearchOnlineEvidencePresenter.loadingView?.let {
                        it.hideLoading()
                    }
                }

                override fun onSuccess(data: AccessDetailModel?) {
                    super.onSuccess(data)
                    this@SearchOnlineEvidencePresenter.loadingView?.let {
                        // The result is passed under bundleBean to the chain detail route whether
                        // or not it is null.
                        it.navigate("/evidence/ChainDetailActivity", PageParams().append("bundleBean", data))
                    }
                }
            }))
    }

    override fun searchOnlineList(pageList: PageList, evidenceKind: String, keyword: String) {
        // The keyword sits alongside evidenceKind and the paging fields, and an empty keyword is
        // still sent. For example, page 1 with size 10 and keyword abc gives a query with
        // evidenceKind, keyword=abc, pageNum=1 and pageSize=10.
        val params = HttpParams()
            .append("evidenceKind", evidenceKind)
            .append("keyword", keyword)
            .append("pageNum", pageList.page.toString())
            .append("pageSize", pageList.pageLimit)

        // Reuses getOnlineList, the endpoint behind the unfiltered online list, so the keyword
        // field is the only difference in the query. No loading dialog is shown.
        addDisposable(EvidenceSubscribe
            .getOnlineList(params.params())
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<PageModel<OnlineModel>>() {

                override fun onFailure(throwable: Throwable?, `msg`: String?) {
                    super.onFailure(throwable, msg)
                    // A failed search leaves finishLoading uncalled, and the empty layout's state
                    // comes from the message and pageList.currentCount.
                    this@SearchOnlineEvidencePresenter.getEmptyLayout().setState(msg, pageList.currentCount)
                }

                override fun onSuccess(data: PageModel<OnlineModel>?) {
                    super.onSuccess(data)
                    // finishLoading() runs before results go to showSearchList rather than showOnlineList.
                    this@SearchOnlineEvidencePresenter.finishLoading()
                    this@SearchOnlineEvidencePresenter.loadingView?.let {
                        it.showSearchList(data)
                    }
                }
            }))
    }
}
