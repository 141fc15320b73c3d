/*
 * Two-tab page for invite code and commission records. Its pages come from KolPagerAdapter, built
 * with the AuthModel passed as "bundleBean". Indicator taps move the content pager. An RxBus event
 * with a specific action resets both the indicator and the pager to the first tab.
 */
package com.solsavio.account.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityKolBinding
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.bus.RxBus
import com.solsavio.common.model.AuthModel

import adapter.KolPagerAdapter

@Route(path = "/account/KolActivity")
class KolActivity : BaseActivity<ActivityKolBinding>() {

    private val bundleLazy = lazy {
        // The cast is non-nullable. A missing extra or one that is not an AuthModel throws on
        // first access, which happens in initView.
        intent.getSerializableExtra("bundleBean") as AuthModel
    }
    val bundle
        get() = bundleLazy.value
    override fun initView() {
        super.initView()
        immersiveBar().setLight(true)
        binding.rlTitle.visibility = View.GONE
        // The list order fixes the tab indices: index 0 is the invite code tab that the RxBus
        // reset selects.
        binding.ilTitle.setIndicatorData(
            listOf(
                "邀请码", "佣金记录"
            )
        )
        with(binding.kolContent) {
            KolPagerAdapter(this@KolActivity, bundle).let {
                setAdapter(it)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // The subscription is handed to addDisposable. Every bus event arrives here, but only the
        // matching action changes the tabs.
        addDisposable(RxBus.instance.subscribe {
            if (it.action == "com.solsavio.baoquan.APP_KOL_CURRENT") {
                binding.ilTitle.setCurrentItem(0)
                binding.kolContent.setCurrentItem(0)
            }
        })
        binding.ilTitle.setOnIndicatorListener {
            // The indicator index goes straight to the pager, so the titles and the adapter's
            // pages must stay in the same order.
            binding.kolContent.setCurrentItem(it)

        }
        binding.llCancel.setOnClickListener {
            finish()
        }
        binding.llTips.setOnClickListener {
            navigate(
                "/home/WebActivity", PageParams()
                    .append("pageTitle", "活动规则")
                    .append("webUrl", "https://web.example/app/kol/rule")
            )
        }
    }
}
