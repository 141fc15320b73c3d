/*
 * Declares the login View, which shows a picture captcha model and a login error flag with its
 * code. The Presenter loads the captcha, logs in, sends codes and binds a phone. submitLogin
 * receives both password and vcode, and switch decides which one applies.
 */
package contract

import android.content.Context
import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.common.model.UserMsgCodeModel
import com.solsavio.common.widget.textview.TimeTextView

/**
 * 登录
 */
interface LoginContract {
    interface View : LoadingView {
        /** 显示图形验证码 */
        fun showUserMsgCode(model: UserMsgCodeModel)

        /** 登录失败 */
        fun showLoginError(show: Boolean, code: String?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadUserMsgCode()

        /** switch: true 密码登录, false 验证码登录 */
        abstract fun submitLogin(context: Context, phone: String?, password: String?, vcode: String?, captchaCode: String?, switch: Boolean)

        /**
         * Takes nullable picCode and phone together with the TimeTextView that sent the request.
         */
        abstract fun sendVerifyCode(picCode: String?, phone: String?, view: TimeTextView)

        /**
         * Unlike sendVerifyCode, every argument here is non-null.
         */
        abstract fun bindPhone(code: String, phoneNumber: String, view: TimeTextView)
    }
}
