/*
 * Returning false keeps http and https loads inside the web view; any other URL goes out as an
 * ACTION_VIEW intent.
 */
package web

import android.content.Intent
import android.net.Uri
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 网页在本页打开; 其他协议 (tel:, 应用链接) 交给系统
 */
class WebClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false
        }
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            // no app handles this link
        }
        // Returns true even if no app took the link, so the web view never tries to load such a
        // URL itself.
        return true
    }
}
