/*
 * Lists the view-side calls a presenter makes: show and hide a loading state, show a toast, and
 * open a route, getting back the current screen so the caller can close it.
 */
package app.base

import android.app.Activity
import com.solsavio.common.base.page.PageParams

/**
 * @desc    V层基类: I层回调界面的方法
 */
interface LoadingView {
    fun showLoading()

    fun hideLoading()

    fun showToast(msg: String?)

    /**
     * 打开路由页面, 返回当前页面以便调用方关闭它
     */
    fun navigate(path: String, params: PageParams? = null): Activity?
}
