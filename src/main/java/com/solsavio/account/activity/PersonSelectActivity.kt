/*
 * Chooser between photo-upload verification and face recognition, reusing a generic two-option
 * layout. Either choice opens the target screen and finishes this one.
 */
package com.solsavio.account.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityCertChoiceBinding
import com.solsavio.common.base.BaseTitleActivity

/**
 * 选择个人认证方式: 上传证件照 (人工审核) 或支付宝人脸识别
 */
@Route(path = "/account/PersonSelectActivity")
class PersonSelectActivity : BaseTitleActivity<ActivityCertChoiceBinding>() {

    override fun initView() {
        super.initView()
        binding.tvContent.text = "请选择认证方式"
        binding.tvFirst.text = "拍照上传实名认证"
        binding.tvSecond.text = "支付宝人脸识别认证"
    }

    override fun initListener() {
        super.initListener()
        // finish is called on navigate's return value, so this screen stays open when navigate
        // returns null.
        binding.tvFirst.setOnClickListener { navigate("/account/PersonSubmitActivity")?.finish() }
        binding.tvSecond.setOnClickListener { navigate("/certification/RecognitionActivity")?.finish() }
    }
}
