/*
 * Turns swipe callbacks into a load-more signal: each swipe end calls onLoadEnd, and swipe starts
 * are ignored.
 */
package app.refresh

import com.solsavio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout

/**
 * 加载更多监听
 */
interface LoadListener : SwipeRefreshLayout.OnSwipeListener {
    override fun onSwipeEnd(index: Int) {
        onLoadEnd()
    }

    override fun onSwipeStart(index: Int) {

    }

    fun onLoadEnd()
}
