/*
 * Read-only view of an approved personal verification, built from the AuthModel passed as
 * bundleBean. The shared addRows helper adds one text row per field.
 */
package com.solsavio.account.activity

import android.graphics.Color
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityAuthInfoBinding
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.model.AuthModel

/**
 * 个人实名信息: 已通过的认证
 */
@Route(path = "/account/PersonActivity")
class PersonActivity : BaseTitleActivity<ActivityAuthInfoBinding>() {

    override fun initView() {
        super.initView()
        // Hard cast, so a missing or wrongly typed extra throws.
        val model = intent.getSerializableExtra("bundleBean") as AuthModel
        addRows(
            binding, "姓名" to model.userName, "身份证号" to model.idcard, "性别" to model.getSexResult(),
            "职业" to model.getJobResult(), "来源" to model.getUserSourceResult(), "认证方式" to model.getTypeResult()
        )
    }
}

/**
 * 逐行显示 名称：内容
 */
internal fun addRows(binding: ActivityAuthInfoBinding, vararg rows: Pair<String, String?>) {
    // Each pair becomes one white, padded TextView, appended in argument order; ("姓名", null) shows
    // "姓名：" with nothing after it. Rows are only ever added, so a second call would duplicate
    // them.
    for ((label, value) in rows) {
        val row = TextView(binding.root.context)
        row.text = "$label：${value ?: ""}"
        row.textSize = 15f
        row.setPadding(40, 30, 40, 30)
        row.setBackgroundColor(Color.WHITE)
        binding.llContainer.addView(row)
    }
}
