/*
 * Shows a screen where a user sets a password, confirmed by a picture captcha tied to the phone
 * number from the launching intent. initView inflates the captcha layout into the container,
 * adjusts its margins and loads the first captcha image. The reset button becomes enabled only
 * while both password fields and the captcha field have text, and a click hands all three inputs
 * to the presenter. Tapping the captcha image fetches a new one. Back navigation is disabled: the
 * title's back button is hidden and the back key is ignored.
 */
package com.solsavio.account.activity

import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivitySetPasswordNewUserBinding
import com.solsavio.account.databinding.ViewLoginCodePicVerifyBinding
import com.solsavio.account.presenter.SetPasswordNewUserPresenter
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.http.factory.RetrofitFactory
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.model.UserMsgCodeModel
import com.priromex.albumcamerarecorder.album.utils.AutoSizeUtils
import contract.ResetPasswordContract
import res.R
import watcher.SimpleTextWatcher

@Route(path = "/account/SetPasswordNewUserActivity")
class SetPasswordNewUserActivity : BaseTitleActivity<ActivitySetPasswordNewUserBinding>(),
    ResetPasswordContract.View,
    View.OnClickListener {
    /**
     * Created on first access, which is the first reset click.
     */
    private val presenter by lazy { createPresenter(SetPasswordNewUserPresenter::class.java) }
    /**
     * Null until initView runs, so every later use goes through safe calls.
     */
    private var bindingCodePicVerify: ViewLoginCodePicVerifyBinding? = null

    /**
     * Read from the intent once, on first access.
     */
    private val phone: String? by lazy { intent.getStringExtra("phone") }

    override fun initView() {
        super.initView()

        titleBuilder.hideBack()

        // Inflating with a non-null parent attaches the layout to llContainer and returns the
        // container, so bind looks up the captcha views inside it.
        bindingCodePicVerify = LayoutInflater.from(this).run {
            val root = inflate(R.layout.view_login_code_pic_verify, binding.llContainer)
            ViewLoginCodePicVerifyBinding.bind(root)
        }.apply {
            val layoutParams1 = tvPicVerifyTitle.layoutParams as ViewGroup.MarginLayoutParams
            val layoutParams2 = llPicVerifyContainer.layoutParams as ViewGroup.MarginLayoutParams

            // Sets 30 mm side margins and a 20 mm top margin, converted to pixels for the current
            // screen; the input row below gets an 8 mm top gap.
            layoutParams1.setMargins(
                AutoSizeUtils.mm2px(this@SetPasswordNewUserActivity, (30F)),
                AutoSizeUtils.mm2px(this@SetPasswordNewUserActivity, (20F)),
                AutoSizeUtils.mm2px(this@SetPasswordNewUserActivity, (30F)),
                0
            )

            layoutParams2.setMargins(
                AutoSizeUtils.mm2px(this@SetPasswordNewUserActivity, (30F)),
                AutoSizeUtils.mm2px(this@SetPasswordNewUserActivity, (8F)),
                AutoSizeUtils.mm2px(this@SetPasswordNewUserActivity, (30F)),
                0
            )

            tvPicVerifyTitle.layoutParams = layoutParams1
            llPicVerifyContainer.layoutParams = layoutParams2

            tvPicVerifyTitle.visibility = View.VISIBLE
            llPicVerifyContainer.visibility = View.VISIBLE
        }

        // 加载验证码
        loadCaptcha()
    }

    override fun initListener() {
        super.initListener()
        setClickListeners(
            this,
            binding.btnReset, bindingCodePicVerify?.ivCodeResult
        )
        setOnTextChangedListener(
            object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    super.onTextChanged(s, start, before, count)
                    // Recomputed on each edit of any of the three fields from the current text of
                    // all three, so clearing one field disables the button again.
                    binding.btnReset.isEnabled =
                        !isEmpty(
                            getInputText(binding.etPassword0.editText),
                            getInputText(binding.etPassword1.editText),
                            getInputText(bindingCodePicVerify?.etCodeResult)
                        )
                }
            }, binding.etPassword0.editText, binding.etPassword1.editText, bindingCodePicVerify?.etCodeResult

        )
    }

    /**
     * The empty body without a super call makes the back key do nothing, so the user cannot leave
     * this screen that way.
     */
    override fun onBackPressed() {
    }

    /**
     * Loads the image from the base URL with the phone as a query parameter, with authorization;
     * the same URL is requested on start and on each tap of the image.
     */
    private fun loadCaptcha() {
        bindingCodePicVerify?.ivCodeResult?.let {
            ImageLoader.instance
                .loadWithAuthorization(it, "${RetrofitFactory.baseUrl}swallow-user/user/app/pwd/captcha?phone=${phone}")

        }
    }

    override fun showPicCode(data: UserMsgCodeModel) {
        bindingCodePicVerify?.ivCodeResult?.let {
            // Base64.decode throws IllegalArgumentException if the code is not valid Base64.
            val codeBytes = Base64.decode(data.code, Base64.DEFAULT)
            ImageLoader.instance.loadBytes(it, codeBytes)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_reset -> {
                // Passes the raw text of both password fields and the captcha; this method does
                // not compare or validate them.
                presenter.resetPassword(
                    this,
                    getInputText(binding.etPassword0.editText),
                    getInputText(binding.etPassword1.editText),
                    getInputText(bindingCodePicVerify?.etCodeResult)
                )
            }
            R.id.iv_code_result -> {
                loadCaptcha()
            }
        }
    }
}
