package com.solsavio.common.base

import androidx.viewbinding.ViewBinding

/**
 * @desc    带标题栏的页面: 标题取页面的 label, 子类可用 titleBuilder 改写
 */
abstract class BaseTitleActivity<VB : ViewBinding> : BaseActivity<VB>() {
    override fun initView() {
        super.initView()
        titleBuilder.setTitle(title?.toString() ?: "").build()
    }
}
