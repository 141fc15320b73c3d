/*
 * Reports only swipe starts, as onScrollStart. Swipe ends are ignored and the index is dropped.
 */
package app.refresh

import com.solsavio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout

/**
 * 滚动监听
 */
interface ScrollListener : SwipeRefreshLayout.OnSwipeListener {
    override fun onSwipeEnd(index: Int) {

    }

    override fun onSwipeStart(index: Int) {
        onScrollStart()
    }

    fun onScrollStart()
}
