/*
 * Application form for promotion partnership. The name field is prefilled from the AuthModel
 * passed as bundleBean, and tapping the certificate asks the presenter to pick a photo. The
 * presenter calls back setLegalCert with an object key and a local path, and submit sends that
 * key, the typed name and the agreement checkbox to the presenter.
 */
package com.solsavio.account.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityKolSubmitBinding
import com.solsavio.account.presenter.KolSubmitPresenter
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.model.AuthModel
import contract.KolSubmitContract
import res.R

/**
 * 推广合作申请: 上传执业证书, 填写称谓, 同意协议后提交
 */
@Route(path = "/account/KolSubmitActivity")
class KolSubmitActivity : BaseTitleActivity<ActivityKolSubmitBinding>(), KolSubmitContract.View {
    private val presenter: KolSubmitPresenter by lazy { createPresenter(KolSubmitPresenter::class.java) }
    /**
     * Stays null until setLegalCert runs; submit passes it even while it is still null.
     */
    private var legalCertUrl: String? = null

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("推广合作申请").build()
        // A missing extra, or one that is not an AuthModel, yields null and leaves the name empty.
        binding.etName.setText((intent.getSerializableExtra("bundleBean") as? AuthModel)?.kolName)
    }

    override fun initListener() {
        super.initListener()
        binding.ivCert.setOnClickListener { presenter.selectLegalCert() }
        binding.btnSubmit.setOnClickListener {
            presenter.submitCertification(legalCertUrl, getInputText(binding.etName), binding.cbAgree.isChecked)
        }
    }

    override fun setLegalCert(objectKey: String, path: String) {
        legalCertUrl = objectKey
        // The object key is kept for submission; the local path is only displayed, with a default
        // photo if loading fails.
        ImageLoader.instance.loadWithError(binding.ivCert, path, R.drawable.ic_default_photo)
    }
}
