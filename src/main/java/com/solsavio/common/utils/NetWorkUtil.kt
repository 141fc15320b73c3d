/*
 * Reports whether the active network is connected; the result is false when the application
 * instance, the service or an active network is missing.
 */
package com.solsavio.common.utils

import android.content.Context
import android.net.ConnectivityManager
import com.solsavio.common.BaseApplication

/**
 * 网络状态
 */
object NetWorkUtil {
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val manager = BaseApplication.instance?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
