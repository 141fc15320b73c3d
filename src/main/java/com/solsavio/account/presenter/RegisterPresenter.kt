/*
 * Drives the phone-number registration screen: it checks the form input locally, sends requests
 * through AccountSubscribe, and reports progress and errors through the nullable loadingView. Each
 * request is composed with RxSchedulers.ioMain() and registered with addDisposable. A successful
 * register call goes straight into loginByPassword with the same phone and password, which saves
 * the returned user and opens the main screen. When AppEnvironment.isEnabled, getting a
 * verification code takes two steps: loadPicCode shows a picture code, then sendVerifyCode sends
 * the user's answer together with the phone number.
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
import com.solsavio.common.model.UserModel
import com.solsavio.common.model.UserMsgCodeModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.widget.textview.TimeTextView
import contract.RegisterContract
import app.subscriber.ApiResponseSubscriber

class RegisterPresenter : RegisterContract.Presenter() {

    /**
     * Checks run in a fixed order, and the first failure shows one toast and returns, so a
     * 10-digit phone with no agreement shows only the phone message. phone, vcode and password
     * must be non-null because each is unwrapped with `!!`. Lengths are checked only from below,
     * so a 12-character phone or a 7-character vcode passes.
     */
    override fun register(context: Context, agreed: Boolean, phone: String?, vcode: String?, password: String?) {
        if (phone!!.length < 11) {
            loadingView?.showToast("请输入11位手机号")
            return
        }
        if (vcode!!.length < 6) {
            loadingView?.showToast("请输入6位验证码")
            return
        }
        // With AppEnvironment.isEnabled, PasswordValidator decides, and a true result stops
        // registration here without a toast from this method. Otherwise the only rule is a minimum
        // of 6 characters: "abc12" (5) is rejected and "abc123" (6) passes.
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
        if (!agreed) {
            loadingView?.showToast("请先同意平台协议和隐私政策")
            return
        }
        // The password is passed through FileSizeFormatter.encrypt only for this request. The raw
        // password stays in scope so loginByPassword can encrypt it again for its own request.
        addDisposable(AccountSubscribe.register(HttpParams().append("phone", phone).append("vcode", vcode).append("password", FileSizeFormatter.encrypt(password)).params())
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<Any>() {

                    override fun onStart() {
                        super.onStart()
                        loadingView?.showLoading()
                    }

                    // This subscriber overrides no onComplete, so it hides loading itself only on
                    // failure. On success, hiding is left to the onComplete of the loginByPassword
                    // request.
                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)
                        doResponse(message)
                        // A local copy lets the null check smart-cast, since `loadingView` is a
                        // property with a getter.
                        val view = loadingView
                        if (view != null) {
                            view.hideLoading()
                        }
                    }

                    override fun onSuccess(model: Any?) {
                        super.onSuccess(model)
                        // Registration signs the user in at once with the same credentials instead
                        // of returning to the login screen.
                        loginByPassword(phone, password)
                    }
                }))
    }

    /**
     * The `view` parameter is the countdown widget; the presenter's own view is loadingView.
     */
    override fun sendVerifyCode(picCode: String?, phone: String?, view: TimeTextView) {
        // TextUtils.isEmpty accepts null, so a null or blank phone gets its own message here and
        // the `!!` unwrap below never sees null.
        if (TextUtils.isEmpty(phone)) {
            loadingView?.showToast("请输入手机号")
            return
        }
        if (phone!!.length < 11) {
            loadingView?.showToast("请输入11位手机号")
            return
        }
        // sendType is "1" here and "2" in ResetPasswordPresenter. That value is the only
        // difference between the two send requests.
        val params = HttpParams().append("phone", phone).append("sendType", "1")
        if (AppEnvironment.isEnabled) {
            // Only a non-null empty picCode is rejected. A null picCode passes this check and is
            // still appended as "code".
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
                        this@RegisterPresenter.loadingView?.showLoading()
                    }

                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)
                        doResponse(message)
                    }

                    // This local `view` shadows the TimeTextView parameter only inside onComplete.
                    // onSuccess below still reaches the countdown widget.
                    override fun onComplete() {
                        super.onComplete()
                        val view = this@RegisterPresenter.loadingView
                        if (view != null) {
                            view.hideLoading()
                        }
                    }

                    override fun onSuccess(model: Any?) {
                        super.onSuccess(model)
                        this@RegisterPresenter.loadingView?.showToast("验证码发送成功")
                        // The countdown starts only after the send succeeds, so a failed request
                        // does not start it.
                        view.startCountDown()
                    }
                }))
    }

    /**
     * Fetches a picture code and hands it to the view. A null model means showPicCode is not
     * called, while loading is still shown in onStart and hidden in onComplete.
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
     * Posts code and phoneNumber to verifySmsCode. Success runs only the base handler, so the
     * caller sees loading shown and then hidden, plus a doResponse message on failure.
     */
    override fun sendSmsCode(code: String, phoneNumber: String, view: TimeTextView) {
        addDisposable(AccountSubscribe.verifySmsCode(HttpParams().append("code", code).append("phoneNumber", phoneNumber).params())
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<Any>() {

                    override fun onStart() {
                        super.onStart()
                        this@RegisterPresenter.loadingView?.showLoading()
                    }

                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)
                        doResponse(message)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        val view = this@RegisterPresenter.loadingView
                        if (view != null) {
                            view.hideLoading()
                        }
                    }

                    override fun onSuccess(model: Any?) {
                        super.onSuccess(model)
                    }
                }))
    }

    /**
     * Ends the registration screen either way: failure opens the login screen and success opens
     * the main screen. There is no onStart here, so the indicator shown by register stays up until
     * this request's onComplete.
     */
    private fun loginByPassword(phone: String, password: String) {
        addDisposable(AccountSubscribe.passwordLogin(HttpParams().append("phone", phone).append("password", FileSizeFormatter.encrypt(password))
                .params())
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<UserModel>() {

                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)
                        doResponse(message)
                        loadingView?.navigate("/account/LoginActivity")?.finish()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        val view = loadingView
                        if (view != null) {
                            view.hideLoading()
                        }
                    }

                    override fun onSuccess(model: UserModel?) {
                        super.onSuccess(model)
                        this@RegisterPresenter.loadingView?.showToast("登录成功")
                        // The user is stored with AccountHelper, then result code 10000 is set on
                        // the current activity before it is finished, so whichever activity
                        // started it receives that code.
                        AccountHelper.saveUser(model)
                        activity?.setResult(10000)
                        loadingView?.navigate("/app/MainActivity")?.finish()
                    }
                }))
    }
}
