/*
 * Validates the real-name certification form, then requests certification data from the server and
 * passes it to CertifyHelper to run the verification flow. If that flow succeeds, queryResult
 * confirms the result, broadcasts a user-state update and closes the activity with result code
 * 10000. Each check stops at the first failure and shows a toast, so the order of the checks
 * decides which message the user sees. Both requests run through RxSchedulers.ioMain() and are
 * registered with addDisposable. A pending verification instead hands the certify ID to the view
 * through onCertifyIdReady.
 */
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
    override fun submit(
        username: String?,
        idCard: String?,
        job: Int?,
        userSource: Int?,
        otherJob: String?,
        bizCode: String?,
        select: Boolean
    ) {
        // All checks run before any request is sent, and only the first failing one is reported:
        // an empty name and an empty ID card show only the name toast.
        if (TextUtils.isEmpty(username)) {
            loadingView?.showToast("请输入姓名")
            return
        }
        if (TextUtils.isEmpty(idCard)) {
            loadingView?.showToast("请输入身份证号")
            return
        }
        // -1 means nothing was picked
        if (userSource == -1) {
            loadingView?.showToast("请选择来源")
            return
        }
        if (job == -1) {
            loadingView?.showToast("请选择职业")
            return
        }
        // job 4 requires the job to be typed in
        if (job == 4 && TextUtils.isEmpty(otherJob)) {
            loadingView?.showToast("请输入您具体的职业")
            return
        }

        // select must be true, meaning the user agreed to the consent text shown in the toast,
        // before anything is sent.
        if (!select) {
            loadingView?.showToast("请同意将以上信息用于平台的实名认证")
            return
        }
        // bizCode is not sent in the request, but CertifyHelper needs it later, so an empty value
        // stops the submit here.
        if (TextUtils.isEmpty(bizCode)) {
            loadingView?.showToast("初始化失败")
            return
        }
        // otherJob is sent empty unless job is 4. For example, job 2 with otherJob "x" sends "",
        // and job 4 with "x" sends "x". returnUrl is a fixed app scheme.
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
        addDisposable(
            CertificationSubscribe.aliAuth(params)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<AliAuthModel?>() {

                    override fun onStart() {
                        super.onStart()
                        loadingView?.showLoading()
                    }

                    // On success loading is hidden before the certify flow starts; the query shows
                    // its own.
                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)
                        doResponse(message)
                        loadingView?.hideLoading()
                    }

                    // model may be null, and then null certifyId and shortUrl reach CertifyHelper.
                    // activity!! throws if no activity is attached.
                    override fun onSuccess(model: AliAuthModel?) {
                        super.onSuccess(model)
                        loadingView?.hideLoading()
                        CertifyHelper.startCertify(
                            activity!!,
                            bizCode,
                            model?.certifyId,
                            model?.shortUrl,
                            object :
                                CertifyHelper.Callback {
                                override fun onSuccess(
                                    certifyId: String,
                                    response: String
                                ) {
                                    // The result query uses the certifyId from the callback, not
                                    // the one from model.
                                    queryResult(certifyId)
                                }

                                override fun onPending() {
                                    // A pending result sends model's certifyId to the view, or an
                                    // empty string when model or its ID is null.
                                    loadingView?.onCertifyIdReady(model?.certifyId ?: "")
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
     * Confirms a finished verification. Loading is shown on start and hidden in onComplete, and a
     * failure is reported through doResponse.
     */
    override fun queryResult(certifyId: String) {
        addDisposable(
            CertificationSubscribe.queryResult(certifyId)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(
                    object : ApiResponseSubscriber<Any>() {
                        override fun onStart() {
                            super.onStart()
                            loadingView?.showLoading()
                        }

                        override fun onFailure(e: Throwable?, message: String?) {
                            super.onFailure(e, message)
                            doResponse(message)
                        }

                        override fun onComplete() {
                            super.onComplete()
                            loadingView?.hideLoading()
                        }

                        override fun onSuccess(o: Any?) {
                            super.onSuccess(o)
                            // The broadcast goes out before setResult and finish, so listeners
                            // learn of the new user state while this screen closes with code
                            // 10000.
                            RxBus
                                .instance
                                .post(RxEvent("com.solsavio.baoquan.APP_USER_STATE_INFO_UPDATE"))
                            activity?.setResult(10000)
                            activity?.finish()
                        }
                    }
                )
        )

    }

}
