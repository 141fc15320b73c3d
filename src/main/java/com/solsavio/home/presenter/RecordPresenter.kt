/*
 * Prepares and starts an audio evidence recording. checkLocation requests location, microphone and
 * storage permissions, then either starts a one-shot fix through the shared LocationFactory or
 * reports a null location. startRecord will not proceed without a fix. Otherwise it fetches the
 * server time and passes it to the view as the start timestamp.
 */
package com.solsavio.home.presenter

import app.subscriber.ApiResponseSubscriber
import com.amap.api.location.AMapLocation
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.home.subscribe.HomeSubscribe
import com.solsavio.map.utils.LocationCallback
import com.solsavio.map.utils.LocationFactory
import com.yanzhenjie.permission.Permission
import contract.RecordContract
import permission.PermissionCallback
import permission.PermissionRequest

/**
 * 录音取证: 申请定位与麦克风权限后定位, 开始时以服务器时间为取证开始时间
 */
class RecordPresenter : RecordContract.Presenter() {

    /**
     * @param auto 进入页面时自动检查, 此时定位服务未开启不提示
     */
    override fun checkLocation(auto: Boolean) {
        PermissionRequest.with(activity).setOnPermissionCallBack(object : PermissionCallback {
            override fun onResult(isGranted: Boolean) {
                // When the callback reports not granted, nothing further happens, not even an
                // onLocation call.
                if (!isGranted) {
                    return
                }
                if (LocationFactory.instance().checkLocationService(activity!!)) {
                    startLocation()
                } else {
                    if (!auto) {
                        loadingView?.showToast("请开启定位服务")
                    }
                    // Null is reported even when auto suppresses the toast.
                    loadingView?.onLocation(null)
                }
            }
        }).requestPermissions(Permission.Group.LOCATION, Permission.Group.MICROPHONE, Permission.Group.STORAGE)
    }

    override fun startLocation() {
        // Each call registers a new callback, and LocationFactory clears callbacks only after a
        // delivery, so callbacks from repeated calls made before a result all receive that same
        // result.
        LocationFactory.instance().addCallback(object : LocationCallback() {
            override fun onFailed() {
                loadingView?.onLocation(null)
            }

            override fun onLocated(model: AMapLocation) {
                loadingView?.onLocation(model)
            }
        })
        // start destroys any client already running, so only the latest request produces a result.
        LocationFactory.instance().start(context!!)
    }

    /**
     * 未定位时重新定位; 已定位则同步服务器时间后开始录音
     */
    override fun startRecord(hasLocation: Boolean) {
        if (!hasLocation) {
            loadingView?.showToast("定位失败，正在重新获取地址信息")
            // Retries location instead of recording; start must be pressed again once a fix
            // arrives.
            startLocation()
            return
        }
        addDisposable(HomeSubscribe.syncTime()
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<Long>() {
                override fun onStart() {
                    super.onStart()
                    loadingView?.showLoading()
                }

                override fun onFailure(throwable: Throwable?, message: String?) {
                    doResponse(message)
                }

                override fun onComplete() {
                    super.onComplete()
                    loadingView?.hideLoading()
                }

                override fun onSuccess(data: Long?) {
                    // A null body becomes 0, so the view receives 0 as the start time rather than
                    // null.
                    loadingView?.onRecordStart(data ?: 0)
                }
            }))
    }
}
