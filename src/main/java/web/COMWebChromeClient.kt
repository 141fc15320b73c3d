/*
 * Copies the web view's load progress onto the bar it was built with.
 */
package web

import android.view.View
import android.widget.ProgressBar
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

/**
 * 加载进度显示在 progressBar 上, 加载完隐藏
 */
class COMWebChromeClient(private val progressBar: ProgressBar) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progressBar.progress = newProgress
        // The bar is shown below 100 and gone at 100 or more, so a later drop below 100 shows it
        // again.
        progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
    }
}
