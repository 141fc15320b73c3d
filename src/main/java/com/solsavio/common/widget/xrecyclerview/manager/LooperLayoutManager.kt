package com.solsavio.common.widget.xrecyclerview.manager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.Recycler

/**
 * 水平方向首尾相接、循环滚动的LayoutManager
 */
class LooperLayoutManager : LayoutManager() {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun canScrollHorizontally(): Boolean {
        return true
    }

    /**
     * Children are placed left to right from x = 0, each starting at the previous right edge.
     * Widths 100 and 120 give spans 0–100 and 100–220.
     */
    override fun onLayoutChildren(recycler: Recycler?, state: RecyclerView.State?) {
        if (itemCount <= 0) return
        if (state != null && state.isPreLayout) return
        detachAndScrapAttachedViews(recycler!!)
        val itemCount = this.itemCount
        var offsetX = 0
        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            //处理新的位置View
            measureChildWithMargins(view, 0, 0)
            val width = getDecoratedMeasuredWidth(view)
            val height = getDecoratedMeasuredHeight(view)
            val nextOffsetX = offsetX + width
            //布局孩子
            layoutDecorated(
                view,
                offsetX,
                0,
                nextOffsetX,
                height
            )
            offsetX = nextOffsetX
            // The break comes after the child that crosses the width, so that partly visible child
            // is still laid out.
            if (offsetX > this.width) {
                break
            }
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: Recycler?, state: RecyclerView.State?
    ): Int {
        // For any dx with a neighbour, fillScroll returns dx unchanged, so scrolling never hits an
        // end stop and the list loops.
        val consumed = fillScroll(dx, recycler)
        if (consumed == 0) {
            return 0
        }
        // The children are shifted by -consumed, so a positive dx moves them left.
        offsetChildrenHorizontal(-consumed)
        //根据距离回收超出屏幕的View
        recycleInvisible(dx, recycler)
        return consumed
    }

    /**
     * @return 消费的距离
     */
    private fun fillScroll(dx: Int, recycler: Recycler?): Int {
        var fillChild: View?
        if (dx > 0) {
            //填充右边
            val lastVisibleChild = getChildAt(childCount - 1) ?: return 0
            var position = getPosition(lastVisibleChild)
            // At most one child is added per call, and only when the last child's right edge is
            // short of width.
            // The edge is taken where this scroll's shift by -dx leaves it.
            if (lastVisibleChild.right - dx < width) {
                //到底
                if (position == itemCount - 1) {
                    //从头开始填充
                    fillChild = recycler?.getViewForPosition(0)
                } else {
                    //找到下个位置
                    recycler?.getViewForPosition(++position).also { fillChild = it }
                }
                if (fillChild == null) {
                    return dx
                }
                addView(fillChild!!)
                //处理新的位置View
                measureChildWithMargins(fillChild!!, 0, 0)
                val width = getDecoratedMeasuredWidth(fillChild!!)
                val height = getDecoratedMeasuredHeight(fillChild!!)
                //左边的偏移量
                val offsetX = lastVisibleChild.right
                //布局孩子
                layoutDecorated(
                    fillChild!!,
                    offsetX,
                    0,
                    offsetX + width,
                    height
                )
            }
        } else {
            //填充左边  view进入屏幕
            val firstVisibleChild = getChildAt(0) ?: return 0
            var position = getPosition(firstVisibleChild)
            // A left edge at or past 0 leaves a gap on the left, so the previous position is
            // filled there.
            // The edge is taken where this scroll's shift by -dx leaves it.
            if (firstVisibleChild.left - dx >= 0) {
                //为0了
                if (position == 0) {
                    //到底
                    fillChild = recycler?.getViewForPosition(itemCount - 1)
                } else {
                    recycler?.getViewForPosition(--position).also { fillChild = it }
                }
                if (fillChild == null) {
                    return 0
                }
                //添加到第一个位置
                addView(fillChild!!, 0)
                //处理新的位置View
                measureChildWithMargins(fillChild!!, 0, 0)
                val width = getDecoratedMeasuredWidth(fillChild!!)
                val height = getDecoratedMeasuredHeight(fillChild!!)
                val offsetX = firstVisibleChild.left
                // The new child ends at the old first child's left edge. Left 0 and width 80 give
                // -80–0.
                layoutDecorated(
                    fillChild!!,
                    offsetX - width,
                    0,
                    offsetX,
                    height
                )
            }
        } //end if
        return dx
    }

    /**
     * 回收子View
     * 查看子View是否已经滚动到屏幕外，如果已经滚出屏幕外，需要进行回收
     *
     * @param dx       滚动的dx
     * @param recycler 回收对象
     */
    private fun recycleInvisible(dx: Int, recycler: Recycler?) {
        if (recycler == null) return
        val childCount = this.childCount
        for (i in childCount - 1 downTo 0) {
            val view = getChildAt(i) ?: continue
            // Only the edge the children move away from is checked: right < 0 when dx > 0, left >
            // width otherwise.
            if (dx > 0) {
                //拿右边的可视范围与RecyclerView x轴做比较
                val right = view.right
                if (right < 0) {
                    //超出回收
                    removeAndRecycleView(view, recycler)
                }
            } else {
                val left = view.left
                if (left > width) {
                    //超出回收
                    removeAndRecycleView(view, recycler)
                }
            }
        }
    }

}
