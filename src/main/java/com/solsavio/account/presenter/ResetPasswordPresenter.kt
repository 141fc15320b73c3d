/*
 * Drives the password reset screen with the same request pattern as registration: check the input,
 * send it through AccountSubscribe on RxSchedulers.ioMain(), register the disposable, and report
 * through loadingView. sendVerifyCode requests a code with sendType "2". When
 * AppEnvironment.isEnabled, it also needs the answer to the picture code from loadPicCode. Unlike
 * registration there is no agreement check and no automatic sign-in: a successful reset shows a
 * toast and finishes the activity.
 */
package com.solsavio.account.presenter

import android.content.Context
import android.text.TextUtils
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.base.utils.FileSizeFormatter
import com.solsavio.base.utils.PasswordValidator
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.UserMsgCodeModel
import com.solsavio.common.widget.textview.TimeTextView
import contract.ResetPasswordContract
import app.subscriber.ApiResponseSubscriber

class ResetPasswordPresenter : ResetPasswordContract.Presenter() {

    /**
     * Checks run phone, then vcode, then password, and each stops at the first failure with one
     * toast. phone, vcode and password must be non-null because of the `!!` unwraps. For example,
     * phone "13800138000" (11 characters) with vcode "12345" (5 characters) stops at the vcode
     * toast.
     */
    override fun resetPassword(context: Context, phone: String?, password: String?, vcode: String?) {
        if (phone!!.length < 11) {
            loadingView?.showToast("请输入11位手机号")
            return
        }
        if (vcode!!.length < 6) {
            loadingView?.showToast("请输入6位验证码")
            return
        }
        // With AppEnvironment.isEnabled, a true result from PasswordValidator.validate stops the
        // reset without a toast from this method. Otherwise the only rule is at least 6
        // characters.
        if (AppEnvironment.isEnabled) {
            if (PasswordValidator.validate(context, password!!, true, false)) {
                return
            }
        } else {
            if (password!!.length < 6) {
                loadingView?.showToast("请输入6-18位密码")
                return
            }
        }
        // The password is sent only after FileSizeFormatter.encrypt. Phone and vcode are sent as
        // entered.
        addDisposable(AccountSubscribe.resetPassword(HttpParams().append("phone", phone).append("password", FileSizeFormatter.encrypt(password)).append("vcode", vcode).params())
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<Any>() {

                    override fun onStart() {
                        super.onStart()
                        loadingView?.showLoading()
                    }

                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)
                        doResponse(message)
                    }

                    // Loading is hidden here because no request follows a reset. In register,
                    // hiding is handed on to loginByPassword instead.
                    override fun onComplete() {
                        super.onComplete()
                        val view = loadingView
                        if (view != null) {
                            view.hideLoading()
                        }
                    }

                    override fun onSuccess(model: Any?) {
                        super.onSuccess(model)
                        this@ResetPasswordPresenter.loadingView?.showToast("重置成功")
                        // The activity is finished without setting a result code, unlike the
                        // sign-in after registration.
                        activity?.finish()
                    }
                }))
    }

    /**
     * The `view` parameter is the countdown widget; the presenter's own view is loadingView.
     */
    override fun sendVerifyCode(picCode: String?, phone: String?, view: TimeTextView) {
        // TextUtils.isEmpty covers null, so the later `!!` unwrap never fails. A 10-character
        // phone is then rejected by the length check.
        if (TextUtils.isEmpty(phone)) {
            loadingView?.showToast("请输入手机号")
            return
        }
        if (phone!!.length < 11) {
            loadingView?.showToast("请输入11位手机号")
            return
        }
        // sendType "2" sets this request apart from registration, which sends "1".
        val params = HttpParams().append("phone", phone).append("sendType", "2")
        if (AppEnvironment.isEnabled) {
            // A null picCode passes this check. Only a non-null empty string is rejected before
            // "code" is appended.
            if (picCode != null && picCode.isEmpty()) {
                loadingView?.showToast("请输入图形中的计算结果")
                return
            }
            params.append("code", picCode)
        }
        addDisposable(AccountSubscribe.sendVerifyCode(params.params())
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<Any>() {

                    override fun onStart() {
                        super.onStart()
                        this@ResetPasswordPresenter.loadingView?.showLoading()
                    }

                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)
                        doResponse(message)
                    }

                    // This local `view` shadows the TimeTextView parameter only inside onComplete.
                    override fun onComplete() {
                        super.onComplete()
                        val view = this@ResetPasswordPresenter.loadingView
                        if (view != null) {
                            view.hideLoading()
                        }
                    }

                    override fun onSuccess(model: Any?) {
                        super.onSuccess(model)
                        this@ResetPasswordPresenter.loadingView?.showToast("验证码发送成功")
                        // The countdown starts only once the send succeeds.
                        view.startCountDown()
                    }
                }))
    }

    /**
     * A null model skips showPicCode. Loading is still shown in onStart and hidden in onComplete.
     */
    override fun loadPicCode() {
        addDisposable(AccountSubscribe.getPicCode()
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<UserMsgCodeModel>() {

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
                        val view = loadingView
                        if (view != null) {
                            view.hideLoading()
                        }
                    }

                    override fun onSuccess(model: UserMsgCodeModel?) {
                        super.onSuccess(model)
                        model?.let { loadingView?.showPicCode(it) }
                    }
                }))
    }

    /**
     * Checks the SMS code with verifySmsCode. Success runs only the base handler, so the visible
     * result is the loading indicator and, on failure, the doResponse message.
     */
    override fun sendSmsCode(code: String, phoneNumber: String, view: TimeTextView) {
        addDisposable(AccountSubscribe.verifySmsCode(HttpParams().append("code", code).append("phoneNumber", phoneNumber).params())
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<Any>() {

                    override fun onStart() {
                        super.onStart()
                        this@ResetPasswordPresenter.loadingView?.showLoading()
                    }

                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)
                        doResponse(message)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        val view = this@ResetPasswordPresenter.loadingView
                        if (view != null) {
                            view.hideLoading()
                        }
                    }

                    override fun onSuccess(model: Any?) {
                        super.onSuccess(model)
                    }
                }))
    }
}
