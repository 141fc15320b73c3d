/*
 * A loading dialog with a transparent window that the user cannot cancel. Calling setMessage or
 * setProgress makes its text line visible.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.solsavio.common.R

/**
 * 加载框: 转圈与可选的文字
 */
class ProgressDialog(context: Context) : Dialog(context) {

    init {
        setContentView(R.layout.dialog_progress)
        // Back presses and outside taps cannot close it, so the caller has to dismiss it.
        setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private var message = ""

    fun setMessage(message: String): ProgressDialog {
        this.message = message
        val tvMessage = findViewById<TextView>(R.id.tv_message)
        tvMessage.text = message
        tvMessage.visibility = View.VISIBLE
        return this
    }

    /**
     * 下载进度: 文字后显示百分比
     */
    fun setProgress(progress: Int) {
        val tvMessage = findViewById<TextView>(R.id.tv_message)
        // Appends the percentage to the last setMessage text. For example, "Downloading" with 42
        // shows "Downloading 42%".
        tvMessage.text = "$message $progress%"
        tvMessage.visibility = View.VISIBLE
    }
}
