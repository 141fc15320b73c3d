/*
 * Loads the platform fade-in animation for content entering a page.
 */
package com.solsavio.base.utils

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils

object AnimationUtil {
    /**
     * 页面内容进入时的淡入动画
     */
    @JvmStatic
    fun loadEnterAnimation(context: Context): Animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
}
