/*
 * Saves an evidence image or video, or a zip bundle, under a per-user folder in app storage and
 * then opens it. `saveMedia` names the file after the URL's last path segment. `downloadAccessZip`
 * first asks the server for zip details and names the file after its `ano`. Both paths go through
 * `openOrDownload`, which opens an existing local copy directly or downloads it after storage
 * permission is granted. One lazily created progress dialog is shared by every download, and an
 * integer type code selects the MIME type.
 */
package com.solsavio.evidence.presenter

import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.common.utils.file.download.DownloadFactory
import com.solsavio.common.utils.file.download.DownloadListener
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.model.AccessZipModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import config.AppStorage
import contract.AudioVisualContract
import dialog.ProgressDialog
import permission.PermissionCallback
import permission.PermissionRequest
import com.yanzhenjie.permission.Permission
import app.subscriber.ApiResponseSubscriber
import java.io.File

class AudioVisualPresenter : AudioVisualContract.BasePresenter() {
 /**
  * Built on first use, so `context` must be non-null at that moment.
  */
 private val progressDialog by lazy {
  ProgressDialog(context!!)
 }

 override fun saveMedia(title: String, fileUrl: String?, video: Boolean) {
  // The dialog title is set before the null check, so even a null URL updates it.
  progressDialog.setMessage(title)
  fileUrl ?: return
  // The query is stripped only to name the file; the full `fileUrl`, query included, is still what
  // gets downloaded.
  val originFileUrl = when {
   fileUrl.contains("?") -> fileUrl.substringBefore("?")
   else -> fileUrl
  }
  val dir =
   File("${AppStorage.STORAGE_PATH}/证据文件/${AccountHelper.getUserId()}/保存的${if (video) "视频" else "图片"}")
  val split = originFileUrl.split("/")
  val fileName = split[split.size - 1]
  val savedPath = dir.absolutePath + "/" + fileName
  openOrDownload(savedPath, fileUrl, dir, fileName, if (video) 1 else 0)
 }

 override fun downloadAccessZip(model: AccessDetailModel) {
  addDisposable(
   EvidenceSubscribe.getEvidenceZip(
    model.no ?: "",
    HttpParams().append("type", model.attestationType)
     .append("evidenceExtCode", model.evidenceExtCode).map
   ).compose(RxSchedulers.ioMain()).subscribeWith(object :
    ApiResponseSubscriber<ArrayList<AccessZipModel>>() {
    override fun onStart() {
     super.onStart()
     loadingView?.showLoading()
     progressDialog.setMessage(model.attestationTypeCN ?: "")
    }

    override fun onFailure(
     e: Throwable?,
     errorMessage: String?
    ) {
     super.onFailure(e, errorMessage)
     doResponse(errorMessage)
     loadingView?.hideLoading()
    }

    override fun onSuccess(zipModels: ArrayList<AccessZipModel>?) {
     super.onSuccess(zipModels)
     loadingView?.hideLoading()
     zipModels?.also {
      // Only the first returned entry is used.
      val zipModel = it[0]
      val fileUrl = zipModel.completeFileOss ?: ""
      val dir =
       File("${AppStorage.STORAGE_PATH}/证据文件/${AccountHelper.getUserId()}/保存的压缩包")
      // The same `ano`-based name is passed as `fileName` below, so a later call finds this file
      // through the existence check.
      val filePath = dir.absolutePath + "/" + zipModel.ano + ".zip"
      openOrDownload(filePath, fileUrl, dir, "${zipModel.ano}.zip", 2)
     }
    }
   })
  )
 }

 /**
  * Opens the file if it is already saved, otherwise asks for storage permission and downloads it first.
  * [type]: 0 image, 1 video, 2 zip archive.
  */
 private fun openOrDownload(
  filePath: String,
  fileUrl: String,
  dir: File,
  fileName: String,
  type: Int
 ) {
  // An existing file is opened without asking for permission or touching the network.
  if (File(filePath).exists()) {
   FileUtil.openFile(context!!, filePath, getMimeType(type))
  } else {
   PermissionRequest.with(context)
    .setOnPermissionCallBack(object :
     PermissionCallback {
     override fun onResult(isGranted: Boolean) {
      // If permission is denied, nothing is downloaded, the dialog never shows and no message is
      // given.
      if (!isGranted) {
       return
      }
      DownloadFactory.instance
       .download(
        fileUrl,
        dir.absolutePath,
        fileName,
        object :
         DownloadListener() {
         override fun onComplete() {
          super.onComplete()
          // The dialog is dismissed only here; a failure shows a toast instead.
          progressDialog.dismiss()
         }

         override fun onFailed(e: Throwable?) {
          super.onFailed(e)
          loadingView?.showToast("操作失败，请重试")
         }

         override fun onProgress(progress: Int) {
          super.onProgress(progress)
          progressDialog.setProgress(progress)
         }

         override fun onStart() {
          super.onStart()
          progressDialog.show()
         }

         override fun onSuccess(s: String?) {
          super.onSuccess(s)
          // `filePath` equals `dir` plus `fileName`, which is where the download was written.
          FileUtil.openFile(context!!, filePath, getMimeType(type))
         }
        })
     }
    }).requestPermissions(Permission.Group.STORAGE)
  }
 }

 private fun getMimeType(i: Int): String {
  // Any code other than 0 or 1, such as the zip type 2, maps to the zip MIME type.
  return when (i) {
   0 -> "image/*"
   1 -> {
    "video/*"
   }
   else -> "application/zip"
  }
 }
}
