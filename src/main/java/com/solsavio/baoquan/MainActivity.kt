package com.solsavio.baoquan

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.solsavio.account.fragment.AccountFragment
import com.solsavio.baoquan.databinding.ActivityMainBinding
import com.solsavio.common.base.BaseActivity
import com.solsavio.evidence.fragment.EvidenceFragment
import com.solsavio.home.fragment.HomeFragment

/**
 * 主页: 底部导航切换首页, 证据与我的
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    /** 与底部导航的菜单项一一对应 */
    private val pages: List<Fragment> = listOf(HomeFragment(), EvidenceFragment(), AccountFragment())

    override fun initView() {
        super.initView()
        binding.pfContent.offscreenPageLimit = 2
        binding.pfContent.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = pages[position]

            override fun getCount(): Int = pages.size
        }
    }

    override fun initListener() {
        super.initListener()
        binding.bnvMenu.setOnNavigationItemSelectedListener { item ->
            val index = (0 until binding.bnvMenu.menu.size()).first { binding.bnvMenu.menu.getItem(it) == item }
            binding.pfContent.currentItem = index
            true
        }
    }
}
