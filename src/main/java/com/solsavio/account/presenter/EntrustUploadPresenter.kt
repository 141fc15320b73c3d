/*
 * Asks for the camera and storage permission groups, then lets the user pick an album image. The
 * image is uploaded to OSS under a key derived from its path, and the object key and local path go
 * to the view. Loading is shown during the upload and a toast on failure.
 */
package com.solsavio.account.presenter

import album.AlbumCallback
import album.AlbumHelper
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.file.oss.OssHelper
import contract.EntrustUploadContract
import permission.PermissionCallback
import permission.PermissionRequest
import com.yanzhenjie.permission.Permission

class EntrustUploadPresenter : EntrustUploadContract.Presenter() {

    override fun selectAndUploadImage() {
        PermissionRequest.with(activity).setOnPermissionCallBack(object : PermissionCallback {
            // Nothing goes on unless every requested permission is granted, and a refusal shows no
            // message.
            override fun onResult(allPermissionsAllowed: Boolean) {
                if (allPermissionsAllowed) {
                    AlbumHelper.with(activity).setAlbumCallback(object : AlbumCallback {
                        override fun onAlbum(albumPath: String?) {
                            // A null album path ends the flow with no upload and no message.
                            if (albumPath != null) {
                                OssFactory.instance.upload(albumPath, OssHelper.getObjectKey(albumPath), object : OssFactory.OssUploadListener {


                                    // Progress updates are ignored, so only start, failure,
                                    // success and completion reach the view.
                                    override fun onProgress(progress: Int) {
                                    }

                                    override fun onStart() {
                                        loadingView?.showLoading()
                                    }

                                    override fun onFailure(result: String) {
                                        loadingView?.showToast("上传失败,请重试")
                                    }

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

}
