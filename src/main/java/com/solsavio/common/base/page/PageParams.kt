/*
 * Builds a Bundle of typed extras and opens an ARouter path with it, optionally waiting for a
 * result.
 */
package com.solsavio.common.base.page

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

/**
 * 页面参数: 作为路由的 extras 传给目标页面
 */
class PageParams {
    val bundle = Bundle()

    fun append(key: String, value: Any?): PageParams {
        // Order matters: String and boxed Int, Long and Boolean are all Serializable, so they must
        // be matched before the Serializable branch to keep their typed puts. A null value removes
        // the key.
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
         * 按路由打开页面; 未注册的路径由路由按丢失处理, 不会抛出.
         * 参数含 requestCode 且从页面打开时, 等待目标页面返回结果
         */
        @JvmStatic
        fun navigate(context: android.content.Context, path: String, params: PageParams?) {
            val postcard = ARouter.getInstance().build(path).with(params?.bundle)
            // Bundle.getInt only reads an Int entry, so requestCode must be appended as an Int. A
            // Long or String value yields -1, and then no result is awaited.
            val requestCode = params?.bundle?.getInt("requestCode", -1) ?: -1
            if (context is Activity && requestCode >= 0) {
                postcard.navigation(context, requestCode)
            } else {
                postcard.navigation(context)
            }
        }
    }
}
