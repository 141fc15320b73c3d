/*
 * Runs two screen actions, each behind a request for the camera and storage permission groups that
 * goes on only when every permission is granted. The first picks an album image, uploads it to OSS
 * and hands the object key and local path to the view. The second opens a .doc template from local
 * storage if it is already there, and otherwise downloads it first. The download URL depends on
 * the channel, a configured link and a system property. The nullable loadingView shows loading
 * during each transfer and a toast on failure.
 */
package com.solsavio.account.presenter

import album.AlbumCallback
import album.AlbumHelper
import android.text.TextUtils
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.common.model.FrontPlatformInfoFilesModel
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.common.utils.file.download.DownloadFactory
import com.solsavio.common.utils.file.download.DownloadListener
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.file.oss.OssHelper
import com.solsavio.common.utils.helper.ConfigHelper
import config.AppStorage
import contract.EntrustLetterContract
import permission.PermissionCallback
import permission.PermissionRequest
import com.yanzhenjie.permission.Permission
import java.io.File

class EntrustLetterPresenter : EntrustLetterContract.Presenter() {

    /**
     * If permission is refused or the album returns a null path, nothing is uploaded and no
     * message is shown.
     */
    override fun selectAndUploadImage() {
        PermissionRequest.with(activity).setOnPermissionCallBack(object : PermissionCallback {
            override fun onResult(allPermissionsAllowed: Boolean) {
                if (allPermissionsAllowed) {
                    AlbumHelper.with(activity).setAlbumCallback(object : AlbumCallback {
                        override fun onAlbum(albumPath: String?) {
                            if (albumPath != null) {
                                // OssHelper derives the object key from the local path, and upload
                                // progress is ignored.
                                OssFactory.instance.upload(albumPath, OssHelper.getObjectKey(albumPath), object : OssFactory.OssUploadListener {
                                    override fun onProgress(progress: Int) {
                                    }

                                    override fun onStart() {
                                        loadingView?.showLoading()
                                    }

                                    override fun onFailure(result: String) {
                                        loadingView?.showToast("上传失败,请重试")
                                    }

                                    // The view receives both the remote object key and the local
                                    // file path the upload came from.
                                    override fun onSuccess(objectKey: String) {
                                        loadingView?.uploadSuccess(objectKey, albumPath)
                                    }

                                    override fun onComplete() {
                                        loadingView?.hideLoading()
                                    }
                                })
                            }

                        }
                    }).openAlbum()
                }

            }
        }).requestPermissions(Permission.Group.CAMERA, Permission.Group.STORAGE)
    }


    override fun downloadTemplate() {
        PermissionRequest.with(activity).setOnPermissionCallBack(object : PermissionCallback {
            override fun onResult(allPermissionsAllowed: Boolean) {
                if (allPermissionsAllowed) {
                    // This default URL is used in the default channel and whenever no later branch
                    // matches. With the property unset, it is the first built-in host followed by
                    // the staging template path.
                    var templateUrl = "${templateHost("https://templates-one.example/")}staging/trust/uploads/templates/企业实名委托书模板.doc"

                    // Outside the default channel, a configured link wins over the built-in ones
                    if (!AppEnvironment.isDefaultChannel()) {
                        val model: FrontPlatformInfoFilesModel? = ConfigHelper.getFrontPlatformInfoFiles()
                        val imgUrl = model?.bailmentDownloadLink?.imgUrl
                        // TextUtils.isEmpty is true for null as well as for empty text, so the
                        // elvis fallback only satisfies the type.
                        if (!TextUtils.isEmpty(imgUrl)) {
                            templateUrl = imgUrl ?: ""
                        } else if (AppEnvironment.isAuthorizationChannel()) {
                            templateUrl = "${templateHost("https://templates-two.example/")}staging/trust/20221027/templates/授权委托书模板.doc"

                        } else if (AppEnvironment.isRegionalChannel()) {
                            templateUrl =
                                "${templateHost("https://templates-three.example/")}front/file/4b53561d-2b34-45cb-b92c-ca7ee1b7d60a.doc"
                        } else if (AppEnvironment.isGlobalChannel()) {
                            templateUrl = "${templateHost("https://templates-four.example/")}front/file/a7211d59-2325-42fa-b053-bad073f4c38e.doc"
                        }
                    }

                    // The template is stored in a fixed subfolder of AppStorage.STORAGE_PATH.
                    val containName = "/委托书"
                    val containPath = AppStorage.STORAGE_PATH + containName

                    // The local name is fixed whatever URL was chosen, so a template saved here by
                    // an earlier call is reopened instead of downloaded again.
                    val fileName = "企业实名委托书模板.doc"


                    val path = "$containPath/$fileName"
                    val file = File(path)
                    if (file.exists()) {

                        // A non-null context is required here, because the !! throws otherwise.
                        FileUtil.openFile(context!!, path)
                    } else {

                        DownloadFactory.instance
                            .download(templateUrl, containPath, fileName, object : DownloadListener() {

                                // Each override calls super first, so any handling in
                                // DownloadListener itself still runs.
                                override fun onComplete() {
                                    super.onComplete()
                                    loadingView?.hideLoading()
                                }

                                override fun onFailed(e: Throwable?) {
                                    super.onFailed(e)
                                    loadingView?.showToast("操作失败，请重试")

                                }

                                override fun onStart() {
                                    super.onStart()
                                    loadingView?.showLoading()

                                }

                                override fun onSuccess(path: String?) {
                                    super.onSuccess(path)
                                    // This opens the path reported by the downloader rather than
                                    // the precomputed one, and a null path becomes an empty
                                    // string.
                                    FileUtil.openFile(context!!, path ?: "")

                                }
                            })

                    }

                }

            }
        }).requestPermissions(Permission.Group.CAMERA, Permission.Group.STORAGE)

    }

    private fun templateHost(host: String): String = System.getProperty("baoquan.templates") ?: host
}
