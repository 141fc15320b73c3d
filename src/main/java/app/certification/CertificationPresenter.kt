package app.certification

import android.text.TextUtils
import app.contract.CertificationContract
import app.helper.CertifyHelper
import app.subscriber.ApiResponseSubscriber
import com.solsavio.certification.model.AliAuthModel
import com.solsavio.certification.subscribe.CertificationSubscribe
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams

class CertificationPresenter : CertificationContract.Presenter() {
    /**
     * The checks run in this order. The first one that fails shows its toast and returns, so at
     * most one message appears and nothing is sent.
     */
    override fun submit(
        username: String?,
        idCard: String?,
        job: Int?,
        userSource: Int?,
        otherJob: String?,
        bizCode: String?,
        select: Boolean
    ) {
        if (TextUtils.isEmpty(username)) {
            getView()?.showToast("请输入姓名")
            return
        }
        if (TextUtils.isEmpty(idCard)) {
            getView()?.showToast("请输入身份证号")
            return
        }
        // -1 means nothing was picked
        if (userSource == -1) {
            getView()?.showToast("请选择来源")
            return
        }
        if (job == -1) {
            getView()?.showToast("请选择职业")
            return
        }
        // job 4 requires the job to be typed in
        if (job == 4 && TextUtils.isEmpty(otherJob)) {
            getView()?.showToast("请输入您具体的职业")
            return
        }

        if (!select) {
            getView()?.showToast("请同意将以上信息用于平台的实名认证")
            return
        }
        // bizCode is checked only after all user input has passed, so the earlier toasts take
        // priority.
        if (TextUtils.isEmpty(bizCode)) {
            getView()?.showToast("初始化失败")
            return
        }
        // otherJob is sent as an empty string unless job is 4, so text typed for another job is
        // never submitted.
        val params = HttpParams()
            .append("name", username)
            .append("idCard", idCard)
            .append("job", job.toString())
            .append("userSource", userSource.toString())
            .append(
                "otherJob",
                if (job != 4) "" else (otherJob ?: "")
            )
            .append("returnUrl", "baoquanverify://main")
            .params()
        // The request runs on the io scheduler. Loading appears when it subscribes.
        subscribeOnMainUntilEvent(
            CertificationSubscribe.aliAuth(params)
                .z0(RxSchedulers.io())
                .R6(object : ApiResponseSubscriber<AliAuthModel?>() {

                    override fun onSubscribe() {
                        super.onSubscribe()
                        getView()?.showLoading()
                    }

                    // Loading is hidden here only on failure. On success the certify flow starts
                    // with no hideLoading call in this subscriber.
                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)
                        doResponse(message)
                        getView()?.hideLoading()
                    }

                    override fun onSuccess(model: AliAuthModel?) {
                        super.onSuccess(model)
                        CertifyHelper.startCertify(
                            getActivity()!!,
                            bizCode,
                            model?.certifyId,
                            model?.shortUrl,
                            object :
                                CertifyHelper.Callback {
                                override fun onSuccess(
                                    certifyId: String,
                                    response: String
                                ) {
                                    // The certifyId returned by the helper is used to query the
                                    // final result.
                                    queryResult(certifyId)
                                }

                                override fun onPending() {
                                    // Passes the certifyId from the request response, or an empty
                                    // string when the model has none.
                                    getView()?.onCertifyIdReady(model?.certifyId ?: "")
                                }

                                override fun onFailure(result: String) {
                                    doResponse(result)
                                }
                            }
                        )
                    }
                })
        )
    }

    /**
     * Loading is shown on subscribe and hidden in onComplete. A failure only reports the message.
     */
    override fun queryResult(certifyId: String) {
        subscribeOnMainUntilEvent(
            CertificationSubscribe.queryResult(certifyId)
                .z0(RxSchedulers.io())
                .R6(
                    object : ApiResponseSubscriber<Any>() {
                        override fun onSubscribe() {
                            super.onSubscribe()
                            getView()?.showLoading()
                        }

                        override fun onFailure(e: Throwable?, message: String?) {
                            super.onFailure(e, message)
                            doResponse(message)
                        }

                        override fun onComplete() {
                            super.onComplete()
                            getView()?.hideLoading()
                        }

                        override fun onSuccess(o: Any?) {
                            super.onSuccess(o)
                            // The update event is posted before the activity sets result code
                            // 10000 and finishes.
                            RxBus
                                .getDefault()
                                .post(RxEvent("com.solsavio.baoquan.APP_USER_STATE_INFO_UPDATE"))
                            getActivity()?.setResult(10000)
                            getActivity()?.finish()
                        }
                    }
                )
        )

    }

}
