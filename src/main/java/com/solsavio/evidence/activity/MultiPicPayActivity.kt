/*
 * Lists the items under one parent id with check boxes, so several can be paid for at once.
 * Loading goes through the presenter with the fixed kind "1" and the parentId extra. It starts at
 * page 1 from initData and on refresh, and load-more adds pages while rows are still missing. The
 * pay button counts and collects only rows that are both checked and have payStatus "0". Its label
 * and enabled state are recomputed after each check change and after each page arrives.
 */
package com.solsavio.evidence.activity

import app.pay2.EvidencePayHelper
import app.refresh.ScrollListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageList
import com.solsavio.common.bus.RxBus
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.adapter.EvidenceCompleteCheckedAdapter
import com.solsavio.evidence.databinding.ActivityMultiPicPayBinding
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.evidence.presenter.EvidencePresenter
import contract.EvidenceContract

/**
 * 照片组批量支付 (parentId): 勾选待支付的照片, 按张计费, 一次支付
 */
@Route(path = "/evidence/MultiPicPayActivity")
class MultiPicPayActivity : BaseTitleActivity<ActivityMultiPicPayBinding>(), EvidenceContract.View, ScrollListener {
    private val presenter by lazy { createPresenter(EvidencePresenter::class.java) }
    /**
     * The adapter calls onCheckedChanged on every check change, keeping the button in step with
     * the rows.
     */
    private val adapter by lazy { EvidenceCompleteCheckedAdapter(arrayListOf()) { onCheckedChanged() } }
    /**
     * May be null when the extra is absent, and it is passed to the presenter as it is.
     */
    private val parentId by lazy { intent.getStringExtra("parentId") }
    private val pageList = PageList()
    private var total = 0

    override fun initView() {
        super.initView()
        adapter.isCheckModel = true
        binding.xrvEvidence.setAdapter(adapter, 1, 0, 0)
        presenter.bindRecyclerView(binding.xrvEvidence)
        // Sets the button to a zero count and disabled before any data loads.
        onCheckedChanged()
    }

    override fun initData() {
        super.initData()
        onScrollStart()
    }

    override fun initListener() {
        super.initListener()
        binding.xrvEvidence.setOnRefreshListener(this)
        binding.xrvEvidence.setOnLoadMoreListener {
            // With a page limit of 10 and a total of 25, a third page loads after 20 rows. A short
            // page stops further requests.
            if (pageList.currentCount < total && pageList.currentCount == pageList.page * pageList.pageLimit) {
                pageList.page++
                presenter.loadEvidenceList(pageList, "1", parentId)
            }
        }
        // Rows without an attestationId are dropped from the ids, so the number passed to the
        // pop-up can be smaller than the count on the button.
        binding.btnPay.setOnClickListener { view ->
            val ids = adapter.getList().filter { it.isChecked && it.payStatus == "0" }.mapNotNull { it.attestationId }
            EvidencePayHelper.showSizePopup(this, view, ids.size) { presenter.payBatch(ids, "1") }
        }
        // Reloads only for update events whose string is "1", the same kind this screen loads.
        addDisposable(RxBus.instance.subscribe { event ->
            if (event.action == "com.solsavio.baoquan.APP_EVIDENCE_UPDATE" && event.string == "1") onScrollStart()
        })
    }

    override fun onScrollStart() {
        pageList.page = 1
        presenter.loadEvidenceList(pageList, "1", parentId)
    }

    /** 勾选变化: 按钮显示已选张数, 未选时不可点 */
    private fun onCheckedChanged() {
        // Checked rows that are already paid are not counted.
        val count = adapter.getList().count { it.isChecked && it.payStatus == "0" }
        binding.btnPay.text = "支付 ($count)"
        binding.btnPay.isEnabled = count > 0
    }

    override fun showEvidenceList(page: PageModel<EvidenceModel>?) {
        if (pageList.page == 1) {
            adapter.getList().clear()
        }
        adapter.getList().addAll(page?.records ?: mutableListOf())
        adapter.notifyDataSetChanged()
        pageList.currentCount = adapter.getList().size
        total = page?.total ?: 0
        // Recounts after each load, because cleared or newly added rows change how many checked
        // unpaid items exist.
        onCheckedChanged()
    }
}
