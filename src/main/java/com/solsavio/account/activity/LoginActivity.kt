/*
 * Login screen offering password or SMS-code login through a flipper view. When
 * AppEnvironment.isEnabled, a picture-captcha row is inserted below the flipper and the presenter
 * loads its image. The typed captcha answer then goes with both login and SMS requests. All taps
 * route through onClick; a failed login clears the answer and loads a fresh image, and a 10000
 * result from a child screen closes login.
 */
package com.solsavio.account.activity

import android.content.Intent
import android.util.Base64
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityLoginBinding
import com.solsavio.account.databinding.ViewLoginCodePicVerifyBinding
import com.solsavio.account.presenter.LoginPresenter
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.model.UserMsgCodeModel
import contract.LoginContract
import res.R

/**
 * 登录: 密码或短信验证码; 图形验证码版本另须答图形中的算式
 */
@Route(path = "/account/LoginActivity")
class LoginActivity : BaseTitleActivity<ActivityLoginBinding>(), LoginContract.View, View.OnClickListener {
    private val presenter by lazy { createPresenter(LoginPresenter::class.java) }
    /**
     * Null unless initView added the captcha row; every use checks for null, so builds without the
     * captcha run the same paths.
     */
    private var bindingCodePicVerify: ViewLoginCodePicVerifyBinding? = null

    override fun initView() {
        super.initView()
        titleBuilder.setRightImage(R.drawable.ic_register).setRightImageListener { navigate("/account/RegisterActivity") }
        if (AppEnvironment.isEnabled) {
            // 图形验证码放在输入框下面
            bindingCodePicVerify = ViewLoginCodePicVerifyBinding.inflate(layoutInflater, binding.root, false).also {
                // The row is inflated unattached so it can be placed at a chosen index: one past
                // the flipper, directly beneath the inputs.
                binding.root.addView(it.root, binding.root.indexOfChild(binding.vfLogin) + 1)
            }
            presenter.loadUserMsgCode()
        }
    }

    override fun initListener() {
        super.initListener()
        // The captcha image only gets this listener if initView has already created the row.
        setClickListeners(this, binding.btnLogin, binding.tvMethod, binding.tvResetPassword, binding.vfLogin.tvCode,
            bindingCodePicVerify?.ivCodeResult)
    }

    override fun onClick(v: View?) {
        val flipper = binding.vfLogin
        // Read on every click; it is null when there is no captcha row, and otherwise holds the
        // typed text, which may be empty.
        val captchaCode = bindingCodePicVerify?.let { getInputText(it.etCodeResult) }
        when (v) {
            // Password, SMS code and mode are always all read; isPasswordMode tells submitLogin
            // which login was chosen.
            binding.btnLogin -> presenter.submitLogin(this, getInputText(flipper.etMobile), getInputText(flipper.etPassword.editText),
                getInputText(flipper.etCode), captchaCode, flipper.isPasswordMode)
            binding.tvMethod -> {
                flipper.switchMode()
                // The label names the other mode, the one the next tap switches to.
                binding.tvMethod.text = if (flipper.isPasswordMode) "验证码登录" else "密码登录"
            }
            binding.tvResetPassword -> navigate("/account/ResetPasswordActivity")
            flipper.tvCode -> presenter.sendVerifyCode(captchaCode, getInputText(flipper.etMobile), flipper.tvCode)
            bindingCodePicVerify?.ivCodeResult -> presenter.loadUserMsgCode()
        }
    }

    override fun showUserMsgCode(model: UserMsgCodeModel) {
        bindingCodePicVerify?.ivCodeResult?.let {
            // The captcha arrives as Base64 text in model.code and is decoded to raw bytes for the
            // image loader.
            ImageLoader.instance.loadBytes(it, Base64.decode(model.code, Base64.DEFAULT))
        }
    }

    /**
     * 登录失败后换一张图形验证码
     */
    override fun showLoginError(show: Boolean, code: String?) {
        // Acts only when the captcha row exists; the code argument is not used here.
        if (show && bindingCodePicVerify != null) {
            bindingCodePicVerify?.etCodeResult?.setText("")
            presenter.loadUserMsgCode()
        }
    }

    /**
     * 选好身份后关闭登录页
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10000 serves as both request and result code; only that pair closes login and passes
        // 10000 on to this screen's caller.
        if (requestCode == 10000 && resultCode == 10000) {
            setResult(10000)
            finish()
        }
    }
}
