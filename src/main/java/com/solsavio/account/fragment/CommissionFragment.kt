/*
 * Loads the commission summary and the first page of records on creation, on pull-to-refresh and
 * on the commission update event, always through onScrollStart. showDetail writes both amounts.
 * showList replaces the adapter's rows and stores the number of records received in pageList.
 * Tapping withdraw asks the presenter for withdrawal info.
 */
package com.solsavio.account.fragment

import account.ui.CommissionAdapter
import app.refresh.ScrollListener
import com.solsavio.account.databinding.FragmentCommissionBinding
import com.solsavio.account.model.CommissionDetailModel
import com.solsavio.account.model.CommissionModel
import com.solsavio.account.presenter.CommissionPresenter
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.base.page.PageList
import com.solsavio.common.bus.RxBus
import com.solsavio.common.model.PageModel
import com.solsavio.common.utils.MoneyFormatter
import contract.CommissionContract

/**
 * 推广中心: 佣金汇总与佣金记录, 申请提现
 */
class CommissionFragment : BaseFragment<FragmentCommissionBinding>(), CommissionContract.View, ScrollListener {
    private val presenter: CommissionPresenter by lazy { createPresenter(CommissionPresenter::class.java) }
    private val adapter = CommissionAdapter(mutableListOf())
    private val pageList = PageList()

    override fun initView() {
        super.initView()
        binding.xrvCommission.setAdapter(adapter, 1, 0, 0)
        presenter.bindRecyclerView(binding.xrvCommission)
    }

    override fun initData() {
        super.initData()
        onScrollStart()
    }

    override fun initListener() {
        super.initListener()
        binding.xrvCommission.setOnRefreshListener(this)
        binding.tvWithdraw.setOnClickListener { presenter.loadWithdrawalInfo() }
        addDisposable(RxBus.instance.subscribe {
            if (it.action == "com.solsavio.baoquan.APP_USER_COMMISSION_UPDATE") {
                onScrollStart()
            }
        })
    }

    override fun onScrollStart() {
        // Resetting to page 1 before loadList makes every reload start from the first page.
        pageList.page = 1
        presenter.loadDetail()
        presenter.loadList(pageList)
    }

    override fun showDetail(detail: CommissionDetailModel?) {
        // A null detail or a null amount is formatted as 0.0.
        binding.tvTotal.text = MoneyFormatter.format(detail?.totalAmount ?: 0.0)
        binding.tvWithdrawable.text = MoneyFormatter.format(detail?.withdrawableAmount ?: 0.0)
    }

    override fun showList(page: PageModel<CommissionModel>?) {
        // A null page counts as no records, so the old rows are cleared, currentCount becomes 0
        // and the empty message shows.
        val records = page?.records ?: mutableListOf()
        adapter.getList().clear()
        adapter.setList(records)
        pageList.currentCount = records.size
        if (records.isEmpty()) {
            presenter.showEmpty(-1, "暂无佣金记录")
        }
    }
}
