/*
 * Uploads local files to an OBS bucket, either as evidence uploads tracked in a resumable database
 * record or as general uploads reported to a listener. prepare builds the client: the standard
 * flavor fetches temporary STS credentials on a background thread held in obsThread, and other
 * flavors build it at once from the configured keys. Each upload entry point first joins obsThread
 * so it uses whatever client a running refresh produces, then runs the multipart upload on the
 * RxJava io scheduler and keeps the subscription in compositeDisposable. An InvalidAccessKeyId
 * error rebuilds the client, either by another STS refresh or from the stored keys. release closes
 * the client and drops the pending subscriptions.
 */
package com.solsavio.common.utils.file.oss

import com.alibaba.sdk.android.oss.common.utils.IOUtils
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.base.utils.DateFormatter
import com.solsavio.base.utils.ToastUtil
import com.solsavio.common.BaseApplication
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.http.factory.RetrofitFactory
import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.common.model.HuaWeiOssModel
import com.solsavio.common.model.ResumableDB
import com.solsavio.common.utils.NetWorkUtil
import com.solsavio.common.utils.analysis.GsonUtil
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import com.google.gson.Gson
import com.obs.services.ObsClient
import com.obs.services.exception.ObsException
import com.obs.services.model.AccessControlList
import com.obs.services.model.CompleteMultipartUploadResult
import com.obs.services.model.HttpMethodEnum
import com.obs.services.model.ProgressListener
import com.obs.services.model.ProgressStatus
import com.obs.services.model.TemporarySignatureRequest
import com.obs.services.model.UploadFileRequest

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import java.util.UUID

import resources.ResourceIds

class HuaweiOssUploader : FileUploadFactory() {
    /**
     * The endpoint falls back from the configured cloud model, to the baoquan.obs system property,
     * to a fixed default; prepare overwrites it for the standard flavor.
     */
    private var endPoint = ConfigHelper.getCloudOssModel()?.endpoint ?: System.getProperty("baoquan.obs") ?: "https://obs.cn-east-3.myhuaweicloud.com"
    /**
     * Keys and bucket start from the configured model, or empty; refreshSts replaces all three
     * with the STS values and compares against them to decide whether the client must be rebuilt.
     */
    private var accessKey = ConfigHelper.getCloudOssModel()?.ak ?: ""
    private var secretKey = ConfigHelper.getCloudOssModel()?.sk ?: ""
    private var bucketName = ConfigHelper.getCloudOssModel()?.bucketName ?: ""
    private var compositeDisposable = CompositeDisposable()
    /**
     * Null until prepare builds it, and set back to null when an STS fetch fails; both upload
     * paths treat null as an uninitialised client.
     */
    private var obsClient: ObsClient? = null
    /**
     * The last thread started by refreshSts; callers join it so they wait for a refresh that is
     * still in flight.
     */
    private var obsThread: Thread? = null
    /**
     * Session token of the current STS client, part of the change check in refreshSts.
     */
    private var securityToken: String? = null

    /**
     * The standard flavor switches endpoint and starts an asynchronous STS fetch, so obsClient may
     * still be null when this returns; other flavors build the client synchronously from the
     * configured keys.
     */
    override fun prepare() {
        //标准渠道使用 STS 临时凭证，否则使用配置的 AK、SK
        if (AppEnvironment.isStdFlavor) {
            endPoint = System.getProperty("baoquan.obs") ?: "https://obs.cn-south-1.myhuaweicloud.com"
            refreshSts()
        } else {
            obsClient = ObsClient(accessKey, secretKey, endPoint)
        }
    }

