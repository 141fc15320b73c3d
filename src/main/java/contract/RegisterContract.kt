/*
 * Declares the register View, which shows a picture captcha, and a Presenter that loads the
 * captcha, sends codes and registers.
 */
package contract

import android.content.Context
import app.base.BasePresenter
import app.base.LoadingView
import com.solsavio.common.model.UserMsgCodeModel
import com.solsavio.common.widget.textview.TimeTextView

/**
 * 注册
 */
interface RegisterContract {
    interface View : LoadingView {
        /** 显示图形验证码 */
        fun showPicCode(model: UserMsgCodeModel)
    }

    abstract class Presenter : BasePresenter<View>() {
        /**
         * agreed is a non-null Boolean, while phone, vcode and password may be null.
         */
        abstract fun register(context: Context, agreed: Boolean, phone: String?, vcode: String?, password: String?)

        abstract fun sendVerifyCode(picCode: String?, phone: String?, view: TimeTextView)

        abstract fun loadPicCode()

        /**
         * Takes a non-null code and phoneNumber, unlike sendVerifyCode's nullable picCode and
         * phone.
         */
        abstract fun sendSmsCode(code: String, phoneNumber: String, view: TimeTextView)
    }
}
