/*
 * Lets the user pick screenshots taken during a recording and submits a site evidence record. The
 * record holds the file metadata, GPS, formatted timestamps, device id and the path of either the
 * zip or the source file. Loading shows when the request starts and hides when it completes. Only
 * a successful submit starts the upload to object storage, using the returned attestationId, and
 * then closes the activity with result 10000.
 */
package com.solsavio.evidence.presenter

import album.AlbumHelper
import app.base.BasePresenter
import app.base.LoadingView
import app.subscriber.ApiResponseSubscriber
import com.solsavio.base.utils.DateFormatter
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.FileInfoModel
import com.solsavio.common.model.HashModel
import com.solsavio.common.subscribe.CommonSubscribe
import com.solsavio.common.utils.file.oss.OssFactory
import config.AppStorage
import java.io.File

/**
 * 证据提交: 添加截图, 提交现场取证记录并开始上传文件
 */
class EvidenceSubmitPresenter : BasePresenter<LoadingView>() {

    /**
     * 从相册添加录制期间 (startTime 至 endTime) 的截图
     */
    fun pickPictures(listener: AlbumHelper.AlbumPickListener, startTime: Long, endTime: Long) {
        AlbumHelper.with(activity).setPickListener(listener, startTime, endTime).openAlbum()
    }

    /**
     * 提交记录; 成功后上传证据文件 (有截图时为压缩包) 并关闭页面
     */
    fun submitEvidence(model: FileInfoModel) {
        // A zip path takes precedence over the source path, and isZip follows from it. Both the
        // record and the upload use the same flag.
        val isZip = model.zipPath != null
        val path = model.zipPath ?: model.sourcePath ?: ""
        // fileSize is read from disk at submit time; File.length gives 0 for a file that does not
        // exist.
        val params = HttpParams()
            .append("evidenceType", model.fileType)
            .append("fileName", model.fileName)
            .append("fileLabel", model.label)
            .append("fileSize", File(path).length())
            .append("evidenceLocation", model.address)
            .append("evidenceGpsLatitude", model.lat)
            .append("evidenceGpsLongitude", model.lng)
            .append("evidenceStartTime", DateFormatter.format(TIME, model.startTime))
            .append("evidenceEndTime", DateFormatter.format(TIME, model.endTime))
            .append("duration", model.timerCount)
            .append("submitTime", DateFormatter.format(TIME, System.currentTimeMillis()))
            .append("channelEvidenceNo", model.channelEvidenceNo)
            .append("evidenceDeviceId", AppStorage.deviceId)
            .append("sourcePath", path)
            .append("isZip", isZip)
        addDisposable(CommonSubscribe.submitAttestationSite(params.params())
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<HashModel>() {
                override fun onStart() {
                    super.onStart()
                    // Loading shows at subscription start and is hidden in onComplete.
                    loadingView?.showLoading()
                }

                override fun onFailure(throwable: Throwable?, message: String?) {
                    doResponse(message)
                }

                override fun onComplete() {
                    super.onComplete()
                    loadingView?.hideLoading()
                }

                override fun onSuccess(data: HashModel?) {
                    // Uploads the same path that was measured and recorded, tagged with the
                    // server's attestationId and the file type.
                    OssFactory.instance.upload(path, data?.attestationId ?: "", model.fileType ?: "", false, isZip)
                    loadingView?.showToast("提交成功")
                    // The caller receives result code 10000 before the activity finishes.
                    activity?.setResult(10000)
                    activity?.finish()
                }
            }))
    }

    companion object {
        /**
         * Pattern with a 24-hour clock, shared by the start, end and submit timestamps.
         */
        private const val TIME = "yyyy-MM-dd HH:mm:ss"
    }
}
