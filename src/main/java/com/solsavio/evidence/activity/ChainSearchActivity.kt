/*
 * Searches blockchain attestations of a single attestation type by keyword and lists the results.
 * The type comes from the requestId extra, with "0" as the default. Each tap on the search button
 * resets the page to 1 and asks the presenter to load, and the presenter answers through
 * showChainList. Tapping a row gives that row's ano and attestationType to the presenter, which
 * opens the detail.
 */
package com.solsavio.evidence.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.PageList
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.adapter.ChainAdapter
import com.solsavio.evidence.databinding.ActivityListSearchBinding
import com.solsavio.evidence.model.ChainModel
import com.solsavio.evidence.presenter.ChainSearchPresenter
import contract.ChainSearchContract
import listener.RoleClickListener

/**
 * 区块链存证搜索 (requestId: "0" 文件存证, "8" hash存证); 点一行打开存证详情
 */
@Route(path = "/evidence/ChainSearchActivity")
class ChainSearchActivity : BaseActivity<ActivityListSearchBinding>(), ChainSearchContract.View {
    private val attestationType by lazy { intent.getStringExtra("requestId") ?: "0" }
    private val presenter by lazy { createPresenter(ChainSearchPresenter::class.java) }
    /**
     * Created with an empty list and filled only by showChainList, so a row tap can only index
     * rows from the latest result.
     */
    private val adapter = ChainAdapter(mutableListOf())
    private val pageList = PageList()

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("搜索").build()
        binding.etSearch.hint = "输入关键词搜索文件名称/标签"
        binding.xrvList.setAdapter(adapter, 1, 0, 0)
        presenter.bindRecyclerView(binding.xrvList)
    }

    override fun initListener() {
        super.initListener()
        binding.tvSearch.setOnClickListener {
            // Each new keyword search starts again from the first page rather than continuing the
            // old paging.
            pageList.page = 1
            presenter.loadChainList(pageList, attestationType, getInputText(binding.etSearch))
        }
        adapter.clickListener = RoleClickListener {
            val model = adapter.getList()[it]
            presenter.openChainDetail(model.ano, model.attestationType)
        }
    }

    /**
     * Each result replaces the previous rows instead of appending to them. A null page counts as
     * empty and shows the empty state with code -1.
     */
    override fun showChainList(page: PageModel<ChainModel>?) {
        val records = page?.records ?: mutableListOf()
        adapter.getList().clear()
        adapter.setList(records)
        pageList.currentCount = records.size
        if (records.isEmpty()) {
            presenter.showEmpty(-1, "没有找到相关存证")
        }
    }
}
