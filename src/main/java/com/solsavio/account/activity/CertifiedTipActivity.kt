/*
 * Tells the user that real-name certification is missing and offers a single button to the
 * personal certification route; the second choice of the shared layout is hidden.
 */
package com.solsavio.account.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityCertChoiceBinding
import com.solsavio.common.base.BaseTitleActivity

/**
 * 先实名: 取证与推广须先完成个人实名认证
 */
@Route(path = "/account/CertifiedTipActivity")
class CertifiedTipActivity : BaseTitleActivity<ActivityCertChoiceBinding>() {

    override fun initView() {
        super.initView()
        binding.tvContent.text = "您还未完成实名认证。为保证证据的法律效力，请先完成个人实名认证。"
        binding.tvFirst.text = "去实名认证"
        hideViews(binding.tvSecond)
    }

    override fun initListener() {
        super.initListener()
        // This screen closes once the route is opened, through the activity navigate returns.
        binding.tvFirst.setOnClickListener { navigate("/account/PersonSelectActivity")?.finish() }
    }
}
