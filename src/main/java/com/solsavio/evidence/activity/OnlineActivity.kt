/*
 * Shows a full-screen web page, taken from the "webUrl" extra, inside a pull-to-refresh container.
 * The first data load and every pull both go through onScrollStart, which stops the refresh
 * animation and reloads the same address. initListener sets the page and progress clients and adds
 * a JavaScript bridge named "Android" that carries the "requestId" extra. onDestroy tears the
 * WebView down before the base class runs.
 */
package com.solsavio.evidence.activity

import android.app.Activity
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseActivity
import com.solsavio.evidence.databinding.ActivityOnlineBinding
import com.solsavio.evidence.utils.OnlineJavaScriptObject
import app.refresh.ScrollListener
import java.lang.ref.WeakReference
import web.COMWebChromeClient
import web.WebClient

/**
 * 在线接口
 */
@Route(path = "/evidence/OnlineActivity")
class OnlineActivity : BaseActivity<ActivityOnlineBinding>(), ScrollListener {
    /*
    参数
     */
    private val pageType by lazy { intent.getStringExtra("requestId") }  //信息
    private val webUrl by lazy { intent.getStringExtra("webUrl") } //地址


    override fun onScrollStart() {
        // The refresh spinner is stopped at once instead of waiting for the page to finish.
        binding.xRefresh.finishRefreshing()
        binding.wev.loadUrl(webUrl)

    }


    override fun initData() {
        super.initData()
        // The first load reuses the refresh handler, so the first load and later pulls follow the
        // same path.
        onScrollStart()
    }

    override fun initView() {
        super.initView()
        immersiveBar()
    }

    override fun onDestroy() {
        //销毁Webview
        binding.wev.run {
            clearHistory()
            clearCache(true)
            // A blank page replaces the current one before the view is detached and destroyed.
            loadUrl("about:blank")
            (binding.wev.parent as ViewGroup).removeView(this)
            destroy()
        }
        // The base teardown runs last so the binding is still usable during WebView cleanup.
        super.onDestroy()
    }

    override fun initListener() {
        super.initListener()
        binding.xRefresh.setOnRefreshListener(this)
        //JsWebview
        binding.wev.run {
            webViewClient = WebClient()
            webChromeClient = COMWebChromeClient(binding.pbWeb)
            // Page scripts reach this object as "Android". The activity is held only weakly, so
            // the bridge does not keep it alive, and a missing requestId becomes an empty string.
            addJavascriptInterface(
                OnlineJavaScriptObject(WeakReference<Activity>(this@OnlineActivity), pageType ?: ""),
                "Android"
            )
        }


    }
}
