/*
 * Frame that stacks a pull-to-refresh layout wrapping a RecyclerView, with a public empty-state
 * layout above both. setAdapter sets up an evenly spaced grid. The refresh calls and the refresh
 * listener go through to the refresh layout. setOnLoadMoreListener reports a downward scroll that
 * reaches the end of the list.
 */
package com.solsavio.common.widget.xrecyclerview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solsavio.common.widget.empty.EmptyLayout
import com.solsavio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout
import com.solsavio.common.widget.xrecyclerview.refresh.XSwipeRefreshLayout

/**
 * @desc    带下拉刷新与空布局的RecyclerView
 */
class XRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val refreshLayout = XSwipeRefreshLayout(context)
    private val recyclerView = RecyclerView(context)
    val emptyView = EmptyLayout(context)

    init {
        refreshLayout.addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(refreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added last, so the frame draws it over the list and it covers the list whenever it is
        // visible.
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * 设置适配器：spanCount列的网格，列间距hSpace、行间距vSpace（px）
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>, spanCount: Int, hSpace: Int, vSpace: Int) {
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                // With GridLayoutManager's default of one cell per item, the adapter position
                // modulo spanCount is the item's column.
                val column = position % spanCount
                // Each column gives up the same width, so the cells stay equal.
                outRect.left = column * hSpace / spanCount
                // For 3 columns and hSpace 30, the left offsets are 0, 10 and 20 and the right
                // offsets are 20, 10 and 0. Every cell loses 20, and each gap between neighbours
                // (one cell's right offset plus the next cell's left offset) is 30.
                outRect.right = hSpace - (column + 1) * hSpace / spanCount
                // Only items after the first row get a top offset, so vSpace separates rows
                // without adding space above the list.
                if (position >= spanCount) outRect.top = vSpace
            }
        })
        recyclerView.adapter = adapter
    }

    /**
     * 显示刷新动画（不回调监听）
     */
    fun refresh() {
        refreshLayout.isRefreshing = true
    }

    /**
     * 结束刷新动画
     */
    fun finishRefreshing() {
        // This also tells the swipe listener that the refresh ended.
        refreshLayout.finishRefreshing()
    }

    /**
     * 滑到底部时回调 (加载下一页)
     */
    fun setOnLoadMoreListener(listener: () -> Unit) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // A dy above 0 limits this to downward scrolls, and canScrollVertically(1) being
                // false means no more content lies below.
                if (dy > 0 && !view.canScrollVertically(1)) listener()
            }
        })
    }

    /**
     * 设置下拉刷新监听
     */
    fun setOnRefreshListener(listener: SwipeRefreshLayout.OnSwipeListener?) {
        // The listener hears both the start of a user's pull and each finishRefreshing.
        refreshLayout.setOnRefreshListener(listener)
    }
}
