package com.solsavio.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 组合控件基类: 布局加载完或加入窗口时调用一次 drawView, 由子类加入自己的子视图
 */
abstract class SimpleViewGroup : LinearLayout {
    private var inflated = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 加入子视图; 以 onInflate() 判断是否首次
     */
    abstract fun drawView()

    /**
     * 首次调用返回 true, 之后返回 false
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
