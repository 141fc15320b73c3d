/*
 * Shows an approved enterprise certification passed in as the bundleBean extra: one text row per
 * company field, then for the licence and the letter a label row followed by an image loaded from
 * the stored object's URL.
 */
package com.solsavio.account.activity

import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityAuthInfoBinding
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.model.AuthModel
import com.solsavio.common.utils.file.oss.OssFactory

/**
 * 企业实名信息: 已通过的认证, 附营业执照与授权委托书
 */
@Route(path = "/account/CompanyActivity")
class CompanyActivity : BaseTitleActivity<ActivityAuthInfoBinding>() {

    override fun initView() {
        super.initView()
        // The cast is not nullable, so a missing extra, or one of another type, throws here.
        val model = intent.getSerializableExtra("bundleBean") as AuthModel
        addRows(
            binding, "企业名称" to model.enterpriseName, "统一信用代码" to model.enterpriseCode,
            "企业地址" to model.enterpriseAddress, "所属行业" to model.getIndustryResult(), "经办人" to model.userName
        )
        for ((label, key) in listOf("营业执照" to model.enterpriseLicense, "授权委托书" to model.enterpriseLetter)) {
            addRows(binding, label to "")
            val image = ImageView(this)
            // Each image is full width and 400 pixels high.
            binding.llContainer.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400))
            Thread {
                // The URL is worked out on a background thread and the image loads back on the UI
                // thread; a null key loads null.
                val url = key?.let { OssFactory.instance.objectUrl(it) }
                runOnUiThread { ImageLoader.instance.loadAny(image, url) }
            }.start()
        }
    }
}
