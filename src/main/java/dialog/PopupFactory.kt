/*
 * Shows a two-item list dialog and passes the index of the tapped row to the listener. The index
 * follows the array order, so reordering the items changes what 0 and 1 mean. Cancel only closes
 * the dialog, and with no listener set a tap does nothing further.
 */
package dialog

import android.app.AlertDialog
import android.content.Context
import listener.OnOptionSelectedListener

/**
 * 文件来源选择: 0 相册, 1 拍照
 */
class PopupFactory private constructor(private val context: Context) {
    private var listener: OnOptionSelectedListener? = null

    fun setListener(listener: OnOptionSelectedListener): PopupFactory {
        this.listener = listener
        return this
    }

    fun show() {
        AlertDialog.Builder(context)
            .setItems(arrayOf("从相册选择", "拍照")) { _, which -> listener?.onSelected(which) }
            .setNegativeButton("取消", null)
            .show()
    }

    companion object {
        /**
         * A null context throws at the !!.
         */
        @JvmStatic
        fun create(context: Context?): PopupFactory = PopupFactory(context!!)
    }
}
