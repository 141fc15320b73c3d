/*
 * The window is changed in the constructor itself, so merely creating one alters it. setLight
 * returns the same instance for chaining.
 */
package com.solsavio.common.base

import android.graphics.Color
import android.view.View
import android.view.Window

/**
 * 沉浸式状态栏: 页面内容延伸到透明的状态栏下
 */
class ImmersiveBar(private val window: Window) {
    init {
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * @param light 浅色背景: 状态栏用深色文字
     */
    fun setLight(light: Boolean): ImmersiveBar {
        val flags = window.decorView.systemUiVisibility
        // Only the light-status-bar bit changes; every other visibility flag is kept.
        window.decorView.systemUiVisibility =
            if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        return this
    }
}
