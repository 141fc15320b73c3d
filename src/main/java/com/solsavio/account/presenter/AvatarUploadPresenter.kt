/*
 * Lets the user pick an avatar image and uploads it. A permission request gates the album; the
 * chosen file's local path is turned into an object key and uploaded; the upload listener then
 * drives the loading view. The caller's index travels through every callback and reaches
 * onUploaded, so the view can tell which slot the new image belongs to.
 */
package com.solsavio.account.presenter

import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.file.oss.OssHelper
import contract.AvatarUploadContract
import album.AlbumCallback
import album.AlbumHelper
import com.yanzhenjie.permission.Permission
import permission.PermissionCallback
import permission.PermissionRequest

class AvatarUploadPresenter : AvatarUploadContract.Presenter() {
    override fun selectAvatar(index: Int) {
        // Camera and storage permission groups are requested together; if they are not granted,
        // onResult simply does nothing and no message is shown.
        PermissionRequest.with(activity)
            .setOnPermissionCallBack(object : PermissionCallback {
                override fun onResult(isGranted: Boolean) {
                    if (isGranted) {
                        AlbumHelper.with(activity).setAlbumCallback(object : AlbumCallback {
                            override fun onAlbum(path: String?) {
                                // A null path ends the flow silently, with no upload started and
                                // no toast.
                                if (path == null) return
                                // The key derived here is passed to upload; the key later reported
                                // in onSuccess is the one handed to the view.
                                val objectKey = OssHelper.getObjectKey(path)
                                OssFactory.instance
                                    .upload(path, objectKey, object : OssFactory.OssUploadListener {
                                        override fun onStart() {
                                            loadingView?.showLoading()
                                        }

                                        override fun onSuccess(objectKey: String) {
                                            // The view gets the slot index, the key from the
                                            // upload and the original local path together.
                                            loadingView?.onUploaded(index, objectKey, path)
                                        }

                                        override fun onProgress(progress: Int) {}

                                        // A failure only shows a toast; the loading view is not
                                        // hidden here but in onComplete.
                                        override fun onFailure(result: String) {
                                            loadingView?.showToast("上传失败,请重试")
                                        }

                                        override fun onComplete() {
                                            loadingView?.hideLoading()
                                        }

                                    })
                            }

                        }).openAlbum()
                    }
                }
            })
            .requestPermissions(
                Permission.Group.CAMERA,
                Permission.Group.STORAGE
            )

    }
}
