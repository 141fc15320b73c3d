/*
 * Failure feedback for requests and lists: a toast, or an empty layout that is found or created
 * inside a container.
 */
package com.solsavio.common.base.page

import android.view.View
import android.view.ViewGroup
import com.solsavio.base.utils.ToastUtil
import com.solsavio.common.BaseApplication
import com.solsavio.common.widget.empty.EmptyLayout

/**
 * 请求失败的提示
 */
fun doResponse(msg: String?) {
    val context = BaseApplication.instance
    // Shows nothing when the message is null or empty, or when the application instance is
    // missing.
    if (!msg.isNullOrEmpty() && context != null) {
        ToastUtil.show(msg, context)
    }
}

/**
 * 列表加载失败: 还没有数据时显示空布局, 否则只提示
 */
fun EmptyLayout?.setState(msg: String?, currentCount: Int) {
    // E.g. a first page failing with currentCount 0 shows the empty layout. A later page failing
    // with 20 items shown only toasts.
    if (currentCount == 0 && this != null) {
        visibility = View.VISIBLE
        showEmpty(-1, msg ?: "")
    } else {
        doResponse(msg)
    }
}

/**
 * 容器里的空布局, 没有则加一个
 */
fun ViewGroup.getEmptyView(): EmptyLayout {
    // Reuses the first direct child that is an EmptyLayout; otherwise adds a hidden, full-size one
    // as the last child.
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is EmptyLayout) {
            return child
        }
    }
    val emptyLayout = EmptyLayout(context)
    emptyLayout.visibility = View.GONE
    addView(emptyLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    return emptyLayout
}