    /**
     * Closes the client on an io thread, then clears the subscriptions; clear, unlike dispose,
     * leaves the container usable, so later uploads can still be added to it.
     */
    override fun release() {
        Observable.create<Any> {
            closeClient(it)
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
        if (!compositeDisposable.isDisposed && compositeDisposable.size() != 0) {
            compositeDisposable.clear()
        }
    }

    override fun toResumableUpload(
        localFilepath: String, baoquan: String, fileType: String, extras: Boolean,
        isZip: Boolean
    ) {
        //  如果还在执行刷 token，join
        obsThread?.join()
        // 客户端为空时提示、记录任务并重新初始化
        if (obsClient != null) {
            // The join above blocks the calling thread until any refresh ends, so this null check
            // sees the refreshed client.
            Observable.create<Any> {
                uploadEvidence(localFilepath, baoquan, fileType, isZip, it)
            }
                .subscribeOn(Schedulers.io())
                .subscribe()
                .let {
                    compositeDisposable.add(it)
                }
        } else {
            val failureReason = if (extras) {
                "初始化失败，请稍后再试"
            } else {
                "证据文件上传失败，请前往未上传列表重新发起上传"
            }
            ToastUtil.show(
                failureReason,
                BaseApplication.instance!!.applicationContext
            )
            // With no client, the task is still recorded through onResumableStart with false and
            // prepare tries to build the client again; the file itself is not uploaded by this
            // call.
            onResumableStart(localFilepath, baoquan, fileType, false, isZip)
            prepare()
        }
    }

    /**
     * Unlike toResumableUpload, this waits for a refresh inside the io task, so the caller is not
     * blocked, and it does no null check up front; uploadWithRecord reports a missing client to
     * the listener.
     */
    override fun toGeneralUpload(
        localFilepath: String,
        recordDirectory: String,
        listener: OssFactory.OssUploadListener?,
        privately: Boolean
    ) {
        Observable.create<Any> {
            //  如果还在执行刷 token，等它完成
            obsThread?.join()
            uploadWithRecord(localFilepath, recordDirectory, listener, it)
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
            .let {
                compositeDisposable.add(it)
            }
    }

    /**
     * 由 SDK 按 endpoint 与桶签出的读取地址, 一小时内有效; 先等正在刷新的 STS
     */
    override fun objectUrl(objectKey: String): String? {
        obsThread?.join()
        // Returns null when no client exists, because the chain stops at obsClient.
        return obsClient?.createTemporarySignature(TemporarySignatureRequest(HttpMethodEnum.GET, bucketName, objectKey, null, 3600))?.signedUrl
    }

    //刷新sts
    private fun refreshSts() {
        //如果正在加载则直接返回
        if (launch) return
        //标明正在加载
        launch = true
        //开启一个子线程去同步数据
        //网络请求加载数据，走子线程
        val thread = Thread(Runnable {
            // Running the fetch on a plain Thread is what lets callers join obsThread; while
            // launch is set, a second call returns at once and obsThread keeps pointing at the
            // running thread.
            try {
                //按渠道选择接口路径
                val env = if (AppEnvironment.isStdFlavor) "swallow" else "shimakaze"
                //华为OSS获取sts接口链接
                val stsUrl = "${RetrofitFactory.baseUrl}$env/sts/huaweiyun/oss"
                val url = URL(stsUrl)//给定特定的地址
                logUploadState("暂无", "stsUrl:\n$url")
                //开启连接工具
                val connection = url.openConnection(Proxy.NO_PROXY) as HttpURLConnection
                // Proxy.NO_PROXY bypasses any system proxy; an HTTP error status makes
                // getInputStream throw, which lands in the catch below.
                val inputStream = connection.getInputStream()//拉取数据
                val ossResultJson = IOUtils.readStreamAsString(inputStream, "utf-8")
                //返回的 json 含临时凭证，日志中不输出内容
                logUploadState("暂无", "服务器json:\n[已隐藏]")
                logUploadState("暂无", "服务器json:\n[已隐藏]")
                // The type token makes the generic data field a HuaWeiOssModel; when data is
                // missing, an empty model is used, which yields empty keys and a null token.
                val ossResponseData: ApiResponse<HuaWeiOssModel> =
                    Gson().fromJson(ossResultJson, HuaWeiOssResponseType().type)
                //拿到sts
                data = ossResponseData.data ?: HuaWeiOssModel()
                val newBucketName = data?.bucketName ?: ""
                val newAccessKeyId = data?.sts?.access ?: ""
                val newAccessKeySecret = data?.sts?.secret ?: ""
                val newSecurityToken = data?.sts?.securitytoken
                //参数与本地不同时才重建客户端
                if (newAccessKeyId != accessKey ||
                    newAccessKeySecret != secretKey ||
                    newBucketName != bucketName ||
                    securityToken != newSecurityToken
                ) {
                    // The client is rebuilt only on a change, so a refresh with identical values
                    // keeps the existing client. Example: the same access key, secret and bucket
                    // with a new token still rebuilds, because securityToken is compared too.
                    accessKey = newAccessKeyId
                    secretKey = newAccessKeySecret
                    bucketName = newBucketName
                    securityToken = newSecurityToken
                    obsClient = ObsClient(
                        data?.sts?.access,
                        data?.sts?.secret,
                        data?.sts?.securitytoken,
                        endPoint
                    )
                }
            } catch (e: Exception) {
                logUploadState("暂无", "sts获取失败:\n${e.javaClass.simpleName}")
                // Any exception in the fetch or the parse reaches here, so later uploads find no
                // client and take their failure paths instead of using the previous credentials.
                obsClient = null
            } finally {
                //完成了加载
                launch = false
            }
        })
        //开启线程
        obsThread = thread
        // obsThread is assigned before start, so a caller that joins right after refreshSts
        // returns waits for this fetch.
        obsThread!!.start()
    }

    /**
     * 上传证据文件
     */
    private fun uploadEvidence(
        filePath: String,
        baoQuanString: String,
        fileType: String,
        isZip: Boolean,
        emitter: ObservableEmitter<Any>
    ) {
        val file = File(filePath)
        // The base name is the text before the first dot, e.g. clip.v2.mp4 gives clip, so the
        // record folder is clip_record beside the file.
        val fileName = file.name.split(".")[0]
        //获取录音文件的record路径
        val recordFilepath = "${file.parent}/${fileName}_record"
        // The returned record supplies the object name and is where progress and the final object
        // key are written.
        val resumableDbData = onResumableStart(filePath, baoQuanString, fileType, isZip = isZip)

        // An already complete record skips the upload entirely and only runs submitFileUrl.
        if (OssHelper.isComplete(resumableDbData)) {
            submitFileUrl(resumableDbData, fileType, recordFilepath, filePath)
        } else {
            val recordFile = File(recordFilepath)
            if (!recordFile.exists()) {
                recordFile.mkdirs()
            }
            // The object name comes from the stored record, so a repeated attempt for the same
            // record targets the same key.
            val uploadFileRequest = UploadFileRequest(bucketName, resumableDbData.objectName)
            uploadFileRequest.apply {
                /**
                 * 设置待上传文件路径
                 */
                uploadFile = filePath
                /**
                 * 设置上传任务线程池大小
                 */
                taskNum = 5
                /**
                 * 设置对象访问权限为公共读
                 */
                acl = AccessControlList.REST_CANNED_PUBLIC_READ
                /**
                 * 设置分段大小为 10MB
                 */
                partSize = 10 * 1024 * 1024.toLong()
                /**
                 * 开启断点续传
                 */
                isEnableCheckpoint = true
                /**
                 * 设置上传进度监听
                 */
                progressListener = object : ProgressListener {
                    override fun progressChanged(status: ProgressStatus?) {
                        // The percentage is truncated, e.g. 3 of 7 bytes gives 42; a null status
                        // gives 0.0/0.0, which is NaN, and toInt turns NaN into 0.
                        val percent = ((status?.transferredBytes?.toDouble() ?: 0.0) /
                                (status?.totalBytes?.toDouble() ?: 0.0) * 100).toInt()
                        resumableDbData.percentage = percent
                        // Every progress callback writes the new percentage back to the stored
                        // record.
                        OssHelper.update(resumableDbData)

                        logUploadState(filePath, StringBuilder().apply {
                            append("上传中")
                            append("\n保全号：").append(baoQuanString)
                            append("\n已上传大小（currentSize）:").append(status?.transferredBytes)
                            append("\n总大小（totalSize）:").append(status?.totalBytes)
                            append("\n上传百分比（percentage）:").append(percent)
                            append("%  speed:").append(status?.averageSpeed)
                        }.toString())

                        //通过 handler 发送进度事件
                        if (AppEnvironment.isStdFlavor) {
                            // Only the standard flavor posts the progress event, and it goes
                            // through weakHandler rather than the SDK callback thread.
                            weakHandler.post { postProgress(resumableDbData) }
                        }
                    }
                }
            }

            try {
                // A null client is turned into an ObsException so it takes the same failure path
                // as SDK errors.
                val result: CompleteMultipartUploadResult? = (obsClient ?: throw ObsException("上传客户端未初始化")).uploadFile(uploadFileRequest)

                logUploadState(
                    filePath, StringBuilder().apply {
                        append("上传成功")
                        append("\n保全号：").append(baoQuanString)
                        append('\n').append(GsonUtil.toJson(result ?: Any()))
                    }.toString()
                )
                val objectKey: String = result?.objectKey ?: ""
                //上传成功,保存url
                resumableDbData.ossUrl = objectKey
                // The object key, not a full URL, is stored in ossUrl before the record is
                // completed as successful.
                onResumableComplete(true, resumableDbData, fileType, recordFilepath, filePath)

                val results = result?.toString() ?: ""
                logUploadState("gtag", results)
            } catch (e: ObsException) {
                e.printStackTrace()
                // 异常处理
                val key = e.errorCode
                // 如果是过期，则再次请求
                if (key == "InvalidAccessKeyId") {
                    // Only InvalidAccessKeyId rebuilds the client; the current upload still fails
                    // and is not retried here.
                    if (AppEnvironment.isStdFlavor) {
                        refreshSts()
                    } else {
                        obsClient = ObsClient(accessKey, secretKey, endPoint)
                    }
                }
                var failureReason = ""
                failureReason += run {
                    "上传失败" +
                            "\n${BaseApplication.instance
                                ?.getString(ResourceIds.string.baoquan_number)}：$baoQuanString"
                }
                failureReason += run { "\n本地异常：\n" + e.message }

                // 网络正常时清除断点记录
                if (NetWorkUtil.isNetworkAvailable()) {
                    // The record folder is kept only when no network is available; any other
                    // failure deletes it.
                    FileUtil.deleteDir(recordFilepath)
                }
                logUploadState(filePath, failureReason)
                // The same failure text is logged and passed, with a prefix, to
                // onResumableComplete with false.
                onResumableComplete(false, resumableDbData, fileType, recordFilepath, filePath,
                    "传输状态：$failureReason")
            }
        }
    }

    /**
     * Uploads under a fresh object name and reports start, progress and the outcome to the
     * listener through weakHandler; unlike uploadEvidence it keeps no database record, and its
     * checkpoint file is recordDirectory plus .temp.
     */
    private fun uploadWithRecord(
            filePath: String,
            recordDirectory: String,
            listener: OssFactory.OssUploadListener?,
            emitter: ObservableEmitter<Any>
    ) {
        weakHandler.post { notifyStart(listener) }
        val timeStr = DateFormatter.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
        // The name combines the user id, a timestamp, a random UUID and the file name, so repeated
        // uploads of the same file get distinct keys.
        val objectName = "app/file/android/${AccountHelper.getUserId()}_${timeStr}_${UUID.randomUUID()}_${File(filePath).name}"
        val uploadFileRequest = UploadFileRequest(bucketName, objectName)
        uploadFileRequest.apply {
            /**
             * 设置待上传文件路径
             */
            uploadFile =  filePath

            /**
             * 设置上传任务线程池大小
             */
            taskNum = 5

            /**
             * 设置对象访问权限为公共读
             */
            acl = AccessControlList.REST_CANNED_PUBLIC_READ

            /**
             * 设置分段大小为 10MB
             */
            partSize = 10 * 1024 * 1024.toLong()

            /**
             * 开启断点续传
             */
            isEnableCheckpoint = true

            /**
             * 设置保存断点续传记录的 checkpoint 文件路径
             */
            checkpointFile = "$recordDirectory.temp"

            /**
             * 设置上传进度监听
             */
            progressListener = ProgressListener { status ->
                val progress = ((status?.transferredBytes?.toDouble() ?: 0.0) /
                        (status?.totalBytes?.toDouble() ?: 0.0) * 100).toInt()
                weakHandler.post { notifyUploadProgress(listener, progress) }
            }
        }
        try {
            // Here a missing client is not thrown; obsClient?. yields a null result, which the
            // else branch reports as a failure.
            val result: CompleteMultipartUploadResult? = obsClient?.uploadFile(uploadFileRequest)
            // uploadFile returns only once the object is complete; the progress may never read 100 (an empty file gives 0/0)
            if (result != null) {
                FileUtil.deleteDir(recordDirectory)
                weakHandler.post { notifySuccess(listener, result) }
            } else {
                weakHandler.post { notifyFailure(listener, "上传失败\n本地异常：\n上传客户端未初始化") }
            }
            val results = result?.toString() ?: ""
            logUploadState("gtag", results)
        } catch (e: ObsException) {
            e.printStackTrace()
            val key = e.errorCode
            // The same rebuild rule as uploadEvidence applies; the listener still receives a
            // failure for this attempt.
            if (key == "InvalidAccessKeyId") {
                if (AppEnvironment.isStdFlavor) {
                    refreshSts()
                } else {
                    obsClient = ObsClient(accessKey, secretKey, endPoint)
                }
            }
            var failureReason = ""
            failureReason += run { "上传失败" }
            failureReason += run { "\n本地异常：\n" + e.message }
            // The checkpoint directory is kept only when offline, as in uploadEvidence.
            if (NetWorkUtil.isNetworkAvailable()) {
                FileUtil.deleteDir(recordDirectory)
            }
            weakHandler.post { notifyFailure(listener, failureReason) }
        }
    }

    /**
     * 关闭客户端连接
     */
    private fun closeClient(emitter: ObservableEmitter<Any>) {
        // Does nothing when no client exists.
        obsClient?.close()
    }

    private fun postProgress(query: ResumableDB) {
        // The event carries only the record's baoquan value, not the percentage.
        RxBus.instance.post(
            RxEvent(
                "com.solsavio.baoquan.APP_EVIDENCE_EXTRAS_PROGRESS",
                query.baoquan
            )
        )
    }

    private fun notifyUploadProgress(listener: OssFactory.OssUploadListener?, percent: Int) {
        listener?.onProgress(percent)
    }

    private fun notifyStart(listener: OssFactory.OssUploadListener?) {
        listener?.onStart()
    }

    private fun notifySuccess(listener: OssFactory.OssUploadListener?, result: CompleteMultipartUploadResult?) {
        // A missing object key is reported as an empty string, and onComplete follows onSuccess.
        listener?.onSuccess(result?.objectKey ?: "")
        listener?.onComplete()
    }

    private fun notifyFailure(listener: OssFactory.OssUploadListener?, failure: String) {
        // onComplete also follows onFailure, so a listener gets onComplete for both outcomes.
        listener?.onFailure(failure)
        listener?.onComplete()
    }
}
