/*
 * Scans QR codes with the camera view in the layout and hands each non-empty result to
 * ScanPresenter. The presenter reports back through ScanContract.ScanView, either with
 * onQrNotRecognized or with toEvidence. The camera starts in onResume, stops in onPause and is
 * released in onDestroy. toEvidence requests permissions, then runs the real-name check, then
 * routes by evidence type. The AuthModel used along the way comes only from an RxBus subscription,
 * so it can still be null when a scan result arrives.
 */
package com.solsavio.home.activity

import android.os.Looper
import android.view.View

import callback.DialogCallback

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.base.utils.MainHandler
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.AuthModel
import com.solsavio.common.utils.disableFor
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
     * Falls back to "0" when the intent has no "pageType" extra. The value is passed unchanged to
     * both presenter.scan and presenter.handleScanResult.
     */
    private val pageType by lazy { intent.getStringExtra("pageType") ?: "0" }
    /**
     * Written only by the RxBus subscriber in initListener and read when toEvidence's permission
     * callback fires, so it is null until that event has arrived.
     */
    private var authModel: AuthModel? = null

    /**
     * Confirm handler for the "not real-name" dialog built in checkAuthThen. It keeps a reference
     * to the activity so it can toast and navigate.
     */
    private class AuthCheckListener(
        private val model: AuthModel?,
        private val activity: ScanActivity
    ) : DialogCallback {
        override fun onConfirm() {
            // With no model yet, the user gets a toast and APP_USER_STATE_INFO_UPDATE is posted.
            // The activity's own subscriber listens for a different action,
            // APP_USER_AUTH_INFO_UPDATE.
            if (model == null) {
                activity.showToast("正在加载数据,请稍后再试")
                RxBus.instance
                    .post(RxEvent("com.solsavio.baoquan.APP_USER_STATE_INFO_UPDATE"))
                return
            }
            // Status 0 branches on isAuthRequired, then on binding or userType. Status 1 only
            // toasts. Status 2 picks a page by userType, and any other value does nothing. For
            // example, realStatus 2 with userType "1" opens CompanySubmitActivity with the model
            // under "bundleBean".
            when (model.realStatus) {
                0 -> if (AppEnvironment.isAuthRequired) {
                    if (AccountHelper.isRealNameBound) {
                        activity.navigate(
                            "/account/CompanySubmitActivity",
                            PageParams().append("bundleBean", model)
                        )
                    } else {
                        activity.navigate("/account/CertifiedTipActivity")
                    }
                } else {
                    if (model.userType == "0") {
                        activity.navigate(
                            "/account/CertificationSelectActivity"
                        )
                    } else {
                        activity.navigate(
                            "/account/CompanySubmitActivity",
                            PageParams().append("bundleBean", model)
                        )
                    }
                }
                1 -> activity.showToast(
                    "审核中"
                )
                2 -> if (model.userType == "0") {
                    activity.navigate(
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
        hideLoading()
        showViews(binding.rlTop)
    }

    /**
     * A null view gives a null id, which matches neither branch, so the click is ignored.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.ll_album_scan -> presenter.scan(pageType)
            R.id.ll_cancel -> finish()
        }
    }

    /**
     * When auth is required and the account is not real-name bound, block is never run; the dialog
     * is shown instead. In every other case block runs at once.
     */
    private fun checkAuthThen(bundle: AuthModel?, block: () -> Unit) {

        if (AppEnvironment.isAuthRequired) {
            when {
                !AccountHelper.isRealNameBound -> MessageDialog.create(this)
                    .setCallback(AuthCheckListener(bundle, this))
                    .setParams(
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
        // Types "2" and "4" first check free space with hasFreeSpace(this, 5 * 1024L); "3"
        // navigates without a check. Any other type, including "1" failing nothing, is handled as
        // written, and unmatched types do nothing.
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
                    // Informational dialog with no callback attached and an empty second button
                    // label.
                    MessageDialog.create(this).setParams(
                        "内存不足", "当前手机存储空间不足5G，" +
                                "请释放手机存储空间后再进行操作。", "确定", ""
                    ).show()
                }
            "3" -> navigate("/home/NewTipsActivity", params.append("requestId", "3"))
            "4" ->
                if (MediaFileUtil.hasFreeSpace(this, 5 * 1024L)) navigate(
                    "/home/NewTipsActivity", params.append(
                        "requestId", "4"
                    )
                ) else {
                    MessageDialog.create(this).setParams(
                        "内存不足", "当前手机存储空间不足5G，" +
                                "请释放手机存储空间后再进行操作。", "确定", ""
                    ).show()
                }
        }
    }

    override fun onDestroy() {
        // Releases the scanner view before the base class tears down the activity.
        binding.scanZxing.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        binding.scanZxing.stopCamera()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Started on every resume because onPause stops the camera. startSpotAndShowRect then
        // restarts detection.
        binding.scanZxing.startCamera()
        binding.scanZxing.startSpotAndShowRect()
    }

    override fun initListener() {
        super.initListener()
        setClickListeners(this, binding.llCancel, binding.llAlbumScan)
        binding.scanZxing.setDelegate(object : QRCodeView.Delegate {
            override fun onScanQRCodeOpenCameraError() {}
            override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {}
            override fun onScanQRCodeSuccess(result: String?) {
                // A null or empty result goes to onQrNotRecognized, which retries spotting after a
                // delay.
                if (result?.isNotEmpty() == true) {
                    binding.scanZxing.disableFor(500)
                    // 使用Presenter处理业务
                    presenter.handleScanResult(pageType, result)
                } else {
                    onQrNotRecognized()
                }
            }
        })

        // 监听用户信息更新
        addDisposable(RxBus.instance.subscribe { event ->
            if (event.action == "com.solsavio.baoquan.APP_USER_AUTH_INFO_UPDATE") {
                // The cast throws if the payload is null or is not an AuthModel.
                authModel = event.serializable as AuthModel
            }
        })

    }

    override fun onQrNotRecognized() {
        showToast("内容未识别")
        // 延迟2秒后重新开始扫描
        MainHandler(Looper.getMainLooper()).postDelayed({
            binding.scanZxing.startSpot()
        }, 2000)
    }

    /**
     * If any permission is denied, nothing further happens. expiredTime does not take part in the
     * routing.
     */
    override fun toEvidence(evidenceType: String, evidenceId: String, expiredTime: String) {
        PermissionRequest.with(this).setOnPermissionCallBack(object : PermissionCallback {
            override fun onResult(isAllGranted: Boolean) {
                if (isAllGranted) {
                    // authModel is read when the permission result arrives, not when the scan
                    // succeeded.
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
        }).requestAll()
    }
}
