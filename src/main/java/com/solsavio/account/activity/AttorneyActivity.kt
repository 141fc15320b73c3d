/*
 * Authorization letter screen: tapping the image has the presenter pick and upload a photo, the
 * download button asks it for the template, and submit closes the screen. Each successful upload
 * shows the local image and sets the activity result to RESULT_OK with that upload's object key
 * and path.
 */
package com.solsavio.account.activity

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityCertUploadBinding
import com.solsavio.account.presenter.EntrustLetterPresenter
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.imageloader.ImageLoader
import contract.EntrustLetterContract

/**
 * 授权委托书: 下载模板, 盖章后拍照上传, 对象键 (objectKey) 与本地路径 (filePath) 作为结果返回
 */
@Route(path = "/account/AttorneyActivity")
class AttorneyActivity : BaseTitleActivity<ActivityCertUploadBinding>(), EntrustLetterContract.View {
    private val presenter by lazy { createPresenter(EntrustLetterPresenter::class.java) }

    override fun initView() {
        super.initView()
        binding.tvTips.text = "请下载委托书模板，填写并加盖企业公章后拍照上传"
    }

    override fun initListener() {
        super.initListener()
        binding.ivImage.setOnClickListener { presenter.selectAndUploadImage() }
        binding.tvDownload.setOnClickListener { presenter.downloadTemplate() }
        // Finishing before any upload returns the activity's default cancelled result.
        binding.btnSubmit.setOnClickListener { finish() }
    }

    override fun uploadSuccess(objectKey: String, path: String) {
        ImageLoader.instance.loadAny(binding.ivImage, path)
        // A later upload replaces the result, so the caller gets only the last image.
        setResult(Activity.RESULT_OK, Intent().putExtra("objectKey", objectKey).putExtra("filePath", path))
    }
}
