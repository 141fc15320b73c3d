/*
 * Shows an evidence picture once the presenter has downloaded it to a local file. In share mode it
 * also shows a QR code built from the mapping id. onDownloaded records the local path, and the
 * save and share buttons then pass that path to the presenter along with the model.
 */
package com.solsavio.evidence.activity

import android.graphics.Bitmap
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.evidence.databinding.ActivityEvidencePicBinding
import com.solsavio.evidence.model.EvidenceDetailModel
import com.solsavio.evidence.presenter.EvidenceSharePresenter
import com.solsavio.media.utils.helper.PictureHelper
import contract.EvidenceShareContract
import java.io.File

/**
 * 证据图片: 参数 bundleBean 为证据, isShare 为真时显示二维码并可加水印分享; 保存到相册
 */
@Route(path = "/evidence/EvidencePicActivity")
class EvidencePicActivity : BaseTitleActivity<ActivityEvidencePicBinding>(), EvidenceShareContract.View {

    private val model by lazy { intent.getSerializableExtra("bundleBean") as EvidenceDetailModel }
    private val isShare by lazy { intent.getBooleanExtra("isShare", false) }
    private val presenter by lazy { createPresenter(EvidenceSharePresenter::class.java) }

    /** 下载后的本地图片 */
    private var filePath: String? = null

    override fun initView() {
        super.initView()
        titleBuilder.setTitle(model.fileName ?: "").build()
        PictureHelper.init(this)
        // The QR view and the share button appear only in share mode, and only then does initData
        // ask for a QR code.
        if (isShare) {
            showViews(binding.ivQr, binding.tvShare)
        }
    }

    override fun initData() {
        presenter.downloadFile(model)
        if (isShare) {
            presenter.createQrCode(model.mappingId ?: "")
        }
    }

    override fun initListener() {
        binding.tvSave.setOnClickListener { presenter.viewEvidence(filePath, model) }
        binding.tvShare.setOnClickListener { presenter.addWatermark(model, filePath) }
    }

    override fun onDownloaded(filePath: String) {
        this.filePath = filePath
        // Loads the picture from the local file through a file Uri, not from the remote URL.
        binding.ivPic.setImageURI(Uri.fromFile(File(filePath)))
    }

    override fun setQrCode(bitmap: Bitmap) {
        binding.ivQr.setImageBitmap(bitmap)
    }
}
