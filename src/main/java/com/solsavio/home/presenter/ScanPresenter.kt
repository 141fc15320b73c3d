/*
 * Lets the user pick an image from the album, decodes a QR code from it, and acts on the text it
 * finds. scan first asks for camera and storage permission, then opens the album. Decoding runs on
 * a worker thread, and the result is posted back to the main looper. handleScanResult then routes
 * the text by pageType. Page type "1" accepts only evidence deep links that belong to the current
 * user. Other pages open web URLs directly, and treat any other text as JSON whose id is looked up
 * through queryScanById. All feedback goes through loadingView, activity and context from the base
 * presenter.
 */
package com.solsavio.home.presenter

import album.AlbumCallback
import album.AlbumHelper
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.util.Patterns
import app.subscriber.ApiResponseSubscriber
import com.solsavio.base.utils.LogUtil
import com.solsavio.base.utils.MainHandler
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.utils.openUrl
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.home.model.ScanResult
import com.solsavio.home.subscribe.HomeSubscribe
import com.google.gson.Gson
import contract.ScanContract
import permission.PermissionCallback
import permission.PermissionRequest
import com.yanzhenjie.permission.Permission
import qrcode.QrCodeDecoder

class ScanPresenter : ScanContract.Presenter() {
    override fun scan(pageType: String) {
        // The album opens only when permission is granted; a denial produces no view call at all.
        PermissionRequest.with(activity).setOnPermissionCallBack(
            object : PermissionCallback {
                override fun onResult(grant: Boolean) {
                    if (grant) {
                        AlbumHelper.with(activity).setAlbumCallback(object : AlbumCallback {
                            override fun onAlbum(albumPath: String?) {
                                if (albumPath != null) {
                                    //开始解析
                                    loadingView?.showLoading()
                                    // Decoding reads and processes an image file, so it runs off
                                    // the main thread; the view may only be touched on the main
                                    // looper, hence the post below.
                                    Thread {
                                        val result = QrCodeDecoder.decode(albumPath)
                                        MainHandler(Looper.getMainLooper()).post {
                                            loadingView?.hideLoading()
                                            // The decoder returning null and returning an empty
                                            // string are both reported as not recognized.
                                            if (!result.isNullOrEmpty()) {
                                                handleScanResult(pageType, result)
                                            } else {
                                                loadingView?.onQrNotRecognized()
                                            }
                                        }
                                    }.start()
                                } else {
                                    loadingView?.onQrNotRecognized()
                                }
                            }
                        }).openAlbum()
                    }
                }
            }).requestPermissions(
            Permission.Group.CAMERA,
            Permission.Group.STORAGE
        )
    }

    override fun handleScanResult(pageType: String, result: String) {
        LogUtil.d("ScanPresenter", " \n扫码结果:$result")
        // For page type "1", text without the evidence prefix leads to no view call at all.
        if (pageType == "1") {
            // 链接格式：baoquan://online/evidence?evidenceType=xxx&evidenceId=xxx&expiredTime=xxx&openUserId=xxx
            if (result.startsWith("baoquan://online/evidence?")) {
                try {
                    val uri = Uri.parse(result)
                    
                    // openUserId 必传，需要校验是否与当前用户 openUserId 一致
                    val openUserId = uri.getQueryParameter("openUserId")
                    if (openUserId == null) {
                        loadingView?.showToast("扫码结果解析失败: openUserId参数缺失")
                        return
                    }
                    
                    // 校验 openUserId 是否与当前用户一致
                    val currentOpenUserId = AccountHelper.openUserId()
                    // A null current openUserId skips this check, so any link passes. With current
                    // "a" and link "b", a toast is shown and nothing else happens.
                    if (currentOpenUserId != null && currentOpenUserId != openUserId) {
                        loadingView?.showToast("扫码结果解析失败: openUserId与当前用户不匹配")
                        return
                    }
                    
                    // 提取所有参数
                    val evidenceType = uri.getQueryParameter("evidenceType")
                    val evidenceId = uri.getQueryParameter("evidenceId")
                    val expiredTime = uri.getQueryParameter("expiredTime")
                    
                    // All three parameters must be present before navigating; the log below runs
                    // whether or not a toast was shown.
                    if (evidenceType != null && evidenceId != null && expiredTime != null) {
                        loadingView?.toEvidence(evidenceType, evidenceId, expiredTime)
                    } else {
                        loadingView?.showToast("扫码结果解析失败: 参数缺失")
                    }
                    LogUtil.d("ScanPresenter", "扫码结果: evidenceType=$evidenceType, evidenceId=$evidenceId, expiredTime=$expiredTime")
                } catch (e: Exception) {
                    // Any exception from the parsing block becomes a toast with its message, not a
                    // not-recognized callback.
                    loadingView?.showToast("扫码结果解析异常: ${e.message}")
                }
            }
        } else {
            // WEB_URL must match the whole text; a match hands the URL to openUrl and closes the
            // scanning screen.
            if (Patterns.WEB_URL.matcher(result).matches()) {
                //openUrl
                context?.let { it.openUrl(result) }
                activity?.finish()
            } else {
                try {
                    // Text that is not a URL must parse as a ScanResult; a parse exception, or a
                    // null result from Gson, is caught and reported as not recognized.
                    val scanResult = Gson().fromJson(result, ScanResult::class.java)
                    queryScanById(scanResult.id)
                } catch (e: Exception) {
                    loadingView?.onQrNotRecognized()
                }
            }
        }
    }

    fun queryScanById(id: String?) {
        // Catches both a null id and an empty id before any request is made.
        if(TextUtils.isEmpty(id)){
            loadingView?.onQrNotRecognized()
            return
        }
        addDisposable(
            HomeSubscribe.queryScan(HttpParams().append("id", id).params())
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<Any>() {
                    // Loading is shown when the request starts and hidden in onComplete.
                    override fun onStart() {
                        super.onStart()
                        loadingView?.showLoading()
                    }

                    override fun onFailure(e: Throwable?, model: String?) {
                        super.onFailure(e, model)
                        // On failure, doResponse receives the model string that the subscriber
                        // passes in.
                        doResponse(model)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        loadingView?.hideLoading()
                    }

                    override fun onSuccess(model: Any?) {
                        super.onSuccess(model)
                        // A successful query only closes the screen; the returned model is not
                        // used.
                        activity?.finish()
                    }
                })
        )
    }
}
