/*
 * Drives the identity and enterprise certification screen. pickImage gets camera and storage
 * permission, lets the user choose an image from the album, uploads it to OSS, and reports the
 * stored object name back to the view together with the slot index. submit checks the form fields
 * in a fixed order and stops at the first gap with a toast, then sends the personal certification
 * request. Only when that request succeeds does it send the enterprise data, keyed by the id the
 * first response returns. Success there posts a user-state event on RxBus and closes the activity
 * with a result code.
 */
package com.solsavio.account.presenter

import android.text.TextUtils

import com.solsavio.account.model.CertModel
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.base.utils.AppFlags
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.AuthModel
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.file.oss.OssHelper
import contract.CertificationContract
import permission.PermissionCallback
import permission.PermissionRequest
import album.AlbumCallback
import album.AlbumHelper
import com.yanzhenjie.permission.Permission
import app.subscriber.ApiResponseSubscriber

class CertificationPresenter : CertificationContract.Presenter() {

    /**
     * index plays no part in the upload itself; it is carried through the callbacks so the view
     * can tell which image slot the uploaded file belongs to.
     */
    override fun pickImage(index : Int) {
        PermissionRequest.with(
            activity
        ).setOnPermissionCallBack(PermissionCallback {
            // it is the grant result; when permission is refused, no album is opened and no
            // message is shown.
            if (it){
                AlbumHelper.with(activity)
                    .setAlbumCallback(object : AlbumCallback {
                        override fun onAlbum(path: String?) {
                           // A null path is ignored. The object key is derived from the local path
                           // by OssHelper, and fPath is kept so it can be handed back to the view
                           // with the remote name.
                           path?.let {fPath->
                                 OssFactory.instance.upload(
                                    fPath,
                                    OssHelper.getObjectKey(fPath),
                                    object : OssFactory.OssUploadListener {
                                        override fun onProgress(progress: Int) {
                                            // progress is not shown
                                        }

                                        override fun onStart() {
                                            loadingView?.showLoading()
                                        }

                                        override fun onSuccess(objName: String) {
                                            // Hands the view the slot index, the remote object
                                            // name and the local file path in one call.
                                            loadingView?.onImageUploaded(index,objName,fPath)
                                        }

                                        override fun onFailure(objName: String) {
                                            // Failure only shows a message; hiding the loading
                                            // indicator is left to onComplete.
                                            loadingView?.showToast("上传失败,请重试")
                                        }

                                        override fun onComplete() {
                                            loadingView?.hideLoading()
                                        }
                                    }
                                )
                            }
                        }
                    })
                    .openAlbum()
            }
        })
            // camera and storage permission groups
            .requestPermissions(Permission.Group.CAMERA, Permission.Group.STORAGE)

    }

