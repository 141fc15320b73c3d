/*
 * Checks a new password and verification code typed by the user, submits the change and then signs
 * the user out. The checks run in a fixed order: empty fields, pwd0 against PasswordValidator, the
 * two entries matching, then the code. The first check that fails shows a toast and returns. The
 * request is built and subscribed only after every check passes.
 */
package com.solsavio.account.presenter

import android.content.Context
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.base.utils.FileSizeFormatter
import com.solsavio.base.utils.PasswordValidator
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.utils.helper.AccountHelper
import contract.ResetPasswordContract
import app.subscriber.ApiResponseSubscriber

class SetPasswordNewUserPresenter : ResetPasswordContract.Presenter() {
    override fun resetPassword(context: Context, pwd0: String?, pwd1: String?, vcode: String?) {
        // Only a non-null empty entry counts as missing here
        if (pwd0?.isEmpty() == true || pwd1?.isEmpty() == true) {
            loadingView?.showToast("请填写密码")
            return
        }
        // A true result from validate ends the reset here. Only pwd0 is validated; pwd1 is
        // only compared with it below.
        if (PasswordValidator.validate(context, pwd0, true, false)) return
        if (pwd0 != pwd1) {
            loadingView?.showToast("两次输入的密码不一致")
            return
        }
        // As with the passwords, a null code passes this check; only an empty string is rejected.
        if (vcode?.isEmpty() == true) {
            loadingView?.showToast("请输入验证码")
            return
        }
        // The new password is sent as the output of FileSizeFormatter.encrypt, not as the raw
        // text, together with the captcha code.
        val params = HttpParams().append("captchaCode", vcode)
            .append("newPwd", FileSizeFormatter.encrypt(pwd0!!))
            .params()
        addDisposable(
            AccountSubscribe.changePassword(params)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<Any?>() {
                    // Loading is shown when the request starts and is hidden again in onComplete.
                    override fun onStart() {
                        super.onStart()
                        loadingView?.showLoading()
                    }

                    // The server's error message goes to doResponse; the loading view is not
                    // hidden here.
                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        doResponse(errorMsg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        loadingView?.hideLoading()
                    }

                    // After a successful change the session is ended with AccountHelper.clearAccount, so
                    // the user must sign in again.
                    override fun onSuccess(t: Any?) {
                        super.onSuccess(t)
                        loadingView?.showToast("设置成功，请重新登录")
                        AccountHelper.clearAccount()
                    }
                })
        )
    }

}
