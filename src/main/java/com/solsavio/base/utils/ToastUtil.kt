/*
 * Shows a short toast through the application context rather than the caller's.
 */
package com.solsavio.base.utils

import android.content.Context
import android.widget.Toast

object ToastUtil {
    @JvmStatic
    fun show(msg: String?, context: Context) {
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }
}
