/*
 * Lets the user add evidence files and pay to submit them. A picked album or camera file is
 * uploaded through OssFactory, hashed on a background thread and handed back to the view as a
 * ChainFile. Submitting checks the form, fetches the balance and shows a pay popup; confirming
 * sends either the batch of uploaded files or one typed-in hash. Every request is registered with
 * addDisposable, and loading and the toasts go through the nullable loadingView. One
 * progressDialog is reused across uploads.
 */
package com.solsavio.evidence.presenter

import android.os.Looper
import android.text.TextUtils
import android.view.View
import album.AlbumCallback
import album.AlbumHelper
import com.solsavio.base.utils.Deploy
import com.solsavio.base.utils.MainHandler
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.utils.file.FileHashUtils
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.file.oss.OssHelper
import com.solsavio.evidence.model.ChainFile
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import com.solsavio.pay.model.BalanceModel
import com.solsavio.pay.subscribe.PaySubscribe
import contract.ChainSubmitContract
import dialog.PopupFactory
import dialog.ProgressDialog
import listener.OnOptionSelectedListener
import app.pay2.EvidencePayHelper
import paylistener.OnPayPopupListener
import app.subscriber.ApiResponseSubscriber
import java.io.File
import java.math.BigDecimal
import java.util.regex.Pattern

class ChainSubmitPresenter : ChainSubmitContract.Presenter() {

