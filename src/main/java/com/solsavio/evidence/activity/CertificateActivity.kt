/*
 * On start it asks the presenter to save the file at the "filePath" extra to the gallery. When the
 * presenter calls onSaved with the local path, that path is kept and loaded as a bitmap into the
 * background image. The image then animates in, and the download button and finger hint appear. A
 * download click sends the saved path and the original URL back to the presenter. Cancel closes
 * the screen with no transition, and a long press on the image opens the "webUrl" extra.
 */
package com.solsavio.evidence.activity

import android.graphics.Bitmap
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.base.utils.AnimationUtil
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.imageloader.glide.callback.GlideRequestListener
import com.solsavio.common.utils.openUrl
import com.solsavio.common.utils.setFullWidthLayout
import com.solsavio.common.utils.setLinearImageWidth
import com.solsavio.evidence.databinding.ActivityCertificateBinding
import com.solsavio.evidence.presenter.PictureSavePresenter
import com.solsavio.media.utils.helper.PictureHelper
import contract.PictureSaveContract
import resources.ResourceIds

@Route(path = "/evidence/CertificateActivity")
/**
 *
 * 功能：取证结果证书**/
class CertificateActivity : BaseActivity<ActivityCertificateBinding>(), View.OnClickListener,
    PictureSaveContract.View {

    /**
     * An absent extra becomes an empty string. This same value goes to saveToGallery and later to
     * onImageSelected.
     */
    private val fileUrl: String by lazy {
        intent.getStringExtra("filePath") ?: ""
    }

    /**
     * This is opened on a long press of the background image; an absent extra gives an empty
     * string.
     */
    private val qrCodeUrl: String by lazy {
        intent.getStringExtra("webUrl") ?: ""
    }
    private val presenter by lazy {
        createPresenter(PictureSavePresenter::class.java)
    }

    /**
     * Only onSaved sets this, so it stays empty until the presenter reports a saved file.
     */
    private var filePath: String = ""

    override fun finish() {
        super.finish()
        // Zero for both animation resources switches off the exit transition after finishing.
        overridePendingTransition(0, 0)
    }

    override fun initData() {
        super.initData()
        presenter.saveToGallery(fileUrl)
    }

    override fun initView() {
        super.initView()
        immersiveBar().setLight(false)
        PictureHelper.init(this)
        binding.vStatus.setFullWidthLayout()
        binding.ivBg.setLinearImageWidth()
    }

    /**
     * The download and finger views appear only after the bitmap arrives.
     */
    override fun onSaved(filePath: String) {
        this.filePath = filePath
        ImageLoader.instance
            .loadBitmap(binding.ivBg, filePath,
                object : GlideRequestListener<Bitmap?>() {
                    override fun handleResource(resource: Bitmap?) {
                        // This runs inside the Glide callback, so the animation starts on a loaded
                        // bitmap.
                        binding.ivBg.startAnimation(AnimationUtil.loadEnterAnimation(this@CertificateActivity))
                        this@CertificateActivity.showViews(
                            binding.tvDownload,
                            binding.llFinger
                        )
                    }

                    override fun handleReady() {}
                })
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            ResourceIds.IdConstants.ll_cancel -> finish()
            // This passes both the locally saved path and the source URL.
            ResourceIds.IdConstants.tv_download ->
                presenter.onImageSelected(filePath, fileUrl)
        }
    }

    override fun initListener() {
        super.initListener()
        setClickListeners(this, binding.llCancel, binding.tvDownload)
        // Returning false leaves the long click unconsumed.
        binding.ivBg.setOnLongClickListener { v: View? ->
            openUrl(qrCodeUrl)
            false
        }
    }
}
