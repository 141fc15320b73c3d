/*
 * Handles locating and starting a recording for a video capture screen. locate shows a progress
 * dialog, starts a 10-second timer and registers a LocationFactory callback. Whichever of the two
 * fires first hides the dialog and reports the result, and each callback cancels the timer.
 * onLocationResult opens the map with a fix, or retries when location service is available.
 * startRecord checks free space, syncs time with the server, and then starts the countdown.
 */
package com.solsavio.home.presenter

import android.os.Looper
import app.subscriber.ApiResponseSubscriber
import com.amap.api.location.AMapLocation
import com.solsavio.base.utils.MainHandler
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.home.subscribe.HomeSubscribe
import com.solsavio.map.utils.LocationCallback
import com.solsavio.map.utils.LocationFactory
import com.solsavio.media.utils.MediaFileUtil
import contract.LocationContract
import dialog.ProgressDialog
import java.util.Timer
import java.util.TimerTask

class VideoTapPresenter : LocationContract.Presenter() {
    /**
     * Lazy, so context is read at the first locate rather than at construction; a null context at
     * that point throws.
     */
    private val locDialog: ProgressDialog by lazy {
        ProgressDialog(context!!).setMessage("定位中......")
    }

    override fun locate(auto: Boolean) {
        locDialog.show()
        // 超时仍在定位则关闭弹框并回传空结果
        val timer = Timer()
        // The task fires after 10,000 ms on the timer's own thread and posts to the main looper.
        // The isShowing check turns it into a no-op once a callback has already hidden the dialog.
        timer.schedule(object : TimerTask() {
            override fun run() {
                MainHandler(Looper.getMainLooper()).post {
                    if (locDialog.isShowing) {
                        locDialog.hide()
                        loadingView?.showLocation(null)
                    }
                }
            }
        }, 10 * 1000L)


        // Each locate call adds a new callback to the shared LocationFactory instance.
        LocationFactory.instance().addCallback(object : LocationCallback() {
            override fun onReset() {
                super.onReset()
                timer.cancel()
                locDialog.hide()
                // auto suppresses the reset toast; a reset never calls showLocation.
                if (!auto) {
                    loadingView?.showToast("已为您重置定位")
                }
            }

            override fun onFailed() {
                super.onFailed()
                timer.cancel()
                locDialog.hide()
                loadingView?.showLocation(null)
            }

            override fun onLocated(model: AMapLocation) {
                super.onLocated(model)
                timer.cancel()
                locDialog.hide()
                loadingView?.showLocation(model)
            }
        })
    }

    override fun onLocationResult(location: AMapLocation?) {
        if (location != null) {
            // A fix is passed as "bundleBean" with request code 10003 to the map route.
            loadingView?.navigate(
                "/map/MapActivity",
                PageParams().append("bundleBean", location).append("requestCode", 10003)
            )
        } else {
            // A retry happens only when checkLocationService returns true; otherwise nothing
            // further is shown here.
            if (LocationFactory.instance().checkLocationService(activity!!)) {
                loadingView?.showToast("定位失败，正在重新获取地址信息")
                locate()
            }
        }
    }


    override fun startRecord(record: Boolean) {
        if (record) {
            //判断空间是否足够
            if (!MediaFileUtil.hasFreeSpace(context!!, 5 * 1024L)) {
                loadingView?.showToast("存储空间不足，无法录制")
                return
            }
            // The start time measures how long the time sync takes before it fails.
            val start = System.currentTimeMillis()
            addDisposable(
                HomeSubscribe.syncTime()
                    .compose(RxSchedulers.ioMain())
                    .subscribeWith(object : ApiResponseSubscriber<Long>() {
                        override fun onStart() {
                            super.onStart()
                            loadingView?.showLoading()
                        }

                        override fun onFailure(e: Throwable?, model: String?) {
                            super.onFailure(e, model)
                            // A failure arriving 60,000 ms or more after start shows a fixed
                            // network message instead of the server's model; for example, a
                            // failure at 75 s shows the fixed text.
                            if (System.currentTimeMillis() - start >= 60 * 1000) {
                                doResponse("由于您的网络问题，导致同步时间失败，请到网络比较好的地方后，再进行取证")
                            } else {
                                doResponse(model)
                            }
                        }

                        override fun onComplete() {
                            super.onComplete()
                            loadingView?.hideLoading()
                        }

                        override fun onSuccess(model: Long?) {
                            super.onSuccess(model)
                            // A null server time falls back to 0 for the countdown.
                            loadingView?.showCountdown(model ?: 0)
                        }
                    })
            )

        } else {
            onLocationResult()
        }
    }
}
