/*
 * Drives the evidence list screen through three network requests. Each request is built by a
 * subscribe helper, switched with RxSchedulers.ioMain() and registered through addDisposable. The
 * payment call and the detail lookup show the loading dialog in onStart, hide it in onComplete,
 * and send failures to doResponse. The paged list shows no dialog and reports failure through the
 * empty layout instead. Every view call goes through the nullable loadingView, so a result that
 * arrives after the view is gone is skipped. A successful payment posts two RxBus events, one of
 * them tagged with the evidence type.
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
import com.solsavio.evidence.model.EvidenceDetailModel
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import com.solsavio.pay.subscribe.PaySubscribe
import contract.EvidenceListContract
import app.subscriber.ApiResponseSubscriber

class EvidenceListPresenter : EvidenceListContract.Presenter() {

    /**
     * 支付存证
     */
    override fun payAttestation(attestationId: String, evidenceType: String) {
        // Only attestationId reaches the payment request; evidenceType is used solely to tag the
        // evidence update event after success.
        addDisposable(
            PaySubscribe
                .pay(attestationId)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<Any>() {
                    override fun onStart() {
                        super.onStart()
                        this@EvidenceListPresenter.loadingView?.let {
                            it.showLoading()
                        }
                    }

                    override fun onFailure(throwable: Throwable?, `msg`: String?) {
                        super.onFailure(throwable, msg)
                        // The failure message, possibly null, is handed unchanged to doResponse.
                        doResponse(msg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        this@EvidenceListPresenter.loadingView?.let {
                            it.hideLoading()
                        }
                    }

                    override fun onSuccess(data: Any?) {
                        // After the toast, both events are posted in one call. The user info event
                        // has no payload, and the evidence update event carries evidenceType as
                        // its payload.
                        super.onSuccess(data)
                        this@EvidenceListPresenter.loadingView?.let {
                            it.showToast("支付成功")
                        }

                        //触发更新用户信息
                        RxBus.instance.post(
                            RxEvent("com.solsavio.baoquan.APP_USER_INFO_UPDATE"),
                            RxEvent("com.solsavio.baoquan.APP_EVIDENCE_UPDATE", evidenceType)
                        )
                    }
                })
        )
    }

    override fun loadEvidenceDetail(attestationId: String?) {
        // A null attestationId is sent as an empty string instead of skipping the request, so the
        // server's reply decides the outcome.
        addDisposable(EvidenceSubscribe.getEvidenceDetail(attestationId ?: "")
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<EvidenceDetailModel>() {
                override fun onStart() {
                    super.onStart()
                    this@EvidenceListPresenter.loadingView?.let {
                        it.showLoading()
                    }
                }

                override fun onFailure(throwable: Throwable?, `msg`: String?) {
                    super.onFailure(throwable, msg)
                    doResponse(msg)
                }

                override fun onComplete() {
                    super.onComplete()
                    this@EvidenceListPresenter.loadingView?.let {
                        it.hideLoading()
                    }
                }

                override fun onSuccess(data: EvidenceDetailModel?) {
                    super.onSuccess(data)
                    this@EvidenceListPresenter.loadingView?.let {
                        // The detail model is passed under the key bundleBean to the detail
                        // activity route, even when it is null.
                        it.navigate("/evidence/EvidenceDetailActivity", PageParams().append("bundleBean", data))
                    }
                }
            }))
    }

    override fun loadEvidenceList(pageList: PageList, labelOrLocation: String) {
        // Builds the page query: current is the page number as text, type is always 1, and limit
        // is the page size. For example, page 2 with limit 10 sends current=2, limit=10 and
        // type=1, plus the filter text.
        val params = HttpParams()
            .append("current", pageList.page.toString())
            .append("labelOrLocation", labelOrLocation)
            .append("type", "1")
            .append("limit", pageList.pageLimit)

        // There are no onStart or onComplete overrides here, so list loading shows no dialog; the
        // paging UI relies on finishLoading and the empty layout.
        addDisposable(EvidenceSubscribe
            .getEvidenceList(params.params())
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<PageModel<EvidenceModel>>() {
                override fun onFailure(throwable: Throwable?, `msg`: String?) {
                    super.onFailure(throwable, msg)
                    // Failure is reported only through the empty layout, which gets the message
                    // and pageList.currentCount; finishLoading is not called on this path.
                    this@EvidenceListPresenter.getEmptyLayout().setState(msg, pageList.currentCount)
                }

                override fun onSuccess(data: PageModel<EvidenceModel>?) {
                    super.onSuccess(data)
                    // finishLoading runs before the view gets the page, and a null page is still
                    // passed to showEvidenceList.
                    this@EvidenceListPresenter.finishLoading()
                    this@EvidenceListPresenter.loadingView?.let {
                        it.showEvidenceList(data)
                    }
                }
            }))
    }
}
