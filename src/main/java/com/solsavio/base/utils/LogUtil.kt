/*
 * Passes debug messages straight to android.util.Log.d.
 */
package com.solsavio.base.utils

import android.util.Log

object LogUtil {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
