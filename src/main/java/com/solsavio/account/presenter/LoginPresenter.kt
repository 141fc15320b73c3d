/*
 * Runs the login screen's network flows (picture code, SMS code, login, role lookup, phone
 * binding) and turns each result into calls on loadingView or a page navigation. Each request is
 * wrapped in compose(RxSchedulers.ioMain()) and registered through addDisposable, and its
 * ApiResponseSubscriber drives the loading indicator from onStart and onComplete and sends
 * failures to doResponse. submitLogin checks the input and builds HttpParams, then hands them to
 * requestLogin. After a successful login, either the user is saved and the app navigates at once,
 * or handleUserRoles is chained to fetch roles before choosing a page. AppEnvironment.isEnabled
 * picks the endpoint and the post-login branch.
 */
package com.solsavio.account.presenter

import android.content.Context
import android.text.TextUtils

import contract.LoginContract
import app.subscriber.ApiResponseSubscriber
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.base.utils.FileSizeFormatter
import com.solsavio.base.utils.PasswordValidator
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.UserModel
import com.solsavio.common.model.UserMsgCodeModel
import com.solsavio.common.model.UserRoleModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.common.widget.textview.TimeTextView

/**
 * 登录
 */
class LoginPresenter : LoginContract.Presenter() {

    // 获取用户身份
    override fun loadUserMsgCode() {
        // The picture code is only shown when the response model is non-null; a null success
        // result leaves the view untouched without any message.
        addDisposable(AccountSubscribe.getPicCode()
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<UserMsgCodeModel>() {
                    override fun onStart() {
                        super.onStart()
                        loadingView?.showLoading()
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        doResponse(errorMsg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        loadingView?.hideLoading()
                    }

                    override fun onSuccess(model: UserMsgCodeModel?) {
                        super.onSuccess(model)
                        if (model != null) {
                            loadingView?.showUserMsgCode(model)
                        }
                    }
                }))
    }


    /**
     * A null phone throws NullPointerException at the !! instead of showing a toast; the same
     * applies to password when switch is true and to vcode when it is false.
     */
    override fun submitLogin(context: Context, phone: String?, password: String?, vcode: String?, captchaCode: String?, switch: Boolean) {
        // Only a lower bound is checked: a 10-character phone is rejected, while a 12-character
        // one passes.
        if (phone!!.length < 11) {
            loadingView?.showToast("请输入11位手机号")
            return
        }
        val params: HttpParams
        // switch chooses which credential goes into params, but the endpoint used later depends
        // only on AppEnvironment.isEnabled. Accepted lengths run from 6 to 18 inclusive, so 5 and
        // 19 are rejected and 18 passes.
        if (switch) {
            // 密码输入
            if (password!!.length < 6 || password.length > 18) {
                loadingView?.showToast("请输入6-18位密码")
                return
            }
            // A true result from PasswordValidator.validate ends the submission silently here,
            // with no toast from this method.
            if (PasswordValidator.validate(context, password, true, true)) {
                return
            }
            // The password is passed through FileSizeFormatter.encrypt before being appended; the
            // phone is sent as given.
            params = HttpParams()
                    .append("phone", phone)
                    .append("password", FileSizeFormatter.encrypt(password))
        } else {
            // 验证码输入
            if (vcode!!.length < 6) {
                // As with the phone, only a minimum applies, so a 7-character code is accepted.
                loadingView?.showToast("请输入6位验证码")
                return
            }
            params = HttpParams()
                    .append("phone", phone)
                    .append("vcode", vcode)
        }
        // Only an empty string is rejected; a null captchaCode passes this check and is still
        // appended below.
        if (captchaCode != null && captchaCode.isEmpty()) {
            loadingView?.showToast("请输入图形中的计算结果")
            return
        }
        params.append("captchaCode", captchaCode)

        // Every check that fails returns early, so the request is only made once all of them pass.
        requestLogin(params)
    }


