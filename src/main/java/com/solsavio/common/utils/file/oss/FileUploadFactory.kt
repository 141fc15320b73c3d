/*
 * Base class for upload backends that tracks resumable uploads as records looked up by local file
 * path and reports each outcome to the server and to the event bus. A subclass calls
 * onResumableStart to get or create the record and set its submit flag, runs the upload with its
 * task stored in ossMap under the same path, then calls onResumableComplete. On success at 100
 * percent the record is marked complete and its ossUrl is sent through submitFileUrl, whose
 * UploadObserver deletes the local files and record once the server accepts it. On failure the
 * task is cancelled, the error is reported and the complete and submit flags are cleared. All bus
 * events are posted through a main-looper handler.
 */
package com.solsavio.common.utils.file.oss

import android.os.Looper
import app.subscriber.ApiResponseSubscriber
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.base.utils.LogUtil
import com.solsavio.base.utils.MainHandler
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.AliOssModel
import com.solsavio.common.model.HuaWeiOssModel
import com.solsavio.common.model.ResumableDB
import com.solsavio.common.subscribe.CommonSubscribe
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.common.utils.helper.AccountHelper
import java.util.concurrent.ConcurrentHashMap

/**
 * oss上传基类
 */
abstract class FileUploadFactory {

    private val TAG = "AliOssFactory"

    protected var launch = false

    /**
     * Volatile so a model written on one thread is seen by others; onResumableStart reads it to
     * build the object name of a new record.
     */
    @Volatile
    protected var model = AliOssModel()

    //华为云
    protected var data = HuaWeiOssModel()

    /**
     * Running tasks keyed by local file path; onResumableComplete cancels and removes by that key,
     * so subclasses must store tasks under the same path they pass there.
     */
    protected val ossMap by lazy {
        ConcurrentHashMap<String, OSSAsyncTask<ResumableUploadResult>>()
    }

    /**
     * Bound to the main looper, so every event post in this class runs on the main thread.
     */
    protected val weakHandler by lazy {
        MainHandler(Looper.getMainLooper())
    }


    abstract fun prepare()

    abstract fun release()

    abstract fun toResumableUpload(
        localFilepath: String, baoquan: String, fileType: String, extras: Boolean = false, isZip: Boolean = false)

    /**
     * 用于处理一般上传
     * @param localFilepath 上传的文件路径
     * @param recordDirectory 保全任务的父目录，用于解析保全压缩包后删除文件父目录
     * @param privately 是否使用私有上传
     */
    abstract fun toGeneralUpload(
        localFilepath: String,
        recordDirectory: String,
        listener: OssFactory.OssUploadListener?,
        privately: Boolean = false
    )

    /**
     * 一般上传所存对象的地址 (同一 endpoint 与桶); 可能等待凭证, 在工作线程调用
     * @param objectKey 上传成功时回调的对象键
     */
    abstract fun objectUrl(objectKey: String): String?

    protected fun onResumableComplete(success: Boolean, query: ResumableDB, fileType: String,
                                      recordDirectory:String = "", localFilepath:String = "", errorMessage: String = "") {
        if (success) {
            // The progress event is skipped in the background, but completion handling below still
            // runs.
            if (AppEnvironment.isForeground()) {
                weakHandler.post { postProgressEvent(query) }
            }

            // A success call below 100, e.g. 60, only posts progress; nothing is marked complete
            // or submitted.
            if (query.percentage == 100) {
                OssHelper.updateComplete(query, true)
                //提交上传文件访问路径
                submitFileUrl(query, fileType, recordDirectory, localFilepath)
            }
        } else {
            // Cancel before the flags are cleared so the stopped task matches the failed record.
            val task = ossMap[localFilepath]
            task?.cancel()
            reportError(query, errorMessage)
            OssHelper.updateComplete(query, false)
            OssHelper.updateSubmit(query, false)
            weakHandler.post { postUpdateEvent() }
        }
        // Runs on both branches, so after any completion call the path is no longer tracked, even
        // at 60 percent.
        ossMap.remove(localFilepath)
    }

