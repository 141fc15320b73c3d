/*
 * Checks that the feedback text is present, then posts it with the app version, the OS release and
 * the device model to the account service. The request runs on the IO scheduler and its callbacks
 * arrive on the main thread. Those callbacks drive the attached view: a loading indicator, a toast
 * or an error, and on success the screen closes.
 */
package com.solsavio.account.presenter

import android.os.Build
import android.text.TextUtils
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import config.AppStorage
import contract.FeedbackContract
import app.subscriber.ApiResponseSubscriber

class FeedbackPresenter : FeedbackContract.Presenter() {

    override fun submitFeedback(questionType: String, questionContent: String) {
        // TextUtils.isEmpty treats null and "" alike, so either one stops here with a toast and no
        // request is made. questionType is not checked and is sent as given.
        if (TextUtils.isEmpty(questionContent)) {
            loadingView?.showToast("您还有信息未填写完整")
            return
        }
        // The Disposable from subscribeWith goes to addDisposable, so the presenter keeps hold of
        // the running request.
        addDisposable(AccountSubscribe
                .submitFeedback(HttpParams().append("appVersion", AppStorage.appVersion)
                        .append("operateSystemName", Build.VERSION.RELEASE)
                        .append("questionType", questionType)
                        .append("questionContent", questionContent)
                        .append("deviceModel", Build.MODEL)
                        .append("feedbackType", "1")
                        .params())
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<Any>() {
                    override fun onStart() {
                        super.onStart()
                        loadingView?.showLoading()
                    }

                    // Errors go through doResponse with the message from the base subscriber. No
                    // success toast is shown and the screen stays open.
                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        doResponse(errorMsg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        loadingView?.hideLoading()
                    }

                    // The toast is shown first, and then the host activity is finished, which
                    // closes the feedback page.
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        loadingView?.showToast("提交成功，感谢您的反馈")
                        activity?.finish()
                    }
                })
        )
    }
}
