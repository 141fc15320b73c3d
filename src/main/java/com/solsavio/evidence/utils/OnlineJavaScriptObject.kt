/*
 * Bridges a web page to the app: the page reads the account token through getToken, and
 * onCaptured, which can arrive off the main thread, posts to the main looper to broadcast
 * APP_ONLINE_UPDATE with evidenceKind and to finish the activity if it still exists.
 */
package com.solsavio.evidence.utils

import android.app.Activity
import android.os.Looper
import android.webkit.JavascriptInterface
import com.solsavio.base.utils.MainHandler
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.utils.helper.AccountHelper
import java.lang.ref.WeakReference

/**
 * 在线取证网页的 JS 接口 (window.Android): 网页取登录凭证提交取证, 取证完成后刷新该类列表并关闭页面
 */
class OnlineJavaScriptObject(private val activityReference: WeakReference<Activity>, private val evidenceKind: String) {

    @JavascriptInterface
    fun getToken(): String = AccountHelper.getToken() ?: ""

    @JavascriptInterface
    fun onCaptured(attNo: String?) {
        MainHandler(Looper.getMainLooper()).post {
            RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_ONLINE_UPDATE", evidenceKind))
            // The weak reference does not keep the activity alive; if the activity has already
            // been collected, only the event is posted.
            activityReference.get()?.finish()
        }
    }
}
