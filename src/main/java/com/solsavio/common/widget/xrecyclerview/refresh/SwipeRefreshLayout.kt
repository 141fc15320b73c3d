/*
 * Extends androidx's SwipeRefreshLayout so that one OnSwipeListener hears both a pull starting a
 * refresh and finishRefreshing ending it, each time with index 0.
 */
package com.solsavio.common.widget.xrecyclerview.refresh

import android.content.Context
import android.util.AttributeSet

/**
 * @desc    下拉刷新布局，以OnSwipeListener回调开始与结束
 */
open class SwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs) {
    private var swipeListener: OnSwipeListener? = null

    /**
     * 设置下拉监听：手势松开后回调onSwipeStart，finishRefreshing时回调onSwipeEnd
     */
    fun setOnRefreshListener(listener: OnSwipeListener?) {
        swipeListener = listener
        // The parent calls its OnRefreshListener only for a user's pull. With a null listener the
        // wrapper does nothing and no end is reported.
        setOnRefreshListener(OnRefreshListener { listener?.onSwipeStart(0) })
    }

    /**
     * 结束刷新动画
     */
    fun finishRefreshing() {
        isRefreshing = false
        // Called on every finishRefreshing, even when no refresh was running.
        swipeListener?.onSwipeEnd(0)
    }

    /**
     * index为下拉的方向，目前只有顶部下拉（0）
     */
    interface OnSwipeListener {
        fun onSwipeStart(index: Int)
        fun onSwipeEnd(index: Int)
    }
}
