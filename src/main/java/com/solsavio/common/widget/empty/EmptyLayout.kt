package com.solsavio.common.widget.empty

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solsavio.common.R

/**
 * @desc    空数据/错误提示布局，点击时回调刷新
 */
class EmptyLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val imageView = ImageView(context)
    private val textView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        textView.setTextColor(ContextCompat.getColor(context, R.color.gray_999999))
        textView.gravity = Gravity.CENTER
        addView(imageView)
        addView(textView)
        visibility = GONE
    }

    /**
     * 设置点击空布局的刷新回调
     */
    fun setOnEmptyRefreshListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }

    /**
     * 无数据，imgRes为-1时用默认图片，text为空时用默认文字
     */
    @JvmOverloads
    fun showEmpty(imgRes: Int = -1, text: String = "") {
        show(imgRes, text.ifEmpty { context.getString(R.string.empty_no_data) })
    }

    /**
     * 加载出错，imgRes为-1时用默认图片，text为空时用默认文字
     */
    fun showError(imgRes: Int, text: String) {
        show(imgRes, text.ifEmpty { context.getString(R.string.empty_load_error) })
    }

    private fun show(imgRes: Int, text: String) {
        imageView.setImageResource(if (imgRes == -1) R.drawable.ic_empty_default else imgRes)
        textView.text = text
        visibility = VISIBLE
    }
}
