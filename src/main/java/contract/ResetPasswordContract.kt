/*
 * Only resetPassword is abstract. The other three methods are open with empty bodies, so a
 * presenter that does not override them leaves those calls doing nothing, and showPicCode is then
 * never fed.
 */
package contract

import android.content.Context
import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.common.model.UserMsgCodeModel
import com.solsavio.common.widget.textview.TimeTextView

/**
 * 重置密码: 忘记密码 (短信验证码) 与新用户首次设置密码 (图形验证码)
 */
interface ResetPasswordContract {
    interface View : LoadingView {
        /** 显示图形验证码 */
        fun showPicCode(model: UserMsgCodeModel)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun resetPassword(context: Context, phone: String?, password: String?, vcode: String?)

        /** 以下只用于短信找回密码 */
        open fun sendVerifyCode(picCode: String?, phone: String?, view: TimeTextView) {
        }

        /**
         * Does nothing unless a subclass overrides it.
         */
        open fun loadPicCode() {
        }

        open fun sendSmsCode(code: String, phoneNumber: String, view: TimeTextView) {
        }
    }
}
