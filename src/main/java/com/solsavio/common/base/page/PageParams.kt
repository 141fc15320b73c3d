package com.solsavio.common.base.page

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

/**
 * 页面参数: 作为路由的 extras 传给目标页面
 */
class PageParams {
    val bundle = Bundle()

    fun append(key: String, value: Any?): PageParams {
        when (value) {
            null -> bundle.remove(key)
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> bundle.putString(key, value.toString())
        }
        return this
    }

    companion object {
        /**
         * 按路由打开页面; 未注册的路径由路由按丢失处理, 不会抛出
         */
        @JvmStatic
        fun navigate(context: android.content.Context, path: String, params: PageParams?) {
            ARouter.getInstance().build(path).with(params?.bundle).navigation(context)
        }
    }
}
