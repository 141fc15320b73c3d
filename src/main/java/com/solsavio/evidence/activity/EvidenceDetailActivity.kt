/*
 * Shows one evidence item, passed as an EvidenceDetailModel, and routes its four actions. Tapping
 * the picture opens the picture screen in share mode with the same model. The edit action picks a
 * label in a dialog and sends it to the presenter, and the result comes back through
 * onFragmentFinish. The zip and certificate buttons pass the attestation or the PDF URL to the
 * presenter.
 */
package com.solsavio.evidence.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.evidence.databinding.ActivityEvidenceDetailBinding
import com.solsavio.evidence.model.EvidenceDetailModel
import com.solsavio.evidence.presenter.AccessDetailPresenter
import contract.AccessDetailContract
import label.LabelDialog
import listener.LabelSelectListener

/**
 * 证据详情: 参数 bundleBean 为证据; 修改标签, 下载证据包, 查看证书, 点图片分享
 */
@Route(path = "/evidence/EvidenceDetailActivity")
class EvidenceDetailActivity : BaseTitleActivity<ActivityEvidenceDetailBinding>(), AccessDetailContract.View,
    View.OnClickListener {

    /**
     * This is a hard cast, so the screen needs bundleBean to be an EvidenceDetailModel; otherwise
     * the first access throws.
     */
    private val model by lazy { intent.getSerializableExtra("bundleBean") as EvidenceDetailModel }
    private val presenter by lazy { createPresenter(AccessDetailPresenter::class.java) }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("证据详情").build()
    }

    override fun initData() {
        ImageLoader.instance.loadAny(binding.ivPic, model.fileUrl)
        binding.tvName.text = model.fileName
        binding.tvLabel.text = model.fileLabel
        binding.tvTime.text = model.evidenceStartTime
        binding.tvAddress.text = model.evidenceLocation
    }

    override fun initListener() {
        setClickListeners(this, binding.ivPic, binding.tvEdit, binding.tvZip, binding.tvCertificate)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.ivPic -> navigate("/evidence/EvidencePicActivity", PageParams().append("isShare", true).append("bundleBean", model))
            binding.tvEdit -> LabelDialog.create(this).setLabelListener(object : LabelSelectListener {
                override fun onLabelSelected(label: String) {
                    // The flag is true only when the nested attestation's type is "0", and a null
                    // attestation gives false.
                    presenter.modifyAttestationInfo(model.attestationId, label, "0" == model.attestation?.attestationType)
                }
            }).show()
            // The button does nothing when the evidence has no attestation.
            binding.tvZip -> model.attestation?.let { presenter.getAttestationZip(it) }
            binding.tvCertificate -> presenter.getCertificate(model.pdfUrl)
        }
    }

    /**
     * Updates the model as well as the text view, so a later tap on the picture passes the new
     * label along.
     */
    override fun onFragmentFinish(label: String?) {
        model.fileLabel = label
        binding.tvLabel.text = label
    }
}
