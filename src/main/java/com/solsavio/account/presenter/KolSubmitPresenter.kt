/*
 * Drives the promoter certification form by choosing a certificate image and submitting the
 * request. selectLegalCert chains three asynchronous steps: camera and storage permission, an
 * album pick, and an upload to object storage. Only a full grant with a non-null path reaches the
 * upload, and the resulting object key goes to the view along with the local path.
 * submitCertification checks the certificate, the name and the agreement box in that order and
 * stops at the first one that is missing, with a toast. If all pass, it posts the name and the
 * certificate URL.
 */
package com.solsavio.account.presenter

import android.text.TextUtils
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.file.oss.OssHelper
import com.solsavio.common.bus.RxSchedulers
import com.yanzhenjie.permission.Permission
import permission.PermissionCallback
import permission.PermissionRequest
import album.AlbumCallback
import album.AlbumHelper
import contract.KolSubmitContract
import app.subscriber.ApiResponseSubscriber

class KolSubmitPresenter : KolSubmitContract.Presenter() {
    override fun selectLegalCert() {
        PermissionRequest.with(activity).setOnPermissionCallBack(object : PermissionCallback {
            // If any permission is refused nothing happens: the album does not open and no message
            // is shown.
            override fun onResult(allGrant: Boolean) {
                if (allGrant) {
                    AlbumHelper.with(activity)
                            .setAlbumCallback(object : AlbumCallback {
                                override fun onAlbum(path: String?) {
                                    // Cancelling the album gives a null path and ends the flow
                                    // without an upload.
                                    if (path != null) {
                                        OssFactory
                                                .instance
                                                .upload(path, OssHelper.getObjectKey(path), object : OssFactory.OssUploadListener {
                                                    override fun onStart() {
                                                        loadingView?.showLoading()
                                                    }

                                                    override fun onFailure(result: String) {
                                                        loadingView?.showToast("上传失败,请重试")
                                                    }

                                                    override fun onComplete() {
                                                        loadingView?.hideLoading()
                                                    }

                                                    // Progress is ignored. Only start and complete
                                                    // toggle the loading indicator.
                                                    override fun onProgress(progress: Int) {

                                                    }

                                                    override fun onSuccess(objectKey: String) {
                                                        loadingView?.setLegalCert(objectKey, path)
                                                    }
                                                }, true)
                                    }
                                }
                            }).openAlbum()
                }
            }

        }).requestPermissions(Permission.Group.CAMERA,
                Permission.Group.STORAGE)
    }

    override fun submitCertification(legalCertUrl: String?, name: String?, agreed: Boolean) {
        // TextUtils.isEmpty treats null and "" as missing, so a certificate that was never
        // uploaded stops the submit.
        if (TextUtils.isEmpty(legalCertUrl)) {
            loadingView?.showToast("请上传证书")
            return
        }
        if (TextUtils.isEmpty(name)) {
            loadingView?.showToast("请输入您的称谓")
            return
        }
        // The agreement is checked last, so with nothing filled in the user sees the certificate
        // prompt first.
        if (!agreed) {
            loadingView?.showToast("请查看“示例网推广合作协议”并勾选")
            return
        }
        addDisposable(AccountSubscribe
                .submitCertification(HttpParams()
                        .append("name", name)
                        .append("legalCertUrl", legalCertUrl)
                        .params())
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<Any>() {
                    override fun onStart() {
                        super.onStart()
                        loadingView?.showLoading()
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        doResponse(errorMsg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        loadingView?.hideLoading()
                    }

                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        loadingView?.showToast("申请成功，请耐心等待认证结果")
                        // An RxEvent with this action string is posted to RxBus, then result code
                        // 10000 is set for the caller before the activity finishes.
                        RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_USER_INFO_UPDATE"))
                        activity?.setResult(10000)
                        activity?.finish()
                    }
                }))
    }
}
