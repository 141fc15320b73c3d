/*
 * Lets the user choose personal or enterprise certification on the shared choice layout, then
 * opens the matching route.
 */
package com.solsavio.account.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityCertChoiceBinding
import com.solsavio.common.base.BaseTitleActivity

/**
 * 选择认证类型: 个人或企业
 */
@Route(path = "/account/CertificationSelectActivity")
class CertificationSelectActivity : BaseTitleActivity<ActivityCertChoiceBinding>() {

    override fun initView() {
        super.initView()
        binding.tvContent.text = "请选择认证类型"
        binding.tvFirst.text = "个人认证"
        binding.tvSecond.text = "企业认证"
    }

    override fun initListener() {
        super.initListener()
        // navigate returns the current screen, which is then finished so going back skips this
        // choice; a null return leaves it open.
        binding.tvFirst.setOnClickListener { navigate("/account/PersonSelectActivity")?.finish() }
        binding.tvSecond.setOnClickListener { navigate("/account/CompanySubmitActivity")?.finish() }
    }
}
