/*
 * Open base with empty bodies, so a subclass overrides only the outcomes it needs; LocationFactory
 * calls at most one of them per registration.
 */
package com.solsavio.map.utils

import com.amap.api.location.AMapLocation

/**
 * 定位结果回调: 每次定位只回调一次
 */
open class LocationCallback {
    /** 定位被停止, 未得到结果 */
    open fun onReset() {
    }

    open fun onFailed() {
    }

    open fun onLocated(model: AMapLocation) {
    }
}
