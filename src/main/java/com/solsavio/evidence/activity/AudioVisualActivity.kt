/*
 * Screen for one audio or video evidence record passed in the intent's bundleBean extra. It shows
 * the record's type name as the title and its number. Its two buttons hand the record to the
 * presenter, one to save the media file and one to download the evidence zip.
 */
package com.solsavio.evidence.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.evidence.databinding.ActivityAudioVisualBinding
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.presenter.AudioVisualPresenter

/**
 * 音视频存证: 参数 bundleBean 为存证; 保存图片或视频, 下载证据包
 */
@Route(path = "/evidence/AudioVisualActivity")
class AudioVisualActivity : BaseTitleActivity<ActivityAudioVisualBinding>() {

    /**
     * Read on first use. A missing extra or one of another type makes the cast throw, so the
     * screen needs an AccessDetailModel under bundleBean.
     */
    private val model by lazy { intent.getSerializableExtra("bundleBean") as AccessDetailModel }
    private val presenter by lazy { createPresenter(AudioVisualPresenter::class.java) }

    /** 拍照取证 ("1") 保存图片, 其余保存视频 */
    private val video get() = model.attestationType != "1"

    override fun initView() {
        super.initView()
        // A null type name gives an empty title.
        titleBuilder.setTitle(model.attestationTypeCN ?: "").build()
        binding.tvName.text = model.no
        binding.tvSave.text = if (video) "保存视频" else "保存图片"
    }

    override fun initListener() {
        // A null type name is passed as an empty string.
        binding.tvSave.setOnClickListener { presenter.saveMedia(model.attestationTypeCN ?: "", model.fileUrl, video) }
        binding.tvZip.setOnClickListener { presenter.downloadAccessZip(model) }
    }
}
