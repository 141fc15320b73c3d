/*
 * Shows a full-screen pager of zoomable images listed in the "filePath" extra, building one
 * ScaleImageView per entry and handing the views and the list to ScaleAdapter. The pager opens on
 * the first page with an enter animation, and tapping any image closes the screen with no exit
 * transition.
 */
package com.solsavio.home.activity

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.base.utils.AnimationUtil
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.widget.scale.ScaleAdapter
import com.solsavio.common.widget.scale.ScaleImageView
import com.solsavio.home.databinding.ActivityScaleBinding

import java.util.ArrayList

@Route(path = "/home/ScaleActivity")
class ScaleActivity : BaseActivity<ActivityScaleBinding>() {

    /**
     * Cast on first use in initData; a missing extra or a non-ArrayList value throws at that
     * point.
     */
    private val fileList: ArrayList<*> by lazy {
        intent.getSerializableExtra("filePath") as ArrayList<*>
    }

    override fun initView() {
        super.initView()
        titleBuilder.setStatusBarDark(false)
    }

    override fun initData() {
        super.initData()
        val allImages: ArrayList<ScaleImageView> = arrayListOf()
        fileList.forEach {
            val photoView = ScaleImageView(this)
            photoView.setAdjustViewBounds(true)
            photoView.setOnClickListener(onImageClick)
            allImages.add(photoView)
        }
        val pagerAdapter = ScaleAdapter(allImages, fileList)
        binding.svpContainer.adapter = pagerAdapter
        binding.svpContainer.setCurrentItem(0)
        binding.svpContainer.startAnimation(AnimationUtil.loadEnterAnimation(this))
    }

    /**
     * Initialized with the object, so it already exists when initData attaches it.
     */
    private val onImageClick = View.OnClickListener { finish() }

    override fun finish() {
        super.finish()
        // Zero resources turn off the default closing transition.
        overridePendingTransition(0, 0)
    }
}
