/*
 * Password reset by mobile, SMS code and new password. When AppEnvironment.isEnabled, a captcha
 * row is inserted just before the SMS-code row, the password hint is changed and an image is
 * loaded. The captcha answer goes with each SMS request. Taps route through onClick to
 * ResetPasswordPresenter, which returns images through showPicCode.
 */
package com.solsavio.account.activity

import android.util.Base64
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityResetPasswordBinding
import com.solsavio.account.databinding.ViewLoginCodePicVerifyBinding
import com.solsavio.account.presenter.ResetPasswordPresenter
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.model.UserMsgCodeModel
import contract.ResetPasswordContract

/**
 * 忘记密码: 手机号, 短信验证码 (图形验证码版本先答图形中的算式), 新密码
 */
@Route(path = "/account/ResetPasswordActivity")
class ResetPasswordActivity : BaseTitleActivity<ActivityResetPasswordBinding>(), ResetPasswordContract.View, View.OnClickListener {
    private val presenter by lazy { createPresenter(ResetPasswordPresenter::class.java) }
    private var bindingCodePicVerify: ViewLoginCodePicVerifyBinding? = null

    override fun initView() {
        super.initView()
        if (AppEnvironment.isEnabled) {
            // 图形验证码放在短信验证码一行之前
            bindingCodePicVerify = ViewLoginCodePicVerifyBinding.inflate(layoutInflater, binding.llContainer, false).also {
                // Inserting at the index of etCode's parent places the row directly above the
                // SMS-code line; this needs that parent to be a direct child of llContainer.
                binding.llContainer.addView(it.root, binding.llContainer.indexOfChild(binding.etCode.parent as View))
            }
            binding.etPassword.setBaoquHint()
            presenter.loadPicCode()
        }
    }

    override fun initListener() {
        super.initListener()
        // The captcha image only gets this listener if initView has already created the row.
        setClickListeners(this, binding.tvCode, binding.btnReset, bindingCodePicVerify?.ivCodeResult)
    }

    override fun onClick(v: View?) {
        when (v) {
            // The captcha answer is null without the row and otherwise the typed text, which may
            // be empty.
            binding.tvCode -> presenter.sendVerifyCode(bindingCodePicVerify?.let { getInputText(it.etCodeResult) },
                getInputText(binding.etMobile), binding.tvCode)
            // The argument order here is mobile, password, code, unlike register's mobile, code,
            // password.
            binding.btnReset -> presenter.resetPassword(this, getInputText(binding.etMobile),
                getInputText(binding.etPassword.editText), getInputText(binding.etCode))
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
