package com.solsavio.account.presenter

import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.file.oss.OssHelper
import contract.AvatarUploadContract
import permission.PermissionCallback
import permission.PermissionHelper
import picture.AlbumCallback
import picture.AlbumHelper
import runtime.Permissions

class AvatarUploadPresenter : AvatarUploadContract.Presenter() {
    /**
     * index plays no part in picking or uploading. It is only handed back in onUploaded, so the
     * view can match the result to the request.
     */
    override fun selectAvatar(index: Int) {
        PermissionHelper.with(activity())
            .setPermissionCallback(object : PermissionCallback {
                override fun onPermission(isGranted: Boolean) {
                    // A denied permission ends the flow silently, with no message.
                    if (isGranted) {
                        AlbumHelper.with(activity()).setAlbumCallback(object : AlbumCallback {
                            override fun onAlbum(path: String?) {
                                // A null path means no picture came back, so nothing is uploaded.
                                if (path == null) return
                                // The object key is derived from the local path. onUploaded
                                // receives both the key and that path.
                                val objectKey = OssHelper.buildKey(path)
                                OssFactory.instance()
                                    .upload(path, objectKey, object : OssFactory.OnUploadListener {
                                        override fun onStart() {
                                            view()?.showLoading()
                                        }

                                        override fun onSuccess(objectKey: String) {
                                            view()?.onUploaded(index, objectKey, path)
                                        }

                                        // Progress is ignored; only the loading indicator shows
                                        // work in progress.
                                        override fun onProgress(progress: Int) {}

                                        override fun onFailure(result: String) {
                                            view()?.showMessage("上传失败,请重试")
                                        }

                                        override fun onComplete() {
                                            view()?.hideLoading()
                                        }

                                    })
                            }

                        }).openAlbum()
                    }
                }
            })
            .requestPermissions(
                Permissions.PermissionGroups.CAMERA,
                Permissions.PermissionGroups.STORAGE
            )

    }
}
