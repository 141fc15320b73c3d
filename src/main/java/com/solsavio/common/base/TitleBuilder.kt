/*
 * Fluent helper over a bar view that must contain iv_back, tv_title and iv_right. Each setter
 * changes one child view and returns the builder. build() makes the bar visible, so a chain
 * normally ends with it, as BaseTitleActivity does.
 */
package com.solsavio.common.base

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.solsavio.common.R

/**
 * 标题栏: 返回键关闭页面, 标题, 右侧图标
 */
class TitleBuilder(private val activity: Activity, private val titleBar: View) {
    private val ivBack: ImageView = titleBar.findViewById(R.id.iv_back)
    private val tvTitle: TextView = titleBar.findViewById(R.id.tv_title)
    private val ivRight: ImageView = titleBar.findViewById(R.id.iv_right)

    init {
        // Wired once in the constructor, so setLeftIcon only changes the look and keeps this
        // action.
        ivBack.setOnClickListener { activity.finish() }
    }

    fun setTitle(title: String): TitleBuilder {
        tvTitle.text = title
        return this
    }

    fun setTitleColor(@ColorInt color: Int): TitleBuilder {
        tvTitle.setTextColor(color)
        return this
    }

    fun setLeftIcon(@DrawableRes resId: Int): TitleBuilder {
        ivBack.setImageResource(resId)
        return this
    }

    fun hideBack(): TitleBuilder {
        ivBack.visibility = View.GONE
        return this
    }

    fun setRightImage(@DrawableRes resId: Int): TitleBuilder {
        ivRight.setImageResource(resId)
        // Setting an image also shows the icon; calling setRightImageListener alone does not.
        ivRight.visibility = View.VISIBLE
        return this
    }

    fun setRightImageListener(listener: (View) -> Unit): TitleBuilder {
        ivRight.setOnClickListener(listener)
        return this
    }

    /** 透明标题栏, 白色文字 */
    fun setTransparentStyle(): TitleBuilder {
        titleBar.setBackgroundColor(Color.TRANSPARENT)
        // Overrides any earlier setTitleColor, so call setTitleColor afterwards to keep a custom
        // color.
        tvTitle.setTextColor(Color.WHITE)
        return this
    }

    /** 状态栏文字: true 深色, false 浅色 */
    fun setStatusBarDark(dark: Boolean): TitleBuilder {
        val decor = activity.window.decorView
        // Same bit as ImmersiveBar.setLight: true sets it for dark text, false clears it, and
        // other flags stay untouched.
        decor.systemUiVisibility = if (dark) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        return this
    }

    fun build(): TitleBuilder {
        titleBar.visibility = View.VISIBLE
        return this
    }
}
