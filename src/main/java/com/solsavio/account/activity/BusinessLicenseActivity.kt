/*
 * Business licence screen on the shared upload layout, with the template download hidden: tapping
 * the image has the presenter pick and upload a photo, and submit closes the screen.
 */
package com.solsavio.account.activity

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityCertUploadBinding
import com.solsavio.account.presenter.EntrustUploadPresenter
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.imageloader.ImageLoader
import contract.EntrustUploadContract

/**
 * 营业执照: 选图上传, 对象键 (objectKey) 与本地路径 (filePath) 作为结果返回
 */
@Route(path = "/account/BusinessLicenseActivity")
class BusinessLicenseActivity : BaseTitleActivity<ActivityCertUploadBinding>(), EntrustUploadContract.View {
    private val presenter by lazy { createPresenter(EntrustUploadPresenter::class.java) }

    override fun initView() {
        super.initView()
        binding.tvTips.text = "请上传企业营业执照照片"
        // The licence has no template, so the download link is removed.
        hideViews(binding.tvDownload)
    }

    override fun initListener() {
        super.initListener()
        binding.ivImage.setOnClickListener { presenter.selectAndUploadImage() }
        binding.btnSubmit.setOnClickListener { finish() }
    }

    override fun uploadSuccess(objectKey: String, path: String) {
        ImageLoader.instance.loadAny(binding.ivImage, path)
        // Each upload replaces the result, so the caller gets only the last image's key and path,
        // and finishing before any upload returns the default cancelled result.
        setResult(Activity.RESULT_OK, Intent().putExtra("objectKey", objectKey).putExtra("filePath", path))
    }
}
