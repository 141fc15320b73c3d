/*
 * Drives the real-name verification page: it picks and uploads ID photos, then checks and submits
 * the verification form. choosePhoto runs a nested chain. It asks for camera and storage
 * permission, opens the album only when every permission is granted, and uploads the chosen file
 * to OSS. It then returns the object key to the view together with the slot index. submitCert
 * checks each field in turn and stops at the first failure with a toast. It then sends the form
 * through AccountSubscribe.certify, and on success it posts an update event, sets a result and
 * finishes the activity.
 */
package com.solsavio.account.presenter

import android.text.TextUtils
import album.AlbumCallback
import album.AlbumHelper
import com.solsavio.account.model.CertModel
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.file.oss.OssFactory.OssUploadListener
import com.solsavio.common.utils.file.oss.OssHelper
import contract.CertContract.CertPresenterBase
import permission.PermissionCallback
import permission.PermissionRequest
import com.yanzhenjie.permission.Permission
import app.subscriber.ApiResponseSubscriber

/**
 * 实名认证
 */
class CertPresenter : CertPresenterBase() {
    /**
     * index is never read here; it is only carried through the nested callbacks and handed back in
     * onUploadSuccess, so the view decides which photo slot the object key fills.
     */
    override fun choosePhoto(index: Int) {
        val permissions = arrayOf(Permission.Group.CAMERA, Permission.Group.STORAGE)
        var requests = PermissionRequest.with(activity).setOnPermissionCallBack(object : PermissionCallback {
            override fun onResult(allGranted: Boolean) {
                // If any permission is denied, nothing further happens and no message is shown.
                if (allGranted) {
                    AlbumHelper.with(activity).setAlbumCallback(object : AlbumCallback {
                        override fun onAlbum(albumPath: String?) {
                            // A null path ends the flow silently, with no upload and no toast.
                            if (albumPath != null) {
                                // The object key is derived from the local path by
                                // OssHelper.getObjectKey; albumPath is passed to the view together
                                // with the key returned in onSuccess.
                                OssFactory.instance.upload(albumPath, OssHelper.getObjectKey(albumPath), object : OssUploadListener {
                                    override fun onStart() {
                                        loadingView?.showLoading()
                                    }

                                    override fun onProgress(progress: Int) {
                                    }

                                    // This callback only shows a toast; the hideLoading call in
                                    // this listener is in onComplete.
                                    override fun onFailure(result: String) {
                                        loadingView?.showToast("上传失败,请重试")
                                    }

                                    override fun onComplete() {
                                        loadingView?.hideLoading()
                                    }

                                    override fun onSuccess(objectKey: String) {
                                        loadingView?.onUploadSuccess(index, objectKey, albumPath)
                                    }
                                })
                            }
                        }
                    }).openAlbum()
                }
            }

        })
        // 请求权限
        requests.requestPermissions(*permissions)
    }

    /**
     * 提交实名认证
     * @param userName String 姓名
     * @param idCard String 身份证号码
     * @param frontPhoto String 正面照
     * @param backPhoto String 反面照
     * @param handPhoto String 手持照片
     */
    override fun submitCert(
        userName: String?,
        idCard: String?,
        job: Int?,
        userSource: Int?,
        otherJob: String?,
        frontPhoto: String?,
        backPhoto: String?,
        handPhoto: String?,
        select: Boolean,
        address: String?
    ) {
        // The checks run in a fixed order and the first failure returns, so a form missing both
        // the name and the photos only reports the name.
        if (TextUtils.isEmpty(userName)) {
            loadingView?.showToast("请输入姓名")
            return
        }

        if (TextUtils.isEmpty(idCard)) {
            loadingView?.showToast("请输入身份证号码")
            return
        }
        // The card address is required only outside the alternate flavor; in that flavor it is
        // neither checked nor sent.
        if (!AppEnvironment.isAlternateFlavor() && TextUtils.isEmpty(address)) {
            loadingView?.showToast("请输入身份证地址")
            return
        }

        // -1 means nothing was selected, for both userSource and job; a null value passes these
        // checks and later becomes the string "null" through toString().
        if (userSource == -1) {
            loadingView?.showToast("请选择来源")
            return
        }
        if (job == -1) {
            loadingView?.showToast("请选择职业")
            return
        }
        // Only job 4 requires the otherJob text; for any other job value, otherJob is not checked.
        if (job == 4) {
            if (TextUtils.isEmpty(otherJob)) {
                loadingView?.showToast("请输入您具体的职业")
                return
            }
        }
        if (TextUtils.isEmpty(frontPhoto)) {
            loadingView?.showToast("请上传身份证人面相照片")
            return
        }

        if (TextUtils.isEmpty(backPhoto)) {
            loadingView?.showToast("请上传身份证国徽面照片")
            return
        }

        if (TextUtils.isEmpty(handPhoto)) {
            loadingView?.showToast("请上传身手持身份证照片")
            return
        }
        // Consent is checked last, so the agreement prompt appears only once all other fields are
        // filled.
        if (!select) {
            loadingView?.showToast("请同意将以上信息用于平台的实名认证")
            return
        }
        val params = HttpParams()
            .append("type", "0")
            .append("name", userName)
            .append("idCard", idCard)
            .append("job", job.toString())
            .append("frontPhoto", frontPhoto)
            .append("backPhoto", backPhoto)
            .append("handPhoto", handPhoto)
            .append("userSource", userSource.toString())
        // The default flavor sends cardAddress and no otherJob; the alternate flavor sends
        // otherJob instead, which is the typed text for job 4 and an empty string otherwise.
        if (!AppEnvironment.isAlternateFlavor()) {
            params.append("cardAddress", address)
        } else {
            if (job == 4) params.append("otherJob", otherJob)
            else params.append("otherJob", "")
        }
        // The subscription is registered with addDisposable so that the presenter can dispose of
        // it.
        addDisposable(AccountSubscribe.certify(params.params())
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<CertModel>() {
                override fun onStart() {
                    super.onStart()
                    loadingView?.showLoading()
                }

                // Only the message string s reaches doResponse; the throwable is passed to the
                // superclass only.
                override fun onFailure(e1: Throwable?, s: String?) {
                    super.onFailure(e1, s)
                    doResponse(s)
                }

                override fun onComplete() {
                    super.onComplete()
                    loadingView?.hideLoading()
                }

                // The returned model is not read; the bus event lets other subscribers refresh
                // user state, and result code 10000 is set before finish so the calling screen can
                // receive it.
                override fun onSuccess(model: CertModel?) {
                    super.onSuccess(model)
                    RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_USER_STATE_INFO_UPDATE"))
                    activity?.setResult(10000)
                    activity?.finish()
                }
            }))
    }
}
