/*
 * Calls drawView after both finishing inflation and attaching to a window, so drawView can run
 * more than once. onInflate returns true only on its first call, which lets drawView add its
 * children once.
 */
package com.solsavio.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 组合控件基类: 布局加载完或加入窗口时调用 drawView 添加子控件, onInflate 保证只添加一次
 */
abstract class SimpleViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set by the first onInflate and never reset, so onInflate returns false even after the view
     * is detached and attached again.
     */
    private var inflated = false

    abstract fun drawView()

    /**
     * 第一次调用返回 true, 之后返回 false
     */
    fun onInflate(): Boolean {
        if (inflated) {
            return false
        }
        inflated = true
        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        drawView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        drawView()
    }
}
