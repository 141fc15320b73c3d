/*
 * Registration screen. When AppEnvironment.isEnabled, a captcha row is appended to the container,
 * the password hint is changed and the first captcha image is requested. The typed captcha answer
 * goes with each SMS request. onClick routes the code button, agreement toggle, register button
 * and captcha refresh to RegisterPresenter, which returns images through showPicCode.
 */
package com.solsavio.account.activity

import android.util.Base64
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityRegisterBinding
import com.solsavio.account.databinding.ViewLoginCodePicVerifyBinding
import com.solsavio.account.presenter.RegisterPresenter
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.model.UserMsgCodeModel
import contract.RegisterContract

/**
 * 注册: 手机号, 短信验证码 (图形验证码版本先答图形中的算式), 密码, 同意协议; 注册后自动登录
 */
@Route(path = "/account/RegisterActivity")
class RegisterActivity : BaseTitleActivity<ActivityRegisterBinding>(), RegisterContract.View, View.OnClickListener {
    private val presenter by lazy { createPresenter(RegisterPresenter::class.java) }
    /**
     * Null when the captcha is off; each use checks for null.
     */
    private var bindingCodePicVerify: ViewLoginCodePicVerifyBinding? = null

    override fun initView() {
        super.initView()
        if (AppEnvironment.isEnabled) {
            // Inflating attached to llContainer appends the row after its existing children.
            bindingCodePicVerify = ViewLoginCodePicVerifyBinding.inflate(layoutInflater, binding.llContainer, true)
            binding.etPassword.setBaoquHint()
            presenter.loadPicCode()
        }
    }

    override fun initListener() {
        super.initListener()
        // The captcha image only gets this listener if initView has already created the row.
        setClickListeners(this, binding.tvCode, binding.llSelect, binding.btnRegister, bindingCodePicVerify?.ivCodeResult)
    }

    override fun onClick(v: View?) {
        when (v) {
            // The captcha answer is null when the row is absent; otherwise it is the typed text,
            // which may be empty.
            binding.tvCode -> presenter.sendVerifyCode(bindingCodePicVerify?.let { getInputText(it.etCodeResult) },
                getInputText(binding.etMobile), binding.tvCode)
            binding.llSelect -> binding.ivSelect.isSelected = !binding.ivSelect.isSelected
            // The agreement tick is passed to the presenter along with mobile, SMS code and
            // password.
            binding.btnRegister -> presenter.register(this, binding.ivSelect.isSelected, getInputText(binding.etMobile),
                getInputText(binding.etCode), getInputText(binding.etPassword.editText))
            bindingCodePicVerify?.ivCodeResult -> presenter.loadPicCode()
        }
    }

    override fun showPicCode(model: UserMsgCodeModel) {
        bindingCodePicVerify?.ivCodeResult?.let {
            // model.code holds the image as Base64 text, decoded to bytes here.
            ImageLoader.instance.loadBytes(it, Base64.decode(model.code, Base64.DEFAULT))
        }
    }
}
