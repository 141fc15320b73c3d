/*
 * Edits the label of an evidence item or a file and downloads attestation zips and PDF
 * certificates for a detail page. Label edits choose one of two EvidenceSubscribe endpoints, run
 * the request from io to main thread, and report progress and results through loadingView.
 * Downloads build a per-user cache path and open the file at once if it already exists. Otherwise
 * they ask for storage permission and hand the work to DownloadFactory through a listener that
 * keeps a type flag. Type 1 (zip) drives a lazily created ProgressDialog, and type 0 (PDF) uses
 * the loading view; the same flag picks the MIME type used to open the file.
 */
package com.solsavio.evidence.presenter

import com.solsavio.base.utils.AppEnvironment
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.utils.file.download.DownloadFactory
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import config.AppStorage
import contract.AccessDetailContract
import dialog.ProgressDialog
import permission.PermissionCallback
import permission.PermissionRequest
import com.yanzhenjie.permission.Permission
import app.subscriber.ApiResponseSubscriber
import java.io.File

class AccessDetailPresenter : AccessDetailContract.Presenter() {

    /**
     * Kept so the subscriber's onSuccess can hand the new label back through
     * onFragmentFinish; overlapping requests report the label of the latest call.
     */
    private var label: String? = ""

    /**
     * Each label request gets its own subscriber (a subscriber subscribes only once), with the
     * same dialog, toast and finish handling.
     */
    private inner class HttpSubscriber : ApiResponseSubscriber<Any>() {

        override fun onStart() {
            super.onStart()
            loadingView?.showLoading()
        }

        override fun onFailure(throwable: Throwable?, msg: String?) {
            super.onFailure(throwable, msg)
            // The failure message goes to doResponse, and onComplete still hides the loading view
            // afterwards.
            doResponse(msg)
        }

        override fun onComplete() {
            super.onComplete()
            loadingView?.hideLoading()
        }

        override fun onSuccess(result: Any?) {
            super.onSuccess(result)
            loadingView?.showToast("修改成功")
            // The label stored by modifyAttestationInfo is read here when the response arrives,
            // not when the request was made.
            loadingView?.onFragmentFinish(label)
        }

    }

    /**
     * isFile picks both the endpoint and the parameter key ("fileLabel" or "evidenceLabel"), and a
     * null id is sent as an empty string.
     */
    override fun modifyAttestationInfo(id: String?, label: String?, isFile: Boolean) {
        this.label = label
        if (isFile) {
            EvidenceSubscribe.modifyFileLabel(id
                    ?: "", HttpParams().append("fileLabel", label).params())
                    .compose(RxSchedulers.ioMain())
                    .subscribeWith(HttpSubscriber())
        }else{
            EvidenceSubscribe.modifyEvidenceLabel(id
                    ?: "", HttpParams().append("evidenceLabel", label).params())
                    .compose(RxSchedulers.ioMain())
                    .subscribeWith(HttpSubscriber())
        }
    }

    override fun getAttestationZip(model: AccessDetailModel) {
        // If storage permission is denied the callback does nothing, so neither the download nor
        // the navigation happens.
        PermissionRequest.with(context).setOnPermissionCallBack(object : PermissionCallback {
            override fun onResult(isGranted: Boolean) {

                if (isGranted) {

                    // Type "0" is downloaded as a zip archive, other types open the audio/visual page
                    if ("0" == model.attestationType) {
                        downloadAttestationZip(model)
                    } else {

                        // The whole model is passed to the next page under the key "bundleBean".
                        loadingView?.navigate("/evidence/AudioVisualActivity", PageParams().append("bundleBean", model))
                    }

                }
            }
        },

                false).requestPermissions(Permission.Group.STORAGE)
    }

    /**
     * Created on first zip download, so context must be non-null by then.
     */
    private val progressDialog: ProgressDialog by lazy { ProgressDialog(context!!) }

