/*
 * Lists online evidence of one kind (the requestId argument) and reloads on pull-to-refresh and on
 * a matching update event. Each load asks the presenter for page 1, and showOnlineList replaces
 * the adapter rows, showing an empty state for no records. The adapter's callback sends a row's
 * attNo with this kind to updateOnlineState. A row click opens the chain detail only for rows
 * whose chainStatus is "1".
 */
package com.solsavio.evidence.fragment

import app.refresh.ScrollListener
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.base.page.PageList
import com.solsavio.common.bus.RxBus
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.adapter.OnlineAdapter
import com.solsavio.evidence.databinding.FragmentOnlineBinding
import com.solsavio.evidence.model.OnlineModel
import com.solsavio.evidence.presenter.OnlineEvidencePresenter
import contract.OnlineEvidenceContract
import listener.RoleClickListener

/**
 * 在线取证列表 (参数 requestId 为 evidenceKind: "3" 公众号, "1" 电商, "0" 网页); 未上链的可上链, 已上链的点开存证详情
 */
class OnlineFragment : BaseFragment<FragmentOnlineBinding>(), OnlineEvidenceContract.View, ScrollListener {
    /**
     * Read lazily from the arguments and defaults to "0".
     */
    private val evidenceKind by lazy { arguments?.getString("requestId") ?: "0" }
    private val presenter by lazy { createPresenter(OnlineEvidencePresenter::class.java) }
    /**
     * The adapter decides when to invoke this callback. The fragment adds only this tab's kind and
     * the row's attNo.
     */
    private val adapter = OnlineAdapter(mutableListOf()) { presenter.updateOnlineState(evidenceKind, it.attNo) }
    private val pageList = PageList()

    override fun initView() {
        super.initView()
        binding.xrvOnline.setAdapter(adapter, 1, 0, 0)
        presenter.bindRecyclerView(binding.xrvOnline)
    }

    override fun initData() {
        super.initData()
        onScrollStart()
    }

    override fun initListener() {
        super.initListener()
        binding.xrvOnline.setOnRefreshListener(this)
        adapter.clickListener = RoleClickListener {
            val model = adapter.getList()[it]
            // Rows not yet on chain ignore clicks.
            if ("1" == model.chainStatus) {
                presenter.loadChainDetail(model.ano, evidenceKind)
            }
        }
        addDisposable(RxBus.instance.subscribe {
            // Only an update whose string matches this tab's kind triggers a reload.
            if (it.action == "com.solsavio.baoquan.APP_ONLINE_UPDATE" && it.string == evidenceKind) {
                onScrollStart()
            }
        })
    }

    override fun onScrollStart() {
        // Each load starts again at page 1 and replaces the rows.
        pageList.page = 1
        presenter.loadOnlineList(pageList, evidenceKind)
    }

    override fun showOnlineList(page: PageModel<OnlineModel>?) {
        val records = page?.records ?: mutableListOf()
        // Clears the old rows before setting the new ones; a null page gives an empty list.
        adapter.getList().clear()
        adapter.setList(records)
        pageList.currentCount = records.size
        if (records.isEmpty()) {
            presenter.showEmpty(-1, "暂无取证")
        }
    }
}
