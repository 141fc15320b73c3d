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
import permission.PermissionCallback
import permission.PermissionHelper
import album.AlbumCallback
import album.AlbumHelper
import contract.CertificationContract
import app.subscriber.ApiResponseSubscriber

class CertificationPresenter2 : CertificationContract.Presenter() {
    /**
     * Steps run in order: permission request, album pick, upload. Each runs only if the previous
     * one succeeds. A denied permission or a null path ends it without any message.
     */
    override fun selectLegalCert() {
        PermissionHelper.create(activity).setPermissionCallback(object : PermissionCallback {
            override fun onResult(allGrant: Boolean) {
                if (allGrant) {
                    AlbumHelper.create(activity)
                            .openAlbum(object : AlbumCallback {
                                override fun onAlbumPath(path: String?) {
                                    if (path != null) {
                                        OssFactory
                                                .instance()
                                                .upload(path, OssHelper.buildObjectKey(path), object : OssFactory.OssUploadListener {
                                                    override fun onStart() {
                                                        view?.showLoading()
                                                    }

                                                    // Failure only shows a toast. The loading indicator
                                                    // is hidden in onComplete.
                                                    override fun onFailure(result: String) {
                                                        view?.showToast("上传失败,请重试")
                                                    }

                                                    override fun onComplete() {
                                                        view?.hideLoading()
                                                    }

                                                    // Progress is ignored, so only the start and end of
                                                    // the upload are shown.
                                                    override fun onProgress(progress: Int) {

                                                    }

                                                    override fun onSuccess(objectKey: String) {
                                                        view?.setLegalCert(objectKey, path)
                                                    }
                                                }, true)
                                    }
                                }
                            }).open()
                }
            }

        }).request(mi.e.a.b,
                mi.e.a.i)
    }

    /**
     * The checks run in order: certificate, name, agreement. The first one that fails shows its
     * toast and returns, so only one message appears at a time and no request is sent.
     */
    override fun submitCertification(legalCertUrl: String?, name: String?, agreed: Boolean) {
        if (TextUtils.isEmpty(legalCertUrl)) {
            view?.showToast("请上传证书")
            return
        }
        if (TextUtils.isEmpty(name)) {
            view?.showToast("请输入您的称谓")
            return
        }
        if (!agreed) {
            view?.showToast("请查看“示例网推广合作协议”并勾选")
            return
        }
        addSubscription(AccountSubscribe
                .submitCertification(HttpParams()
                        .append("name", name)
                        .append("legalCertUrl", legalCertUrl)
                        .params())
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<Any>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoading()
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        doResponse(errorMsg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view?.hideLoading()
                    }

                    // The user-info update event lets RxBus listeners refresh. setResult must come
                    // before finish, or the caller would not receive 10000.
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        view?.showToast("申请成功，请耐心等待认证结果")
                        RxBus.instance().post(RxEvent("com.solsavio.baoquan.APP_USER_INFO_UPDATE"))
                        activity?.setResult(10000)
                        activity?.finish()
                    }
                }))
    }
}
