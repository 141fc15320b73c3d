/*
 * Requests site evidence with uploadStatus "0" and an empty evidenceType, and hands the records to
 * the View's onListLoaded. Both outcomes end the loading state first. A failure goes to doResponse
 * with its message. reset can clear the pending requests held by rxManager.
 */
package com.solsavio.evidence.presenter

import app.base.BasePresenter
import app.base.LoadingView
import app.subscriber.ApiResponseSubscriber
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe

/**
 * 未上传列表: 已提交记录、文件尚未上传完成的证据
 */
class EvidenceExtrasPresenter : BasePresenter<EvidenceExtrasPresenter.View>() {

    /**
     * @param cancel 取消进行中的请求 (如切换用户后, 上一用户的结果不再送达)
     */
    fun reset(cancel: Boolean) {
        if (cancel) {
            rxManager.clear()
        }
    }

    fun loadData() {
        // Only these two filters are sent; an empty evidenceType is passed as a value rather than
        // left out.
        val params = HttpParams()
            .append("evidenceType", "")
            .append("uploadStatus", "0")
        addDisposable(EvidenceSubscribe.getEvidenceList(params.params())
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<PageModel<EvidenceModel>>() {
                override fun onFailure(throwable: Throwable?, message: String?) {
                    // Ends loading before reporting, so the indicator stops even when the request
                    // fails.
                    finishLoading()
                    doResponse(message)
                }

                override fun onSuccess(data: PageModel<EvidenceModel>?) {
                    finishLoading()
                    // A null response or null records arrive as an empty list, so the View always
                    // gets a list.
                    loadingView?.onListLoaded(data?.records ?: mutableListOf())
                }
            }))
    }

    interface View : LoadingView {
        fun onListLoaded(list: List<EvidenceModel>)
    }
}
