/*
 * Shows one page of chain attestations for the type given in the arguments and reloads it on
 * pull-to-refresh and on a matching update event. Each load resets to page 1 and asks the
 * presenter for the list. The presenter answers through showChainList, which replaces the adapter
 * contents and shows an empty state when nothing came back. A row click sends the row's ano and
 * attestationType to the presenter to open its detail.
 */
package com.solsavio.evidence.fragment

import app.refresh.ScrollListener
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.base.page.PageList
import com.solsavio.common.bus.RxBus
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.adapter.ChainAdapter
import com.solsavio.evidence.databinding.FragmentChainBinding
import com.solsavio.evidence.model.ChainModel
import com.solsavio.evidence.presenter.ChainListPresenter
import contract.ChainListContract
import listener.RoleClickListener

/**
 * 区块链存证列表 (参数 requestId: "0" 文件存证, "8" hash存证); 点一行打开存证详情
 */
class ChainFragment : BaseFragment<FragmentChainBinding>(), ChainListContract.View, ScrollListener {
    /**
     * Lazy, so arguments are read only on first use; a missing argument falls back to "0".
     */
    private val attestationType by lazy { arguments?.getString("requestId") ?: "0" }
    private val presenter by lazy { createPresenter(ChainListPresenter::class.java) }
    private val adapter = ChainAdapter(mutableListOf())
    private val pageList = PageList()

    override fun initView() {
        super.initView()
        binding.xrvChain.setAdapter(adapter, 1, 0, 0)
        presenter.bindRecyclerView(binding.xrvChain)
    }

    override fun initData() {
        super.initData()
        // The first load goes through the same path as pull-to-refresh.
        onScrollStart()
    }

    override fun initListener() {
        super.initListener()
        binding.xrvChain.setOnRefreshListener(this)
        // The click delivers a position, which is used as an index into the adapter's current
        // list.
        adapter.clickListener = RoleClickListener {
            val model = adapter.getList()[it]
            presenter.openChainDetail(model.ano, model.attestationType)
        }
        addDisposable(RxBus.instance.subscribe {
            // Reloads only when the event's string equals this tab's type, so an update for the
            // other type leaves this list alone.
            if (it.action == "com.solsavio.baoquan.APP_CHAIN_UPDATE" && it.string == attestationType) {
                onScrollStart()
            }
        })
    }

    override fun onScrollStart() {
        // Each reload starts from page 1.
        pageList.page = 1
        presenter.loadChainList(pageList, attestationType)
    }

    override fun showChainList(page: PageModel<ChainModel>?) {
        // A null page is treated as an empty record list.
        val records = page?.records ?: mutableListOf()
        // Clears before setting so no rows from the previous load remain.
        adapter.getList().clear()
        adapter.setList(records)
        pageList.currentCount = records.size
        if (records.isEmpty()) {
            presenter.showEmpty(-1, "暂无存证")
        }
    }
}
