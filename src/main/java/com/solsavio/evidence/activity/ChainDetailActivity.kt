/*
 * Shows the attestation type and the preservation number of an AccessDetailModel passed in the
 * bundleBean extra.
 */
package com.solsavio.evidence.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseActivity
import com.solsavio.evidence.databinding.ActivityChainDetailBinding
import com.solsavio.evidence.model.AccessDetailModel

/**
 * 存证详情: 存证类型与保全号 (bundleBean 为 AccessDetailModel)
 */
@Route(path = "/evidence/ChainDetailActivity")
class ChainDetailActivity : BaseActivity<ActivityChainDetailBinding>() {

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("存证详情").build()
        // The safe cast yields null when the extra is missing or of another type, so the type text
        // stays empty and the number shows as an empty string after the label.
        val model = intent.getSerializableExtra("bundleBean") as? AccessDetailModel
        binding.tvType.text = model?.attestationTypeCN
        // The label text comes from the res module's string resources.
        binding.tvNo.text = "${getString(res.R.string.baoquan_number)}：${model?.no ?: ""}"
    }
}
