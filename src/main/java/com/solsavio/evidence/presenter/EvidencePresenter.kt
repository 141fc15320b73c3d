/*
 * Lists evidence records page by page, opens an evidence record's detail screen, and pays for one
 * record or a batch of records. Every request follows one path: build parameters, compose the Rx
 * source with RxSchedulers.ioMain, subscribe an anonymous ApiResponseSubscriber, and register it
 * with addDisposable. Both payment methods post the same two RxBus events on success, a user-info
 * update and an evidence update carrying evidenceType. Other screens listening on the bus can
 * therefore refresh without being called from here.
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
import contract.EvidenceContract
import app.subscriber.ApiResponseSubscriber

class EvidencePresenter : EvidenceContract.Presenter() {

    /**
     * Besides the mapping of "0" to an empty type, this list uses current and limit as its paging
     * keys. For example, type "2" on page 1 sends evidenceType "2" and current "1" with no
     * showType or parentId.
     */
    override fun loadEvidenceList(pageList: PageList, type: String, parentId: String?) {
        // Type "0" is sent as an empty evidence type
        val params = HttpParams()
            .append("evidenceType", if ("0" == type) "" else type)
            .append("current", pageList.page.toString())
            .append("limit", pageList.pageLimit)
        // Type "1" is additionally filtered by its parent
        if(type=="1"){
            // showType repeats the type value, so for type "1" both evidenceType and showType are
            // "1".
            params.append("showType", type)
            params.append("parentId", parentId)
        }
        addDisposable(EvidenceSubscribe.getEvidenceList(params.params())
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<PageModel<EvidenceModel>>() {
                override fun onFailure(e: Throwable?, text: String?) {
                    super.onFailure(e, text)
                    // The failure text and pageList.currentCount both go to setState, letting the
                    // empty layout see how many rows are already on screen.
                    getEmptyLayout().setState(text, pageList.currentCount)
                }

                override fun onSuccess(model: PageModel<EvidenceModel>?) {
                    super.onSuccess(model)
                    // finishLoading precedes showEvidenceList. A null page model is forwarded
                    // unchanged.
                    finishLoading()
                    loadingView?.showEvidenceList(model)
                }

            }))
    }

    override fun loadEvidenceDetail(attestationId: String?) {
        // A null attestationId is sent as an empty string rather than skipping the request.
        addDisposable(EvidenceSubscribe.getEvidenceDetail(attestationId?:"")
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<EvidenceDetailModel>() {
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

                override fun onSuccess(model: EvidenceDetailModel?) {
                    super.onSuccess(model)
                    // The detail model travels to the evidence detail route under bundleBean, the
                    // same key the chain presenters use.
                    loadingView?.navigate("/evidence/EvidenceDetailActivity",
                        PageParams().append("bundleBean",model))
                }

            }))
    }

    /**
     * attestationId goes straight to PaySubscribe.pay. evidenceType is not sent to the server and
     * is only attached to the evidence update event after success.
     */
    override fun payEvidence(attestationId: String, evidenceType: String) {
        addDisposable(PaySubscribe.pay(attestationId)
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<Any>() {
                // Loading is shown on start and hidden in onComplete, matching the detail request.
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

                override fun onSuccess(result: Any?) {
                    super.onSuccess(result)
                    // The toast is shown before the two bus events are posted. Listeners receive
                    // the user-info event first and then the evidence event with evidenceType as
                    // payload.
                    loadingView?.showToast("支付成功")
                    RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_USER_INFO_UPDATE"))
                    RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_EVIDENCE_UPDATE", evidenceType))
                }
            }))
    }

    /**
     * The ids are converted to an array and sent under the single key list via appendAny and
     * paramsAny. An empty list is still sent as an empty array, since nothing checks the size
     * first.
     */
    override fun payBatch(list: List<String>, evidenceType: String) {
        val params = HttpParams()
        params.appendAny("list", list.toTypedArray())
        addDisposable(PaySubscribe.batchPay(params.paramsAny())
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<Any>() {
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

                // Success handling is the same as single payment: one toast, then the user-info
                // and evidence update events, once for the whole batch rather than once per id.
                override fun onSuccess(result: Any?) {
                    super.onSuccess(result)
                    loadingView?.showToast("支付成功")
                    RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_USER_INFO_UPDATE"))
                    RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_EVIDENCE_UPDATE", evidenceType))
                }
            }))
    }
}
