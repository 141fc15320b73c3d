/*
 * Sets the keep-screen-on flag on the activity's window; nothing here clears it again.
 */
package com.solsavio.common.utils

import android.app.Activity
import android.view.WindowManager

object ScreenHelper {
    /**
     * 页面显示期间屏幕保持常亮
     */
    @JvmStatic
    fun keepScreenOn(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
