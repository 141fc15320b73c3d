/*
 * Intro page for the promotion-commission scheme that shows fixed text and an apply button. The
 * button label depends on the passed AuthModel's kolStatus, and the same AuthModel is forwarded to
 * the submit form.
 */
package com.solsavio.account.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityKolTipsBinding
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.model.AuthModel

/**
 * 推广合作介绍: 面向法律工作者, 提交资料申请分佣权限; 未通过的可重新申请
 */
@Route(path = "/account/KolTipsActivity")
class KolTipsActivity : BaseTitleActivity<ActivityKolTipsBinding>() {
    /**
     * Hard cast, so opening this page without an AuthModel under bundleBean throws when initView
     * first reads it.
     */
    private val bundle by lazy { intent.getSerializableExtra("bundleBean") as AuthModel }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("法律KOL推广分佣").build()
        binding.tvContent.text = "邀请好友注册掌上取证，好友取证消费后您可获得佣金，佣金可申请提现。" +
                "该权限暂时仅面向法律工作者提供，提交执业证书等相关资料，审核通过后即可获得分佣权限。"
        // Status 3 labels the button as a retry after rejection; every other status shows the
        // plain apply text.
        binding.btnApply.text = if (bundle.kolStatus == 3) "审核未通过，重新申请" else "立即申请"
    }

    override fun initListener() {
        super.initListener()
        binding.btnApply.setOnClickListener {
            navigate("/account/KolSubmitActivity", PageParams().append("bundleBean", bundle))
        }
    }
}