    /**
     * The parameter view is the countdown widget; the presenter's own view is loadingView.
     */
    override fun sendVerifyCode(picCode: String?, phone: String?, view: TimeTextView) {
        if (TextUtils.isEmpty(phone)) {
            loadingView?.showToast("请输入手机号")
            return
        }

        // phone cannot be null here because TextUtils.isEmpty treats null as empty and returned
        // above.
        if (phone!!.length < 11) {
            loadingView?.showToast("请输入11位手机号")
            return
        }
        // sendType is always "0" for codes requested from this screen.
        val params = HttpParams()
                .append("phone", phone)
                .append("sendType", "0")

        // The picture answer is only checked and sent when AppEnvironment.isEnabled, under the key
        // "code"; otherwise picCode is ignored entirely.
        if (AppEnvironment.isEnabled) {
            // 需要图形验证码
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
                        this@LoginPresenter.loadingView?.showLoading()
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        doResponse(errorMsg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        this@LoginPresenter.loadingView?.hideLoading()
                    }

                    // The countdown on the passed TimeTextView starts only after the server
                    // reports success, so a failed send leaves the button ready for another try.
                    override fun onSuccess(t: Any?) {
                        super.onSuccess(t)
                        this@LoginPresenter.loadingView?.showToast("验证码发送成功")
                        view.startCountDown()
                    }
                }))
    }

    /**
     * 登录请求
     *
     * @param params Params
     */
    private fun requestLogin(params: HttpParams) {
        // When isEnabled is true the request goes to passwordLogin, otherwise to verifyCodeLogin,
        // using the same params in both cases.
        val subscribe = if (AppEnvironment.isEnabled) {
            AccountSubscribe.passwordLogin(params.params())
        } else {
            AccountSubscribe.verifyCodeLogin(params.params())
        }

        addDisposable(subscribe
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<UserModel>() {
                    override fun onStart() {
                        super.onStart()
                        loadingView?.showLoading()
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        doResponse(errorMsg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        loadingView?.hideLoading()
                    }

                    // The error code is forwarded to showLoginError only in the isEnabled mode; in
                    // the other mode only the base handling and onFailure apply.
                    override fun handleError(throwable: Throwable?, msg: String?, code: String?) {
                        super.handleError(throwable, msg, code)
                        if (AppEnvironment.isEnabled) {
                            loadingView?.showLoginError(true, code)
                        }
                    }

                    override fun onSuccess(model: UserModel?) {
                        super.onSuccess(model)

                        loadingView?.showToast("登录成功")

                        // In the isEnabled mode the saved user decides the next page directly; in
                        // the other mode no navigation happens until the role request returns.
                        if (AppEnvironment.isEnabled) {
                            // 保存当前用户
                            AccountHelper.saveUser(model)

                            // Result code 10000 is set before navigating; the same value appears
                            // as requestCode when opening the identity page in handleUserRoles.
                            activity?.setResult(10000)
                            // A null model falls through to the main page, because the
                            // password-change page needs model.phoneNumber.
                            if (model != null && model.isNeedChangePassword) {
                                // 需要初始化密码 跳转到设置页
                                loadingView?.navigate("/account/SetPasswordNewUserActivity", PageParams().append("phone", model.phoneNumber))?.finish()
                            } else {
                                loadingView?.navigate("/app/MainActivity")?.finish()
                            }
                        } else {
                            // 获取用户角色
                            handleUserRoles(model)
                        }
                    }
                }))
    }

    /**
     * The user is saved before the role request, so it is stored even when that request later
     * fails.
     */
    private fun handleUserRoles(userData: UserModel?) {

        AccountHelper.saveUser(userData)

        // 获取用户角色
        addDisposable(AccountSubscribe.userRoles()
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<List<UserRoleModel>?>() {

                    // On failure the keyUserModel entry in ConfigHelper is overwritten in addition
                    // to the error being reported.
                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        doResponse(errorMsg)
                        ConfigHelper.putString("keyUserModel", "")
                    }

                    // This subscriber has no onStart, so it hides the loading view without showing
                    // it itself.
                    override fun onComplete() {
                        super.onComplete()
                        loadingView?.hideLoading()
                    }

                    // toMutableList copies the list before saving; a null result is passed on as
                    // null.
                    override fun onSuccess(model: List<UserRoleModel>?) {
                        super.onSuccess(model)
                        // 保存多角色
                        AccountHelper.saveUserRoles(model?.toMutableList())

                        // Exactly one role goes straight to the main page; a null list, an empty
                        // one or two or more roles all open the identity page, which is not
                        // finished afterwards.
                        if (model != null && model.size == 1) {
                            // 单角色跳主页 并保存角色model
                            val roleModel = model[0]
                            // The single role's role field is set to "0" before it is saved, so
                            // the stored copy carries that value.
                            roleModel.role = "0"
                            AccountHelper.saveRole(roleModel)

                            activity?.setResult(10000)
                            loadingView?.navigate("/app/MainActivity")?.finish()
                        } else {
                            // 否则跳转身份选择页选择角色
                            loadingView?.navigate("/account/UserIdentityActivity", PageParams().append("requestCode", 10000))
                        }
                    }
                }))
    }

    /**
     * code and phoneNumber are sent exactly as given, without the length checks used in
     * submitLogin.
     */
    override fun bindPhone(code: String, phoneNumber: String, view: TimeTextView) {
        val params = HttpParams()
                .append("code", code)
                .append("phoneNumber", phoneNumber)

        addDisposable(AccountSubscribe.verifySmsCode(params.params())
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<Any>() {
                    override fun onStart() {
                        super.onStart()
                        this@LoginPresenter.loadingView?.showLoading()
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        doResponse(errorMsg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        this@LoginPresenter.loadingView?.hideLoading()
                    }

                    // Success adds nothing beyond the base subscriber's handling: no toast and no
                    // navigation.
                    override fun onSuccess(t: Any?) {
                        super.onSuccess(t)
                    }
                }))
    }


}
