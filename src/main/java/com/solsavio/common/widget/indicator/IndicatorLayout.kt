package com.solsavio.common.widget.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solsavio.common.R

/**
 * 页签指示器: 一行等宽标签, 选中的标签高亮; 点击回调位置, 随 ViewPager 翻页同步
 */
class IndicatorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var listener: ((Int) -> Unit)? = null
    private var current = 0

    fun setIndicatorData(titles: List<String>) {
        removeAllViews()
        titles.forEachIndexed { index, title ->
            val tab = TextView(context)
            tab.text = title
            tab.gravity = Gravity.CENTER
            tab.setPadding(0, 24, 0, 24)
            tab.setOnClickListener {
                setCurrentItem(index)
                listener?.invoke(index)
            }
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        setCurrentItem(current.coerceAtMost(titles.size - 1).coerceAtLeast(0))
    }

    /** 第一个标签 */
    val titleView: TextView?
        get() = getChildAt(0) as? TextView

    fun setCurrentItem(position: Int) {
        current = position
        for (i in 0 until childCount) {
            val color = if (i == position) R.color.blue_3d81f2 else R.color.grey_858b9c
            (getChildAt(i) as TextView).setTextColor(ContextCompat.getColor(context, color))
        }
    }

    fun setOnIndicatorListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    fun onPageSelected(position: Int) {
        setCurrentItem(position)
    }

    fun onPageScrollStateChanged(state: Int) {
    }
}
