/*
 * Shows one evidence item in two tabs, video first and pictures second. A single video path and a
 * list of image paths are read from the launching intent and passed to their own fragments as
 * arguments, and both fragments go into a pager. The title indicator labels the tabs and shows the
 * image count. Tapping a label moves the pager, so the label order and the fragment order must
 * match.
 */
package com.solsavio.evidence.activity

import adapter.PageAdapter
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.evidence.databinding.ActivityEvidenceZipShowBinding
import com.solsavio.evidence.fragment.ShowPicFragment
import com.solsavio.evidence.fragment.ShowVideoFragment

/**
 * 查看证据
 */
@Route(path = "/evidence/EvidenceZipShowActivity")
class EvidenceZipShowActivity : BaseTitleActivity<ActivityEvidenceZipShowBinding>() {
    /*
  数据填充
   */
    private val imageUrls by lazy { intent.getStringArrayListExtra("filePaths") }   //图片地址
    /**
     * If the "filePaths" extra is missing, imageUrls is null, the label reads "图片(0)" and a null
     * list is put into the picture fragment's arguments.
     */
    private val videoUrl by lazy { intent.getStringExtra("filePath") }   //视频地址


    override fun initView() {
        super.initView()
        titleBuilder.setTitle("查看证据").build()
        //添加指示器数据
        binding.ilTitle.setIndicatorData(
            listOf(
                "视频",
                "图片(${imageUrls?.size ?: 0})"
            )
        )
        val list = mutableListOf<Fragment>()
        val videoFragment = ShowVideoFragment().apply {
            this.arguments = Bundle().apply {
                putString("filePath", videoUrl)
            }
        }
        val imgFragment = ShowPicFragment().apply {
            this.arguments = Bundle().apply {
                putStringArrayList("filePaths", imageUrls)
            }
        }
        // Index 0 is video and index 1 is pictures, matching the indicator labels; reordering one
        // list without the other makes taps open the wrong tab.
        list.add(videoFragment)
        list.add(imgFragment)
        binding.vpContent.adapter =
            PageAdapter(
                supportFragmentManager, list
            )
    }

    override fun initData() {
        super.initData()

    }

    override fun initListener() {
        // The tapped indicator index is used directly as the pager position.
        binding.ilTitle.setOnIndicatorListener { binding.vpContent.currentItem = it }

    }
}
