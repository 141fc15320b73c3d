/*
 * Pages through successful evidence of one type and refreshes on pull-down, on a user switch and
 * on an update event for the same type. onScrollStart resets to page 1 and loads. The load-more
 * listener advances the page, and showEvidenceList either replaces or appends the rows depending
 * on the page. A click checks pending photo payments first, then an unpaid status that opens the
 * pay popup, and otherwise opens the detail.
 */
package com.solsavio.evidence.fragment

import app.pay2.EvidencePayHelper
import app.refresh.ScrollListener
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.base.page.PageList
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.bus.RxBus
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.adapter.EvidenceCompleteAdapter
import com.solsavio.evidence.databinding.FragmentEvidenceExtrasBinding
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.evidence.presenter.EvidencePresenter
import contract.EvidenceContract
import listener.RoleClickListener

/**
 * 取证成功的证据 (requestId: 1 拍照, 2 录像, 3 录音, 4 录屏): 分页、下拉刷新;
 * 待支付的照片组打开批量支付, 待支付的证据弹出支付, 其余打开详情
 */
class EvidenceCompleteFragment : BaseFragment<FragmentEvidenceExtrasBinding>(), EvidenceContract.View, ScrollListener {

    /**
     * Falls back to "1" when the argument is absent.
     */
    private val type by lazy { arguments?.getString("requestId") ?: "1" }
    private val adapter by lazy { EvidenceCompleteAdapter(arrayListOf()) }
    private val presenter by lazy { createPresenter(EvidencePresenter::class.java) }
    private val pageList = PageList()
    /**
     * Total record count from the last response. It feeds the load-more check and becomes 0 when
     * the response has none, which stops further paging.
     */
    private var total = 0

    override fun initView() {
        super.initView()
        binding.xrvEvidence.setAdapter(adapter, 1, 10, 16)
        presenter.bindRecyclerView(binding.xrvEvidence)
    }

    override fun initData() {
        super.initData()
        onScrollStart()
    }

    override fun initListener() {
        super.initListener()
        binding.xrvEvidence.setOnRefreshListener(this)
        binding.xrvEvidence.setOnLoadMoreListener {
            // 本页已满且还有下一页时加载下一页
            if (pageList.currentCount < total && pageList.currentCount == pageList.page * pageList.pageLimit) {
                // The page is increased before the request, so showEvidenceList sees a page other
                // than 1 and appends instead of replacing.
                pageList.page++
                presenter.loadEvidenceList(pageList, type, null)
            }
        }
        adapter.clickListener = RoleClickListener { onItemClick(adapter.getList()[it]) }
        // A user switch reloads every tab, while an evidence update reloads only the tab whose
        // type matches the event string.
        addDisposable(RxBus.instance.subscribe { event ->
            when (event.action) {
                "com.solsavio.baoquan.APP_USER_SWITCH" -> onScrollStart()
                "com.solsavio.baoquan.APP_EVIDENCE_UPDATE" -> if (event.string == type) onScrollStart()
            }
        })
    }

    override fun onScrollStart() {
        binding.xrvEvidence.refresh()
        pageList.page = 1
        presenter.loadEvidenceList(pageList, type, null)
    }

    private fun onItemClick(model: EvidenceModel) {
        // Rows without an attestationId do nothing on click.
        val id = model.attestationId ?: return
        // Uses the row's own type when present, otherwise this tab's type, for both pricing and
        // payment.
        val evidenceType = model.evidenceType ?: type
        // A null waitPayNum counts as "0". Any other value sends the row to batch payment before
        // payStatus is even checked.
        if ((model.waitPayNum ?: "0") != "0") {
            navigate("/evidence/MultiPicPayActivity", PageParams().append("parentId", id))
        } else if (model.payStatus == "0") {
            // The price comes from the type and the recorded seconds converted to minutes by the
            // helper.
            val price = EvidencePayHelper.getPrice(evidenceType, EvidencePayHelper.toMinutes(model.duration))
            // Payment is requested only from the popup's confirm callback, with the same id and
            // type.
            EvidencePayHelper.showPayPopup(requireActivity(), binding.root, model.duration, price.toDouble(), evidenceType) {
                presenter.payEvidence(id, evidenceType)
            }
        } else {
            presenter.loadEvidenceDetail(id)
        }
    }

    override fun showEvidenceList(page: PageModel<EvidenceModel>?) {
        val records = page?.records ?: mutableListOf()
        // Only the first page clears the list; later pages add to it.
        if (pageList.page == 1) {
            adapter.getList().clear()
        }
        adapter.getList().addAll(records)
        adapter.notifyDataSetChanged()
        // Counts every row shown so far, not just this page, which is what the load-more check
        // compares against page times pageLimit.
        pageList.currentCount = adapter.getList().size
        total = page?.total ?: 0
        if (pageList.currentCount == 0) {
            presenter.showEmpty(-1, "暂无证据")
        }
    }
}