    /**
     * The dialog is built on first use, so context!! throws only if the context is null when an
     * upload first starts.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(context!!)
    }

    override fun showSourceSelector() {
        PopupFactory.create(context)
            .setListener(object : OnOptionSelectedListener {
                override fun onSelected(selected: Int) {
                    AlbumHelper.with(activity)
                        .setAlbumCallback(object : AlbumCallback {
                            override fun onAlbum(albumPath: String?) {
                                if (albumPath != null) {
                                    uploadAlbumFile(albumPath, selected)
                                } else {
                                    loadingView?.showToast("文件未识别")
                                }
                            }
                        })
                        .apply {
                            // Index 0 opens the album and any other index opens the camera. The
                            // same index is passed on as fileType and stored in the ChainFile.
                            if (selected == 0) openAlbum() else openCamera()
                        }
                }
            })
            .show()
    }

    override fun submitEvidence(
        pageType: String?,
        view: View,
        label: String?,
        fileHashList: List<ChainFile>?,
        fileName: String?,
        fileHash: String?,
        select: Boolean
    ) {
        // The label is required only when Deploy.verification() returns true; otherwise an empty
        // label is sent as is.
        if (TextUtils.isEmpty(label) && Deploy.verification()) {
            loadingView?.showToast("请输入文件标签")
            return
        }

        // pageType "0" is batch mode and needs at least one uploaded file. Any other value, null
        // included, is single-hash mode with typed fields.
        when (pageType) {
            "0" -> {
                if (fileHashList == null || fileHashList.size < 1) {
                    loadingView?.showToast("请上传存证文件")
                    return
                }
            }

            else -> {
                if (TextUtils.isEmpty(fileName)) {
                    loadingView?.showToast("请输入文件名称")
                    return
                }
                if (TextUtils.isEmpty(fileHash)) {
                    loadingView?.showToast("请输入文件哈希")
                    return
                }
                // matches() needs the whole string to fit, so the hash must be exactly 64
                // characters of lowercase a-z or digits. A hash with uppercase letters, or one of
                // 63 characters, is rejected.
                if (!Pattern.compile("[a-z0-9]{64}").matcher(fileHash).matches()) {
                    loadingView?.showToast("请输入有效的文件哈希")
                    return
                }

                // The acknowledgement checkbox is checked only in single-hash mode.
                if (!select) {
                    loadingView?.showToast("请查看“我已知晓”并勾选")
                    return
                }
            }
        }

        // The balance is fetched before anything is submitted so the pay popup can show it.
        // Loading is hidden on both failure and success.
        addDisposable(PaySubscribe.getBalance()
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<BalanceModel>() {

                override fun onStart() {
                    super.onStart()
                    loadingView?.showLoading()
                }

                override fun onFailure(e: Throwable?, errorMessage: String?) {
                    super.onFailure(e, errorMessage)
                    doResponse(errorMessage)
                    loadingView?.hideLoading()
                }

                override fun onSuccess(model: BalanceModel?) {
                    super.onSuccess(model)
                    loadingView?.hideLoading()
                    // The cost is counted per file: a batch of three files gives 3 and a single
                    // hash gives 1. The !! cannot fail in batch mode because the check above
                    // returns on a null or empty list.
                    val consume = if (pageType == "0") fileHashList!!.size else 1
                    EvidencePayHelper.showBalancePopup(activity!!, view, consume, model!!,
                        object : OnPayPopupListener {
                            override fun onPay() {
                                // pageType and the form values are captured by this closure, so
                                // the payment submits what was checked before the balance request.
                                when (pageType) {
                                    "0" -> uploadFileHashes(label, fileHashList)
                                    else -> submitSingleHash(label, fileName ?: "", fileHash ?: "")
                                }
                            }
                        })
                }
            }))
    }

    private fun submitSingleHash(label: String?, fileName: String, fileHash: String) {
        // the request maps the file hash to its file name
        val fileHashMap = HashMap<String, String>()
        fileHashMap[fileHash] = fileName
        // payChannel "2" is sent on both the single and batch paths.
        addDisposable(EvidenceSubscribe.singleUpload(
            HttpParams()
                .appendAny("label", label)
                .appendAny("fileHash", fileHashMap)
                .appendAny("payChannel", "2")
                .paramsAny()
        ).compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<Any>() {

                override fun onStart() {
                    super.onStart()
                    loadingView?.showLoading()
                }

                override fun onFailure(e: Throwable?, errorMessage: String?) {
                    super.onFailure(e, errorMessage)
                    doResponse(errorMessage)
                }

                // Loading is hidden in onComplete here, not in onFailure as in the balance
                // request.
                override fun onComplete() {
                    super.onComplete()
                    loadingView?.hideLoading()
                }

                override fun onSuccess(t: Any?) {
                    super.onSuccess(t)
                    // All three events are posted before the activity finishes. APP_EVIDENCE_CURRENT
                    // "8" turns the evidence page to its chain tab; the chain update's "8" marks the
                    // single-hash path, the batch path posts "0".
                    RxBus.instance.post(
                        RxEvent("com.solsavio.baoquan.APP_USER_INFO_UPDATE"),
                        RxEvent("com.solsavio.baoquan.APP_EVIDENCE_CURRENT", "8"),
                        RxEvent("com.solsavio.baoquan.APP_CHAIN_UPDATE", "8")
                    )
                    // Finishing comes after the events are posted, so listeners can refresh the
                    // evidence and chain pages as this one closes.
                    activity?.finish()
                }
            }))
    }

    private fun uploadFileHashes(label: String?, fileHashList: List<ChainFile>?) {
        // The ChainFile list is appended whole, unlike the single path, which sends a hash-to-name
        // map.
        addDisposable(EvidenceSubscribe.batchUpload(
            HttpParams()
                .appendAny("label", label)
                .appendAny("fileHashList", fileHashList)
                .appendAny("payChannel", "2")
                .paramsAny()
        )
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<Any>() {

                override fun onStart() {
                    super.onStart()
                    loadingView?.showLoading()
                }

                override fun onFailure(e: Throwable?, errorMessage: String?) {
                    super.onFailure(e, errorMessage)
                    doResponse(errorMessage)
                }

                override fun onComplete() {
                    super.onComplete()
                    loadingView?.hideLoading()
                }

                override fun onSuccess(t: Any?) {
                    super.onSuccess(t)
                    RxBus.instance.post(
                        RxEvent("com.solsavio.baoquan.APP_USER_INFO_UPDATE"),
                        RxEvent("com.solsavio.baoquan.APP_EVIDENCE_CURRENT", "8"),
                        RxEvent("com.solsavio.baoquan.APP_CHAIN_UPDATE", "0")
                    )
                    activity?.finish()
                }
            }))
    }

    private fun uploadAlbumFile(albumPath: String, fileType: Int) {
        // The dialog is shown in onStart, updated in onProgress and dismissed in onComplete, so a
        // failure here only adds a toast.
        OssFactory.instance.upload(albumPath,
            OssHelper.getObjectKey(albumPath),
            object : OssFactory.OssUploadListener {

                override fun onProgress(progress: Int) {
                    progressDialog.setProgress(progress)
                }

                override fun onStart() {
                    progressDialog.show()
                }

                override fun onComplete() {
                    progressDialog.dismiss()
                }

                override fun onFailure(ret: String) {
                    loadingView?.showToast("上传失败,请重试")
                }

                override fun onSuccess(objectKey: String) {
                    loadingView?.showLoading()
                    // Hashing reads the whole file, so it runs on a new thread. The loading shown
                    // here stays up until recordAlbumFile hides it.
                    Thread(Runnable { hashAlbumFile(albumPath, fileType, objectKey) }).start()
                }
            }, true)
    }

    private fun hashAlbumFile(albumPath: String, fileType: Int, objectKey: String) {
        val file = File(albumPath)
        val hash = FileHashUtils.computeHash(file)
        // The result is posted back to the main looper because hiding loading and adding the file
        // touch the view.
        MainHandler(Looper.getMainLooper()).post(Runnable {
            recordAlbumFile(albumPath, fileType, objectKey, hash, file)
        })
    }

    private fun recordAlbumFile(
        albumPath: String,
        fileType: Int,
        objectKey: String,
        hash: String,
        file: File
    ) {
        loadingView?.hideLoading()
        // The size is the file length in bytes as a plain decimal string, for example 1048576
        // gives "1048576" with no exponent.
        loadingView?.addFile(
            ChainFile(
                albumPath,
                fileType, objectKey, hash, BigDecimal(file.length()).toPlainString()
            )
        )
    }

}
