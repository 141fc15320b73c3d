/*
 * Collects an enterprise certification form and hands it to the presenter. Operator fields are
 * prefilled from the optional bundleBean model, which also stores the chosen job, source and
 * uploaded ID-photo keys. Industry and the licence and letter object keys are kept in separate
 * fields. ID photos are picked and uploaded through the presenter, which reports back through
 * onImageUploaded; the licence and letter are uploaded on their own screens, and their results
 * come back through onActivityResult. Submit copies the operator inputs into the model and passes
 * it, with the company inputs and the ivSelect state, to the presenter.
 */
package com.solsavio.account.activity

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import app.popup.IndustryPopup
import app.popup.OccupationPopup
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityCompanySubmitBinding
import com.solsavio.account.presenter.CertificationPresenter
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.model.AuthModel
import contract.CertificationContract

/**
 * 企业实名认证: 经办人信息 (已有的实名信息预先填入) 与企业信息, 营业执照与授权委托书在各自页面上传
 */
@Route(path = "/account/CompanySubmitActivity")
class CompanySubmitActivity : BaseTitleActivity<ActivityCompanySubmitBinding>(), CertificationContract.View {
    private val presenter by lazy { createPresenter(CertificationPresenter::class.java) }
    /**
     * With no extra, or one of another type, a new AuthModel is used, so later writes always have
     * a target.
     */
    private val bundle by lazy { intent.getSerializableExtra("bundleBean") as? AuthModel ?: AuthModel() }
    /**
     * -1 means no industry chosen, and it is submitted as -1 if the user never picks one.
     */
    private var industry = -1
    /**
     * Object keys from the licence and letter screens, null until each returns RESULT_OK with
     * data.
     */
    private var businessLicense: String? = null
    private var letterAuth: String? = null

    override fun initView() {
        super.initView()
        binding.etName.setText(bundle.userName)
        binding.etIdCard.setText(bundle.idcard)
        binding.etIdAddress.setText(bundle.cardAddress)
        binding.etJobOther.setText(bundle.otherJob)
        binding.etCompanyName.setText(bundle.enterpriseName)
        binding.etCode.setText(bundle.enterpriseCode)
        binding.etAddress.setText(bundle.enterpriseAddress)
        // Only a job or source other than -1 is shown; showJob also stores the job back into the
        // model and sets the other-job field's visibility.
        if (bundle.job != -1) showJob(bundle.getJobResult(), bundle.job)
        if (bundle.userSource != -1) binding.tvFrom.text = bundle.getUserSourceResult()
    }

    override fun initListener() {
        super.initListener()
        binding.tvOccupation.setOnClickListener {
            // A new popup is built on every tap; the choice goes through showJob, so picking code
            // 4 reveals the other-job input.
            OccupationPopup(this, OccupationPopup.JOBS, true) { label, code -> showJob(label, code) }
                .showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        }
        binding.tvFrom.setOnClickListener {
            // The source code goes straight into the model, while the label only updates the text.
            OccupationPopup(this, OccupationPopup.SOURCES, false) { label, code ->
                bundle.userSource = code
                binding.tvFrom.text = label
            }.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        }
        binding.tvIndustry.setOnClickListener {
            val popup = IndustryPopup(this)
            popup.setListener { label, code ->
                industry = code
                binding.tvIndustry.text = label
            }
            popup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        }
        // Indices 0, 1 and 2 stand for the front, back and hand photo slots, matching
        // onImageUploaded.
        binding.ivIdCardFront.setOnClickListener { presenter.pickImage(0) }
        binding.ivIdCardReverse.setOnClickListener { presenter.pickImage(1) }
        binding.ivIdCard.setOnClickListener { presenter.pickImage(2) }
        // LICENSE and LETTER are the values onActivityResult checks to tell the two returned
        // uploads apart.
        binding.ivLicense.setOnClickListener { navigate("/account/BusinessLicenseActivity", PageParams().append("requestCode", LICENSE)) }
        binding.ivLetter.setOnClickListener { navigate("/account/AttorneyActivity", PageParams().append("requestCode", LETTER)) }
        // The selection state only flips here and is read at submit.
        binding.ivSelect.setOnClickListener { binding.ivSelect.isSelected = !binding.ivSelect.isSelected }
        binding.btnSubmit.setOnClickListener {
            // Only the operator fields are written into the model; company name, address and code
            // are passed as separate arguments in that order.
            bundle.userName = getInputText(binding.etName)
            bundle.idcard = getInputText(binding.etIdCard)
            bundle.cardAddress = getInputText(binding.etIdAddress)
            bundle.otherJob = getInputText(binding.etJobOther)
            presenter.submit(
                bundle, getInputText(binding.etCompanyName), getInputText(binding.etAddress), getInputText(binding.etCode),
                industry, businessLicense, letterAuth, binding.ivSelect.isSelected
            )
        }
    }

    private fun showJob(label: String, code: Int?) {
        bundle.job = code
        binding.tvOccupation.text = label
        // Only code 4 shows the other-job input; text already typed there stays in the field and
        // is still submitted when it is hidden.
        binding.llJobOther.visibility = if (code == 4) View.VISIBLE else View.GONE
    }

    override fun onImageUploaded(index: Int, objName: String, path: String) {
        // Any index other than 0 or 1 is stored as the hand photo.
        when (index) {
            0 -> bundle.frontPhoto = objName
            1 -> bundle.backPhoto = objName
            else -> bundle.handPhoto = objName
        }
        // The index selects the matching view from a three-item list, so it must be 0, 1 or 2.
        ImageLoader.instance.loadAny(listOf(binding.ivIdCardFront, binding.ivIdCardReverse, binding.ivIdCard)[index], path)
    }

    /**
     * 营业执照, 委托书页面返回上传后的对象键 (objectKey) 与本地路径 (filePath)
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or missing data leaves the earlier keys and images unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == LICENSE) {
            // A missing objectKey extra sets the key to null, dropping an earlier upload's key.
            businessLicense = data.getStringExtra("objectKey")
            ImageLoader.instance.loadAny(binding.ivLicense, data.getStringExtra("filePath"))
        } else if (requestCode == LETTER) {
            letterAuth = data.getStringExtra("objectKey")
            ImageLoader.instance.loadAny(binding.ivLetter, data.getStringExtra("filePath"))
        }
    }

    companion object {
        /**
         * Two different values, so the licence and letter results can be told apart.
         */
        private const val LICENSE = 1
        private const val LETTER = 2
    }
}
