/*
 * Hosts three fragments in a paged container and keeps it in step with the bottom navigation.
 */
package com.solsavio.baoquan

import adapter.PageAdapter
import androidx.fragment.app.Fragment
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
        // With three pages, a limit of 2 keeps every page within reach of the current one, so none
        // is dropped when switching.
        binding.pfContent.offscreenPageLimit = 2
        binding.pfContent.adapter = PageAdapter(supportFragmentManager, pages)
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