    /**
     * Validates personal fields, then ID photos, then enterprise fields, then the consent flag,
     * and returns at the first missing item so the user sees one message at a time. No request is
     * sent until every check has passed.
     */
    override fun submit(
        bundle : AuthModel,
        companyName: String?,
        address: String?,
        code: String?,
        industry: Int?,
        businessLicense: String?,
        letterAuth : String?,
        select : Boolean
    ) {

        if (TextUtils.isEmpty(bundle.userName)) {
            loadingView?.showToast("请输入姓名")
            return
        }

        if (TextUtils.isEmpty(bundle.idcard)) {
            loadingView?.showToast("请输入身份证号码")
            return
        }

        // The card address is required only while AppFlags says it is not optional; the same flag
        // later decides whether it is sent at all.
        if (!AppFlags.isCardAddressOptional() && TextUtils.isEmpty(bundle.cardAddress)) {
            loadingView?.showToast("请输入身份证地址")
            return
        }

        // -1 is treated as not selected. The user source is checked first; once a source is
        // chosen, a job must be chosen, and job 4 also needs the free-text otherJob. For example,
        // userSource 2 with job 4 and an empty otherJob stops here with the specific-job message.
        if (bundle.userSource != -1) {
            if (bundle.job == -1) {
                loadingView?.showToast("请选择职业")
                return
            }else if (bundle.job == 4 &&  TextUtils.isEmpty(bundle.otherJob)){
                loadingView?.showToast("请输入您的具体职业")
                return
            }
        }else{
            loadingView?.showToast("请选择用户来源")
            return
        }

        if (TextUtils.isEmpty(bundle.frontPhoto)) {
            loadingView?.showToast("请上传身份证人面相照片")
            return
        }

        if (TextUtils.isEmpty(bundle.backPhoto)) {
            loadingView?.showToast("请上传身份证国徽面照片")
            return
        }

        if (TextUtils.isEmpty(bundle.handPhoto)) {
            loadingView?.showToast("请上传身手持身份证照片")
            return
        }

        if (TextUtils.isEmpty(companyName)) {
            loadingView?.showToast("请输入企业名称")
            return
        }

        if (TextUtils.isEmpty(code)) {
            loadingView?.showToast("请输入统一信用代码")
            return
        }

        if (TextUtils.isEmpty(address)) {
            loadingView?.showToast("请输入企业地址")
            return
        }

        if (industry == -1) {
            loadingView?.showToast("请选择行业")
            return
        }

        if (TextUtils.isEmpty(businessLicense)) {
            loadingView?.showToast("请上传营业执照照片")
            return
        }

        if (TextUtils.isEmpty(letterAuth)) {
            loadingView?.showToast("请上传授权书照片")
            return
        }

        // select is the consent flag; without it nothing is sent.
        if (!select) {
            loadingView?.showToast("请同意将以上信息用于平台的实名认证")
            return
        }

        // type is fixed to "1". A null job or userSource is sent as "0". otherJob is sent only for
        // job 4 and as an empty string otherwise; for job 4 it has already been checked as
        // non-empty above.
        val params = HttpParams().append("type", "1")
            .append("name", bundle.userName)
            .append("idCard", bundle.idcard)
            .append("job", (bundle.job ?: 0).toString())
            .append("otherJob", (if (bundle.job == 4) bundle.otherJob else "").toString())
            .append("userSource", (bundle.userSource ?: 0).toString())
            .append("frontPhoto", bundle.frontPhoto)
            .append("backPhoto", bundle.backPhoto)
            .append("handPhoto", bundle.handPhoto)

        // Appended only when the address was required, mirroring the validation above.
        if (!AppFlags.isCardAddressOptional())params.append("cardAddress",bundle.cardAddress)

        // Two requests are chained: the enterprise request is built inside the first request's
        // onSuccess, so it never runs if the personal certification fails.
        addDisposable(
            AccountSubscribe.certify(
                params.params()
            ).compose(RxSchedulers.ioMain())
                .subscribeWith(object : ApiResponseSubscriber<CertModel>() {
                    override fun onStart() {
                        super.onStart()
                        loadingView?.showLoading()
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        // The loading indicator is hidden here only on failure; on success it
                        // stays up until the chained enterprise request completes.
                        doResponse(errorMsg)
                        loadingView?.hideLoading()
                    }

                    override fun onSuccess(t: CertModel?) {
                        super.onSuccess(t)
                        // the enterprise data is sent once the personal certification has an id
                        addDisposable(
                            AccountSubscribe.submitEnterpriseCertification(HttpParams().append("id", t?.id.toString())
                                .append("name" , companyName)
                                .append("code" , code)
                                .append("address" , address)
                                .append("industry" , industry.toString())
                                .append("businessLicense" , businessLicense)
                                .append("letterAuth" , letterAuth)
                                .params()).compose(RxSchedulers.ioMain())
                                .subscribeWith(object : ApiResponseSubscriber<Any>() {
                                    override fun onFailure(
                                        e: Throwable?,
                                        errorMsg: String?
                                    ) {
                                        super.onFailure(e, errorMsg)
                                        doResponse(errorMsg)
                                    }

                                    // This subscriber has no onStart, so it relies on the
                                    // indicator shown by the first request and hides it here.
                                    override fun onComplete() {
                                        super.onComplete()
                                        loadingView?.hideLoading()
                                    }

                                    override fun onSuccess(t: Any?) {
                                        super.onSuccess(t)
                                        // Broadcasts the user-state update event on RxBus, then
                                        // sets result code 10000 for the calling activity and
                                        // finishes it.
                                        RxBus.instance.post(
                                            RxEvent(
                                                "com.solsavio.baoquan.APP_USER_STATE_INFO_UPDATE"
                                            )
                                        )
                                        (activity)?.setResult(10000)
                                        activity?.finish()
                                    }
                                })
                        )
                    }
                })
        )
    }
}
