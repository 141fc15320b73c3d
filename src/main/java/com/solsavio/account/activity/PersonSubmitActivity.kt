/*
 * Personal verification form. Occupation and source come from bottom popups that store a numeric
 * code. The presenter uploads the three photo slots and reports each back through onUploadSuccess
 * with its slot index. Submit passes every field, the three object keys and the agreement flag to
 * CertPresenter. In the alternate flavor the address row is hidden, but its text is still sent.
 */
package com.solsavio.account.activity

import android.view.Gravity
import android.view.View
import app.popup.OccupationPopup
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityPersonSubmitBinding
import com.solsavio.account.presenter.CertPresenter
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.imageloader.ImageLoader
import contract.CertContract

/**
 * 个人实名认证 (上传证件照): 姓名, 身份证号与地址, 职业, 来源, 三张证件照; 提交后待审核
 */
@Route(path = "/account/PersonSubmitActivity")
class PersonSubmitActivity : BaseTitleActivity<ActivityPersonSubmitBinding>(), CertContract.View {
    private val presenter by lazy { createPresenter(CertPresenter::class.java) }
    /**
     * -1 means nothing chosen yet, and it is sent as is if the user never picks.
     */
    private var job = -1
    private var userSource = -1

    /** 人像面, 国徽面, 手持照的对象键 */
    private val photos = arrayOfNulls<String>(3)

    override fun initView() {
        super.initView()
        if (AppEnvironment.isAlternateFlavor()) {
            // Only the row is hidden; etIdAddress text is still passed to submitCert.
            hideViews(binding.llIdAddress)
        }
    }

    override fun initListener() {
        super.initListener()
        binding.tvOccupation.setOnClickListener {
            OccupationPopup(this, OccupationPopup.JOBS, true) { label, code ->
                job = code
                binding.tvOccupation.text = label
                // Code 4 reveals the free-text occupation field and other codes hide it again, but
                // text already typed there is still submitted.
                binding.llJobOther.visibility = if (code == 4) View.VISIBLE else View.GONE
            }.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        }
        binding.llFrom.setOnClickListener {
            OccupationPopup(this, OccupationPopup.SOURCES, false) { label, code ->
                userSource = code
                binding.tvFrom.text = label
            }.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        }
        // This index comes back as onUploadSuccess's index, linking the photo to its slot and
        // image view.
        binding.llIdCardFront.setOnClickListener { presenter.choosePhoto(0) }
        binding.llIdCardReverse.setOnClickListener { presenter.choosePhoto(1) }
        binding.llIdCard.setOnClickListener { presenter.choosePhoto(2) }
        // The agreement tick is the view's selected state, flipped on each tap.
        binding.llSelect.setOnClickListener { binding.ivSelect.isSelected = !binding.ivSelect.isSelected }
        binding.btnSubmit.setOnClickListener {
            presenter.submitCert(
                getInputText(binding.etName), getInputText(binding.etIdCard), job, userSource,
                getInputText(binding.etJobOther), photos[0], photos[1], photos[2], binding.ivSelect.isSelected,
                getInputText(binding.etIdAddress)
            )
        }
    }

    override fun onUploadSuccess(index: Int, objectKey: String, path: String) {
        photos[index] = objectKey
        // The list order must match the photos index order; an index outside 0..2 would throw.
        ImageLoader.instance.loadAny(listOf(binding.ivIdCardFront, binding.ivIdCardReverse, binding.ivIdCard)[index], path)
    }
}
