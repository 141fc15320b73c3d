/*
 * Builds the order screen as a swipeable tab set: a ViewPager holds the order fragments and a
 * title indicator shows the matching labels. The third fragment and label are added only when
 * AppFlags.isEnabled() returns true, so the page count is two or three. Tapping the indicator
 * moves the pager, and every pager callback is passed back to the indicator so it follows swipes.
 */
package com.solsavio.account.activity

import adapter.PageAdapter
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityOrderBinding
import com.solsavio.account.fragment.CancellationFragment
import com.solsavio.account.fragment.ConsumerFragment
import com.solsavio.account.fragment.RechargeFragment
import com.solsavio.base.utils.AppFlags
import com.solsavio.common.base.BaseTitleActivity

@Route(path = "/account/OrderActivity")
class OrderActivity : BaseTitleActivity<ActivityOrderBinding>() {

    // 界面
    override fun initView() {
        super.initView()

        titleBuilder.setTitle("我的订单")
            .build()

        // Fragment order must match the label order given to setIndicatorData, because fragment i
        // is shown under label i.
        val fragments = ArrayList<Fragment>()
        val rechargeFragment = RechargeFragment()
        val consumerFragment = ConsumerFragment()
        fragments.add(rechargeFragment)
        fragments.add(consumerFragment)

        // The cancelled-orders tab is only shown when the feature is enabled
        if(AppFlags.isEnabled()) {
            binding.ilTitle.setIndicatorData(listOf("待支付", "已完成", "交易取消"))
            val cancellationFragment = CancellationFragment()
            fragments.add(cancellationFragment)
        }else{
            binding.ilTitle.setIndicatorData(listOf("待支付", "已完成"))
        }

        binding.vpContent.adapter = PageAdapter(supportFragmentManager, fragments)
        // Keeps pages up to two positions away from the current one alive, so with three tabs all
        // fragments stay created while switching.
        binding.vpContent.offscreenPageLimit = 2
    }

    override fun initListener() {
        super.initListener()
        // The tapped index is used directly as the pager item, which relies on the label count
        // equalling the fragment count.
        binding.ilTitle.setOnIndicatorListener { binding.vpContent.currentItem = it }

        // Forwards scroll offset, selection and scroll state so the indicator animates in step
        // with a finger swipe, not only on taps.
        binding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.ilTitle.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                binding.ilTitle.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.ilTitle.onPageScrollStateChanged(state)
            }

        })
    }

}
