package com.solsavio.home.activity

import android.view.View

import callback.DialogCallback

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.base.utils.ThreadUtils
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.AuthModel
import com.solsavio.common.utils.disableFor
import com.solsavio.common.utils.setVisible
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.home.databinding.ActivityScanBinding
import com.solsavio.home.presenter.ScanPresenter
import com.solsavio.media.utils.MediaFileUtil

import contract.ScanContract

import dialog.MessageDialog

import permission.PermissionCallback
import permission.PermissionRequest

import res.R

@Route(path = "/home/ScanActivity")
class ScanActivity : BaseActivity<ActivityScanBinding>(), View.OnClickListener, ScanContract.ScanView {

    private val presenter by lazy { createPresenter(ScanPresenter::class.java) }
    /**
     * Defaults to "0" when the extra is absent.
     */
    private val pageType by lazy { intent.getStringExtra("pageType") ?: "0" }
    private var authModel: AuthModel? = null

    /**
     * Holds the model passed in when the dialog was built; later bus updates do not reach it.
     */
    private class AuthCheckListener(
        private val model: AuthModel?,
        private val activity: ScanActivity
    ) : DialogCallback {
        override fun onConfirm() {
            // User info has not arrived yet, so ask for it over the bus and return; the user can
            // tap again later.
            if (model == null) {
                activity.toast("正在加载数据,请稍后再试")
                RxBus.get()
                    .post(RxEvent("com.solsavio.baoquan.APP_USER_STATE_INFO_UPDATE"))
                return
            }
            // Only status 0, 1 and 2 lead anywhere; any other status is ignored.
            when (model.realStatus) {
                // When auth is required, users with a bound real name go straight to the company
                // form.
                0 -> if (AppEnvironment.isAuthRequired) {
                    if (AccountHelper.isRealNameBound) {
                        activity.navigate(
                            "/account/CompanySubmitActivity",
                            PageParams().append("bundleBean", model)
                        )
                    } else {
                        activity.openPage("/account/CertifiedTipActivity")
                    }
                } else {
                    if (model.userType == "0") {
                        activity.openPage(
                            "/account/CertificationSelectActivity"
                        )
                    } else {
                        activity.navigate(
                            "/account/CompanySubmitActivity",
                            PageParams().append("bundleBean", model)
                        )
                    }
                }
                1 -> activity.toast(
                    "审核中"
                )
                2 -> if (model.userType == "0") {
                    activity.openPage(
                        "/account/CertifiedTipActivity"
                    )
                } else {
                    activity.navigate(
                        "/account/CompanySubmitActivity",
                        PageParams().append("bundleBean", model)
                    )
                }
                else -> {}
            }
        }

        override fun onCancel() {}
    }

    override fun initView() {
        super.initView()
        loadingView.hide()
        mViewBinding.rlTop.setVisible()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.ll_album_scan -> presenter.openAlbum(pageType)
            R.id.ll_cancel -> finish()
        }
    }

    private fun checkAuthThen(bundle: AuthModel?, block: () -> Unit) {

        // The dialog appears only when auth is required and no real name is bound; otherwise the
        // block runs at once.
        if (AppEnvironment.isAuthRequired) {
            when {
                !AccountHelper.isRealNameBound -> MessageDialog.create(this)
                    .setCallback(AuthCheckListener(bundle, this))
                    .setContent(
                        "未实名",
                        "您还未实名，系统无法绑定存证主体，暂不能使用该功能。",
                        "去实名",
                        "取消"
                    ).show()
                else -> block()
            }
        } else block()

    }

    private fun navigateByEvidenceType(
        pageType: String,
        bundle: AuthModel?,
        params: PageParams
    ) {
        // Only types "1" to "4" lead anywhere; any other value does nothing.
        when (pageType) {
            "1" -> navigate(
                "/home/NewTakePictureActivity",
                params
            )
            "2" ->
                if (MediaFileUtil.hasFreeSpace(this, 5 * 1024L)) navigate(
                    "/home/NewTipsActivity", params.append(
                        "requestId", "2"
                    )
                ) else {
                    MessageDialog.create(this).setContent(
                        "内存不足", "当前手机存储空间不足5G，" +
                                "请释放手机存储空间后再进行操作。", "确定", ""
                    ).show()
                }
            "3" -> navigate("/home/NewTipsActivity", params.append("requestId", "3"))
            "4" ->
                if (MediaFileUtil.hasFreeSpace(this, 1)) navigate(
                    "/home/NewTipsActivity", params.append(
                        "requestId", "4"
                    )
                ) else {
                    MessageDialog.create(this).setContent(
                        "内存不足", "当前手机存储空间不足5G，" +
                                "请释放手机存储空间后再进行操作。", "确定", ""
                    ).show()
                }
        }
    }

    override fun onDestroy() {
        // Scanner calls run before super when leaving the screen.
        mViewBinding.scanZxing.o()
        super.onDestroy()
    }

    override fun onPause() {
        mViewBinding.scanZxing.E()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Scanner calls run after super when coming back to the screen.
        mViewBinding.scanZxing.z()
        mViewBinding.scanZxing.D()
    }

    override fun initListener() {
        super.initListener()
        setClickListeners(this, mViewBinding.llCancel, mViewBinding.llAlbumScan)
        mViewBinding.scanZxing.setDelegate(object : QRCodeView.Delegate {
            override fun onScanQRCodeOpenCameraError() {}
            override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {}
            override fun onScanQRCodeSuccess(result: String?) {
                // A null or empty result counts as unrecognized and leads to a toast and a delayed
                // rescan.
                if (result?.isNotEmpty() == true) {
                    mViewBinding.scanZxing.disableFor(500)
                    // 使用Presenter处理业务
                    presenter.handleScanResult(pageType, result)
                } else {
                    onQrNotRecognized()
                }
            }
        })

        // 监听用户信息更新
        addDisposable(RxBus.get().subscribe { event ->
            if (event.action == "com.solsavio.baoquan.APP_USER_AUTH_INFO_UPDATE") {
                // The event payload must be an AuthModel, or this cast throws.
                authModel = event.serializable as AuthModel
            }
        })

    }

    override fun onQrNotRecognized() {
        toast("内容未识别")
        // 延迟2秒后重新开始扫描
        ThreadUtils.postDelayed(object : ThreadUtils.Task {
            override fun run() {
                mViewBinding.scanZxing.C()
            }
        }, 2000)
    }

    override fun toEvidence(evidenceType: String, evidenceId: String, expiredTime: String) {
        var channelEvidenceType2 = 0
        // A non-numeric evidenceType leaves the request code at 0 instead of throwing.
        try {
            channelEvidenceType2 = evidenceType.toInt()
        } catch (e: Exception) {
        }
        val request = PermissionRequest.forActivity(this).request(object : PermissionCallback {
            override fun onPermissionListener(isAllGranted: Boolean) {
                if (isAllGranted) {
                    // authModel is read when permission is granted, so it reflects the latest bus
                    // update by then.
                    checkAuthThen(authModel) {
                        val params = PageParams().apply {
                            append("channelEvidenceNo", evidenceId)
                        }
                        navigateByEvidenceType(
                            evidenceType, authModel, params
                        )
                    }
                }
            }
        })
        // The request code is the evidence type as a number, or 0 when it could not be parsed.
        request.setRequestCode(channelEvidenceType2)
    }
}
