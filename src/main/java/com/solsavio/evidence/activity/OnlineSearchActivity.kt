/*
 * Keyword search over online evidence of one kind, taken from the requestId extra with "0" as the
 * default. search always restarts at page 1. It runs on the search button and on an update event
 * whose string matches the kind. Each result replaces the list. A row tap opens the chain detail
 * only for rows with chainStatus "1". The adapter's chain button asks the presenter to put that
 * row's attNo on chain.
 */
package com.solsavio.evidence.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.PageList
import com.solsavio.common.bus.RxBus
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.adapter.OnlineAdapter
import com.solsavio.evidence.databinding.ActivityListSearchBinding
import com.solsavio.evidence.model.OnlineModel
import com.solsavio.evidence.presenter.SearchOnlineEvidencePresenter
import contract.SearchOnlineEvidenceContract
import listener.RoleClickListener

/**
 * 在线取证搜索 (requestId 为 evidenceKind); 未上链的可上链, 已上链的点开存证详情
 */
@Route(path = "/evidence/OnlineSearchActivity")
class OnlineSearchActivity : BaseActivity<ActivityListSearchBinding>(), SearchOnlineEvidenceContract.View {
    private val evidenceKind by lazy { intent.getStringExtra("requestId") ?: "0" }
    private val presenter by lazy { createPresenter(SearchOnlineEvidencePresenter::class.java) }
    /**
     * The adapter is built when the activity is constructed, but the lambda reads the lazy
     * presenter only when the button is tapped.
     */
    private val adapter = OnlineAdapter(mutableListOf()) { presenter.updateOnlineState(evidenceKind, it.attNo) }
    private val pageList = PageList()

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("搜索").build()
        binding.etSearch.hint = "输入关键词搜索取证名称"
        binding.xrvList.setAdapter(adapter, 1, 0, 0)
        presenter.bindRecyclerView(binding.xrvList)
    }

    override fun initListener() {
        super.initListener()
        binding.tvSearch.setOnClickListener { search() }
        adapter.clickListener = RoleClickListener {
            val model = adapter.getList()[it]
            // Taps on rows that are not on chain do nothing here; those rows use the adapter's
            // chain button instead.
            if ("1" == model.chainStatus) {
                presenter.loadChainDetail(model.ano, evidenceKind)
            }
        }
        addDisposable(RxBus.instance.subscribe {
            // Both the action and the kind must match, so updates for another kind do not trigger
            // a search.
            if (it.action == "com.solsavio.baoquan.APP_ONLINE_UPDATE" && it.string == evidenceKind) {
                search()
            }
        })
    }

    private fun search() {
        pageList.page = 1
        presenter.searchOnlineList(pageList, evidenceKind, getInputText(binding.etSearch))
    }

    override fun showSearchList(page: PageModel<OnlineModel>?) {
        val records = page?.records ?: mutableListOf()
        adapter.getList().clear()
        adapter.setList(records)
        // Equals the size of this single result page, since the previous rows were cleared.
        pageList.currentCount = records.size
        if (records.isEmpty()) {
            presenter.showEmpty(-1, "没有找到相关取证")
        }
    }
}
