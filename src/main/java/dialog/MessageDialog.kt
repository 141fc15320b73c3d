/*
 * A chainable message dialog: create it, call setParams and setCallback in either order, then show
 * it. Each button dismisses the dialog before calling the callback. With no callback set, a tap
 * only dismisses. Closing the dialog by any other means calls neither onConfirm nor onCancel.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import callback.DialogCallback
import com.solsavio.common.R

/**
 * 消息框: 标题、内容、确定与取消
 */
class MessageDialog(context: Context) : Dialog(context) {
    private var callback: DialogCallback? = null

    init {
        setContentView(R.layout.dialog_message)
        // A transparent window background, so only the layout's own shape is drawn.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            callback?.onConfirm()
        }
        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            callback?.onCancel()
        }
    }

    fun setCallback(callback: DialogCallback): MessageDialog {
        this.callback = callback
        return this
    }

    /**
     * 取消文字为空时不显示取消按钮
     */
    @JvmOverloads
    fun setParams(title: String?, message: CharSequence?, confirm: String?, cancel: String? = null): MessageDialog {
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_message).text = message
        findViewById<TextView>(R.id.tv_confirm).text = confirm
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        tvCancel.text = cancel
        // A null or empty cancel hides the button, so setParams(title, message, "OK") gives a
        // dialog with only a confirm button.
        tvCancel.visibility = if (cancel.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    companion object {
        @JvmStatic
        fun create(context: Context?): MessageDialog {
            // A null context throws NullPointerException here.
            return MessageDialog(context!!)
        }
    }
}