    /**
     * @param localFilepath 上传的文件路径
     * @param baoquan 保全Id
     * @param fileType 上传的文件类型
     * @param isZip 上传的文件是否为zip文件
     */
    protected fun onResumableStart(localFilepath: String, baoquan: String, fileType: String,
                                   submit: Boolean = true, isZip: Boolean = false): ResumableDB {
        //是否已经有上传断点
        var resumableDB = OssHelper.query(localFilepath)

        // Only when no record exists for this path is a new one built and inserted; an existing
        // record is reused so the upload can resume from it.
        if (resumableDB == null) {
            resumableDB = ResumableDB(
                localFilepath,
                AccountHelper.getToken(),
                baoquan,
                "",
                model.objectName(fileType, isZip),
                "",
                0,
                true,
                false)

            OssHelper.insert(resumableDB)
        }

        // Applied to new and existing records alike, then an update event tells listeners the list
        // changed.
        OssHelper.updateSubmit(resumableDB, submit)
        weakHandler.post { notifyUpdate() }
        return resumableDB
    }

    private fun reportError(query: ResumableDB, errorMessage: String) {
        // Sends the error text against the record's baoquan id; ErrorObserver adds nothing to the
        // base subscriber.
        CommonSubscribe.updateAttestationSite(query.baoquan, HttpParams().append("errorMessage", errorMessage).params())
            .compose(RxSchedulers.ioMain())
            .subscribeWith(ErrorObserver())
    }

    protected fun submitFileUrl(query: ResumableDB, fileType: String, recordDirectory: String, localFilepath: String) {
        // Sends the record's ossUrl for its baoquan id; local cleanup waits for the server reply
        // in UploadObserver.
        CommonSubscribe.updateAttestationSite(query.baoquan, HttpParams().append("fileUrl", query.ossUrl).params())
            .compose(RxSchedulers.ioMain())
            .subscribeWith(UploadObserver(recordDirectory, localFilepath, fileType, query))
    }

    protected fun logUploadState(localFilepath: String, state: String) {
        LogUtil.d(TAG," \n————————————————————————文件上传————————————————————————\n" +
                "文件路径：$localFilepath\n" +
                "上传状态：$state\n" +
                "————————————————————————文件上传————————————————————————")
    }

    private fun postProgressEvent(query: ResumableDB) {
        RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_EVIDENCE_EXTRAS_PROGRESS", query.baoquan))
    }

    private fun postUpdateEvent() {
        RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_EVIDENCE_EXTRAS_UPDATE"))
    }

    private fun notifyUpdate() {
        RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_EVIDENCE_EXTRAS_UPDATE"))
    }

    private class ErrorObserver : ApiResponseSubscriber<Any>()

    private inner class UploadObserver(private val recordDirectory: String,
                                       private val localFilepath: String,
                                       private val fileType: String,
                                       private val query: ResumableDB) :
        ApiResponseSubscriber<Any>() {

        /**
         * The server rejected the URL: flags are cleared but the record and files stay, so the
         * upload is not lost.
         */
        override fun onFailure(e: Throwable?, msg: String?) {
            super.onFailure(e, msg)
            OssHelper.updateComplete(query, false)
            OssHelper.updateSubmit(query, false)
        }

        override fun onComplete() {
            super.onComplete()
            weakHandler.post { postUpdateEvent() }
        }

        /**
         * Local directory, file and record are removed only after the server has accepted the URL.
         */
        override fun onSuccess(data: Any?) {
            super.onSuccess(data)
            FileUtil.deleteDir(recordDirectory)
            //删除文件
            FileUtil.deleteFile(localFilepath)
            OssHelper.delete(localFilepath)
            //发送文件上传成功事件
            weakHandler.post { postUploadEvent(fileType) }
        }

        private fun postUpdateEvent() {
            RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_EVIDENCE_EXTRAS_UPDATE"))
        }

        private fun postUploadEvent(fileType: String) {
            RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_EVIDENCE_UPDATE", fileType))
        }
    }
}
