package com.solsavio.evidence.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.utils.adjustInsets
import com.solsavio.evidence.adapter.EvidencePagerAdapter
import com.solsavio.evidence.databinding.FragmentEvidenceBinding

@SuppressLint("SetTextI18n", "UseRequireInsteadOfGet")
class EvidenceFragment : BaseFragment<FragmentEvidenceBinding>() {

    override fun initView() {
        super.initView()

        // Tab order sets the page index: 0 is the first title, 1 the second.
        val titles = listOf("现场取证", "区块链存证")
        binding.root.adjustInsets()
        binding.ilTitle.setIndicatorData(titles)
        // Page i is EvidencePageFragment with requestId i: "0" on-site, "1" chain.
        binding.evidenceContent.setAdapter(EvidencePagerAdapter(childFragmentManager, titles.indices.map {
            EvidencePageFragment().apply { arguments = Bundle().apply { putString("requestId", it.toString()) } }
        }))
    }

    override fun initListener() {
        super.initListener()
        addDisposable(
            RxBus.instance.subscribe { rxEvent: RxEvent ->
                when (rxEvent.action) {
                    "com.solsavio.baoquan.APP_EVIDENCE_EXTRAS_UPLOAD" -> binding.llPoint.visibility = if (rxEvent.getInt(0) == 0) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    "com.solsavio.baoquan.APP_EVIDENCE_CURRENT" -> {
                        // The strings "6", "7" and "8" select tab 1 and everything else selects
                        // tab 0. The indicator and the pager are both set so they stay aligned.
                        val index = when (rxEvent.string) {
                            "6", "7", "8" -> 1
                            else -> 0
                        }
                        binding.ilTitle.setCurrentItem(index)
                        binding.evidenceContent.currentItem = index
                    }
                }
            }
        )

        // Tapping a tab scrolls the pager to the same index with animation.
        binding.ilTitle.setOnIndicatorListener {
            binding.evidenceContent.setCurrentItem(
                it,
                true
            )
        }
    }
}
