/*
 * Process-wide location helper, built once and lazily through the companion; callers register
 * callbacks and then call start. A result or a stop call destroys the client and empties the list
 * before notifying. So every callback registered up to that point fires once and is then
 * forgotten.
 */
package com.solsavio.map.utils

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient

/**
 * 高德定位: 单次定位, 结果交给此前添加的回调后清空回调
 */
class LocationFactory private constructor() {
    private var client: AMapLocationClient? = null
    private val callbacks = mutableListOf<LocationCallback>()

    fun addCallback(callback: LocationCallback) {
        callbacks.add(callback)
    }

    /**
     * 开始定位
     */
    fun start(context: Context) {
        // Destroys any previous client without notifying anyone; callbacks registered for it stay
        // in the list and receive this new request's result.
        client?.onDestroy()
        client = AMapLocationClient(context.applicationContext).apply {
            setLocationListener { location -> deliver(location) }
            startLocation()
        }
    }

    /**
     * 停止定位, 尚在等待的回调收到 onReset
     */
    fun stop() {
        client?.onDestroy()
        client = null
        // Copying before clearing means a callback that registers again from inside its handler
        // lands in the empty list for the next round instead of being notified twice.
        val pending = callbacks.toList()
        callbacks.clear()
        pending.forEach { it.onReset() }
    }

    /**
     * 系统定位服务 (GPS 或网络) 已开启
     */
    fun checkLocationService(activity: Activity): Boolean {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    private fun deliver(location: AMapLocation) {
        client?.onDestroy()
        client = null
        val pending = callbacks.toList()
        callbacks.clear()
        // Any non-success error code becomes onFailed; the failing location object is not passed
        // on.
        pending.forEach { if (location.errorCode == AMapLocation.LOCATION_SUCCESS) it.onLocated(location) else it.onFailed() }
    }

    companion object {
        private val instance by lazy { LocationFactory() }

        @JvmStatic
        fun instance(): LocationFactory = instance
    }
}
