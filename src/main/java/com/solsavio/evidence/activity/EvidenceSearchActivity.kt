/*
 * Keyword search over evidence items, with paging, pull-to-refresh, and a row action that depends
 * on payment status. search stores the trimmed keyword and, when it is not empty, starts at page 1
 * through onScrollStart, which is also the refresh callback. Load-more moves to the next page only
 * when more rows exist and the last page came back full. showEvidenceList clears the rows on page
 * 1, appends on later pages and updates the count header. An update event on the bus runs the
 * search again once a keyword has been searched.
 */
package com.solsavio.evidence.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import app.pay2.EvidencePayHelper
import app.refresh.ScrollListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.PageList
import com.solsavio.common.bus.RxBus
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.adapter.EvidenceCompleteAdapter
import com.solsavio.evidence.databinding.ActivityEvidenceSearchBinding
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.evidence.presenter.EvidenceListPresenter
import contract.EvidenceListContract
import listener.RoleClickListener

/**
 * 证据搜索: 在取证成功的证据内按标签或取证地点搜索, 分页; 待支付的证据弹出支付, 其余打开详情
 */
@Route(path = "/evidence/EvidenceSearchActivity")
class EvidenceSearchActivity : BaseActivity<ActivityEvidenceSearchBinding>(), EvidenceListContract.View, ScrollListener {
    private val presenter by lazy { createPresenter(EvidenceListPresenter::class.java) }
    private val adapter by lazy { EvidenceCompleteAdapter(arrayListOf()) }
    private val pageList = PageList()
    /**
     * The total reported by the latest response, reset to 0 when the page is null.
     */
    private var total = 0
    /**
     * Kept apart from the text field, so refresh, paging and bus updates repeat the search that
     * was last run, not whatever is typed now.
     */
    private var keyword = ""

    override fun initView() {
        super.initView()
        binding.xrvEvidence.setAdapter(adapter, 1, 10, 16)
        presenter.bindRecyclerView(binding.xrvEvidence)
    }

    override fun initListener() {
        super.initListener()
        // Returns true only for the search action, which consumes it; other editor actions get the
        // default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        binding.ivSearch.setOnClickListener { search() }
        // Clears only the field; the stored keyword and the listed results stay.
        binding.ivDel.setOnClickListener { binding.etSearch.setText("") }
        binding.tvCancel.setOnClickListener { finish() }
        binding.xrvEvidence.setOnRefreshListener(this)
        binding.xrvEvidence.setOnLoadMoreListener {
            // With a page limit of 10 and a total of 35, a third page is requested once 20 rows
            // are loaded. If only 17 rows came back, the last page was short and nothing more is
            // requested.
            if (pageList.currentCount < total && pageList.currentCount == pageList.page * pageList.pageLimit) {
                pageList.page++
                presenter.loadEvidenceList(pageList, keyword)
            }
        }
        adapter.clickListener = RoleClickListener { onItemClick(adapter.getList()[it]) }
        // Registered with addDisposable so the subscription is tied to this screen, and it does
        // nothing until a keyword has been searched.
        addDisposable(RxBus.instance.subscribe { event ->
            if (event.action == "com.solsavio.baoquan.APP_EVIDENCE_UPDATE" && keyword.isNotEmpty()) onScrollStart()
        })
    }

    private fun search() {
        keyword = binding.etSearch.text.toString().trim()
        if (keyword.isNotEmpty()) {
            onScrollStart()
        }
    }

    override fun onScrollStart() {
        binding.xrvEvidence.refresh()
        pageList.page = 1
        presenter.loadEvidenceList(pageList, keyword)
    }

    private fun onItemClick(model: EvidenceModel) {
        // Rows without an attestationId ignore the tap.
        val id = model.attestationId ?: return
        val evidenceType = model.evidenceType ?: ""
        if (model.payStatus == "0") {
            // The price is derived from the evidence type and the duration converted to minutes.
            // Confirming the pop-up pays by attestation id and type.
            val price = EvidencePayHelper.getPrice(evidenceType, EvidencePayHelper.toMinutes(model.duration))
            EvidencePayHelper.showPayPopup(this, binding.root, model.duration, price.toDouble(), evidenceType) {
                presenter.payAttestation(id, evidenceType)
            }
        } else {
            presenter.loadEvidenceDetail(id)
        }
    }

    override fun showEvidenceList(page: PageModel<EvidenceModel>?) {
        if (pageList.page == 1) {
            adapter.getList().clear()
        }
        adapter.getList().addAll(page?.records ?: mutableListOf())
        adapter.notifyDataSetChanged()
        // Counts every accumulated row, which load-more compares against page times pageLimit.
        pageList.currentCount = adapter.getList().size
        total = page?.total ?: 0
        binding.llSearchKey.visibility = View.VISIBLE
        binding.tvKeyword.text = "“$keyword”"
        binding.tvCount.text = "共${total}条"
        if (pageList.currentCount == 0) {
            presenter.showEmpty(-1, "没有找到相关证据")
        }
    }
}
