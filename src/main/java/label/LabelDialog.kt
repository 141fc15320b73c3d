/*
 * Builds an alert dialog around an inflated label field. The positive button reads the field when
 * it is pressed and sends the trimmed text to the listener. Instances come only from create, and
 * setLabelListener returns the same instance, so calls can be chained before show.
 */
package label

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.solsavio.home.databinding.ViewDialogLabelBinding
import android.view.LayoutInflater
import listener.LabelSelectListener

/**
 * 修改取证标签: 输入标签, 确定后回调
 */
class LabelDialog private constructor(private val context: Context) {
    /**
     * Stays null until setLabelListener is called; until then the confirm button only closes the
     * dialog.
     */
    private var listener: LabelSelectListener? = null

    fun setLabelListener(listener: LabelSelectListener): LabelDialog {
        this.listener = listener
        return this
    }

    fun show(): AlertDialog {
        val binding = ViewDialogLabelBinding.inflate(LayoutInflater.from(context))
        return AlertDialog.Builder(context)
            .setTitle("取证标签")
            .setView(binding.root)
            .setPositiveButton("确定") { _, _ -> listener?.onLabelSelected(binding.tvLabel.text.toString().trim()) }
            .setNegativeButton("取消", null)
            .show()
    }

    companion object {
        @JvmStatic
        fun create(context: Context): LabelDialog = LabelDialog(context)
    }
}
