/*
 * Scales a design-draft length to pixels: the value times the screen width over 750, plus 0.5,
 * then truncated; e.g. 375 on a 1080-pixel-wide screen gives 540.
 */
package com.priromex.albumcamerarecorder.album.utils

import android.content.Context

/**
 * 按设计稿换算尺寸: 设计稿宽 750 单位, 对应屏幕宽度
 */
object AutoSizeUtils {
    private const val DESIGN_WIDTH = 750f

    @JvmStatic
    fun mm2px(context: Context, value: Float): Int {
        return (value * context.resources.displayMetrics.widthPixels / DESIGN_WIDTH + 0.5f).toInt()
    }
}
