/*
 * Shows a page in the wev WebView: a missing pageTitle or webUrl extra becomes an empty string,
 * file choosing is handled by FileChooserChromeClient, and Back steps through the page history
 * before it closes the activity.
 */
package com.solsavio.home.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.widget.FileChooserChromeClient
import com.solsavio.home.databinding.ActivityWebBinding

/**
 * 网页: 标题为 pageTitle, 打开 webUrl
 */
@Route(path = "/home/WebActivity")
class WebActivity : BaseActivity<ActivityWebBinding>() {

    override fun initView() {
        super.initView()
        titleBuilder.setTitle(intent.getStringExtra("pageTitle") ?: "").build()
        binding.wev.webChromeClient = FileChooserChromeClient(binding.wev)
    }

    override fun initData() {
        super.initData()
        binding.wev.loadUrl(intent.getStringExtra("webUrl") ?: "")
    }

    override fun onBackPressed() {
        if (binding.wev.canGoBack()) {
            binding.wev.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        binding.wev.destroy()
        super.onDestroy()
    }
}
