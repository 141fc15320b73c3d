package com.solsavio.evidence.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.solsavio.base.utils.AppEnvironment
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.evidence.adapter.EvidencePagerAdapter
import com.solsavio.evidence.databinding.FragmentEvidencePageBinding

class EvidencePageFragment : BaseFragment<FragmentEvidencePageBinding>() {

    /**
     * A missing argument becomes "", which builds the online tabs in the else branch below.
     */
    private val pageType by lazy { arguments?.getString("requestId", "") ?: "" }

    private fun onBusEvent(event: RxEvent) {
        when (event.action) {
            "com.solsavio.baoquan.APP_EVIDENCE_EXTRAS_UPLOAD" -> {
                if ("0" == pageType) {
                    val unUploadCount = event.getInt(0)
                    // Only the "0" page has the upload tab. A count of 3 gives "未上传 (3)", and 0
                    // gives "未上传".
                    binding.ilTitle.titleView?.text = if (unUploadCount == 0) "未上传" else "未上传 ($unUploadCount)"
                }
            }
            "com.solsavio.baoquan.APP_EVIDENCE_CURRENT" -> {
                // Only the page matching the current environment jumps back to its first tab
                val targetType = if (AppEnvironment.isOffline) "0" else "1"
                if (targetType == pageType) {
                    binding.vpPage.currentItem = 0
                }
            }
        }
    }

    private fun onSearchClicked(view: View) {
        if ("1" == pageType) {
            // Tab 1 on this page is the hash tab, so the search gets "8", the same code its
            // ChainFragment was given.
            val isHashPage = binding.vpPage.currentItem != 0
            navigate(
                "/evidence/ChainSearchActivity",
                PageParams().append("requestId", if (isHashPage) "8" else "0")
            )
        } else if ("0" == pageType) {
            navigate("/evidence/EvidenceSearchActivity")
        } else {
            // Maps the current tab to the search code: tab 0 gives "1", tab 1 gives "2", tab 2
            // gives "0". Any later tab gives "0".
            val requestId = if (binding.vpPage.currentItem < 2) (binding.vpPage.currentItem + 1).toString() else "0"
            navigate("/evidence/OnlineSearchActivity", PageParams().append("requestId", requestId))
        }
    }

    override fun initView() {
        super.initView()
        val list = arrayListOf<Fragment>()
        when {
            "1" == pageType -> {
                binding.tvSearch.text = "输入关键词搜索文件名称/标签"
                binding.ilTitle.setIndicatorData(listOf("文件存证", "hash存证"))
                for (i in 0..1) {
                    val bundle = Bundle().apply { putString("requestId", if (i == 0) "0" else "8") }
                    list.add(ChainFragment().apply { arguments = bundle })
                }
            }
            "0" == pageType -> {
                binding.tvSearch.text = "在取证成功的证据库内搜索"
                binding.ilTitle.setIndicatorData(listOf("未上传", "拍照取证", "录像取证", "录音取证", "录屏取证"))
                // Tab 0 is the upload list. Tabs 1 to 4 get their own index as requestId ("1" to
                // "4"), in the same order as the indicator labels.
                for (i in 0..4) {
                    val fragment = if (i == 0) {
                        EvidenceExtrasFragment()
                    } else {
                        EvidenceCompleteFragment().apply {
                            arguments = Bundle().apply { putString("requestId", i.toString()) }
                        }
                    }
                    list.add(fragment)
                }
            }
            else -> {
                binding.tvSearch.text = "输入关键词搜索取证名称/标签"
                binding.ilTitle.setIndicatorData(listOf("公众号取证", "电商取证", "网页取证"))
                for (i in 0..2) {
                    // Codes follow the label order: "3", "1", "0". The else arm is never reached,
                    // because i only runs from 0 to 2.
                    val index = when (i) {
                        0 -> "3"
                        1 -> "1"
                        2 -> "0"
                        else -> "3"
                    }
                    val bundle = Bundle().apply { putString("requestId", index) }
                    list.add(OnlineFragment().apply { arguments = bundle })
                }
            }
        }
        binding.vpPage.adapter = EvidencePagerAdapter(childFragmentManager, list)
        // Keeps every page alive: 5 tabs give a limit of 4. This way the first tab's fragment
        // stays subscribed to bus events while another tab is showing.
        binding.vpPage.offscreenPageLimit = list.size - 1
    }

    override fun initListener() {
        super.initListener()
        addDisposable(RxBus.instance.subscribe { event -> onBusEvent(event) })
        // Tapping the indicator moves the pager, and the listener below moves the indicator back
        // when the pager is swiped, so the two stay in step.
        binding.ilTitle.setOnIndicatorListener { selectPage(it) }
        binding.vpPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                binding.ilTitle.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.ilTitle.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.ilTitle.onPageSelected(position)
            }
        })
        binding.llSearch.setOnClickListener { view -> onSearchClicked(view) }
    }

    private fun selectPage(position: Int) {
        binding.vpPage.currentItem = position
    }
}