    private fun downloadAttestationZip(model: AccessDetailModel) {
        progressDialog.setMessage("文件存证")
        // The URL is the "baoquan.server" system property (or a built-in base), then a segment
        // chosen by the debug flag, then the number and query; for example, no "A1", type "0" and
        // ext code "X" end in "/attestation/zip/A1?type=0&evidenceExtCode=X".
        val s = "${System.getProperty("baoquan.server") ?: "https://new.storage.example/"}${if (AppEnvironment.isDebug()) "swallow" else "shimakaze"}/attestation/zip/${model.no}?type=${model.attestationType}&evidenceExtCode=${model.evidenceExtCode}"
        val file = File(AppStorage.STORAGE_PATH + "/证据文件/${AccountHelper.getUserId()}/保存的压缩包")
        // Naming the file after model.no lets a second request for the same number hit the exists
        // check in downloadFile and skip the download.
        val path = file.absolutePath + "/${model.no}.zip"

        // Type 1 selects the progress dialog and the zip MIME type.
        downloadFile(path, s, file, "${model.no}.zip", 1)
    }

    override fun getCertificate(pdfUrl: String?) {
        // A null URL is ignored without any feedback.
        if (pdfUrl == null) return
        var s = pdfUrl
        if (s.contains("?")) {
            // The query is removed only to get a file name; the full pdfUrl, query included, is
            // still what gets downloaded.
            s = s.substringBefore("?")
        }
        val name = s.split("/")
        val file = File("${AppStorage.STORAGE_PATH}/证据文件/${AccountHelper.getUserId()}/保存的证书")
        val path = file.absolutePath + "/${name[name.size - 1]}"

        downloadFile(path, pdfUrl, file, name[name.size - 1], 0)

    }

    /**
     * Holds every download argument so the download starts only inside onResult, after permission
     * is granted.
     */
    private class PermissionDownloadCallback(val fileUrl: String, val storeDir: File, val fileName: String, val type: Int, val presenter: AccessDetailPresenter, val filePath: String) : PermissionCallback {

        /**
         * Each callback branches on type: 1 uses the presenter's progressDialog, and any other
         * value uses loadingView.
         */
        class DownloadListener(val type: Int, val presenter: AccessDetailPresenter, val filePath: String) : com.solsavio.common.utils.file.download.DownloadListener() {
            override fun onComplete() {
                super.onComplete()
                if (1 == type) {
                    presenter.progressDialog.dismiss()
                } else {
                    presenter.loadingView?.hideLoading()
                }
            }

            override fun onFailed(e: Throwable?) {
                super.onFailed(e)
                presenter.loadingView?.showToast("操作失败，请重试")
            }

            override fun onProgress(progress: Int) {
                super.onProgress(progress)
                if (1 == type) {
                    presenter.progressDialog.setProgress(progress)
                }
            }

            override fun onStart() {
                super.onStart()
                if (1 == type) {
                    presenter.progressDialog.show()
                } else {
                    presenter.loadingView?.showLoading()
                }
            }

            override fun onSuccess(path: String?) {
                super.onSuccess(path)
                // Opens the filePath computed by the caller, not the path reported by the
                // downloader.
                com.solsavio.common.utils.file.FileUtil.openFile(presenter.context!!, filePath, presenter.getMimeType(type))
            }
        }

        override fun onResult(isGranted: Boolean) {

            if (isGranted) {
                // In both callers filePath equals storeDir plus "/" plus fileName, so the file
                // written here is the one later found by the exists check.
                DownloadFactory.instance.download(fileUrl, storeDir.absolutePath, fileName, DownloadListener(type, presenter, filePath))
            }

        }
    }

    private fun downloadFile(filePath: String, fileUrl: String, storeDir: File, fileName: String, type: Int) {
        val downloadFile = File(filePath)
        // An already downloaded file is opened directly
        if (downloadFile.exists()) {
            com.solsavio.common.utils.file.FileUtil.openFile(context!!, filePath, getMimeType(type))
            return
        }
        // Permission is checked before each download, even when getAttestationZip has already
        // asked for it.
        PermissionRequest.with(context).setOnPermissionCallBack(PermissionDownloadCallback(fileUrl, storeDir, fileName, type, this, filePath), false)
                .requestPermissions(Permission.Group.STORAGE)


    }

    // Type 0 is a PDF certificate, any other type a zip archive
    private fun getMimeType(type: Int): String {
        return if (type == 0) {
            "application/pdf"
        } else {
            "application/zip"
        }
    }
}
