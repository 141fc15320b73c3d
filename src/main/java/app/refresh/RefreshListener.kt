/*
 * Maps swipe start and end to onRefreshStart and onRefreshEnd and drops the index, so implementers
 * write only those two methods.
 */
package app.refresh

import com.solsavio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout

/**
 * 下拉刷新监听
 */
interface RefreshListener : SwipeRefreshLayout.OnSwipeListener {
    override fun onSwipeEnd(index: Int) {
        onRefreshEnd()
    }

    override fun onSwipeStart(index: Int) {
        onRefreshStart()
    }

    fun onRefreshStart()
    fun onRefreshEnd()

}
