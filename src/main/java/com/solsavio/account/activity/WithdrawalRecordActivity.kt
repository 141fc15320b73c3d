/*
 * Withdrawal history list. Start-up and pull-to-refresh both go through onScrollStart, which sets
 * the page to 1 and asks WithdrawalListPresenter to load. The presenter answers through
 * showWithdrawalList, which replaces the adapter rows and stores the row count in the shared
 * PageList.
 */
package com.solsavio.account.activity

import account.ui.WithdrawalAdapter
import app.refresh.ScrollListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityWithdrawalRecordBinding
import com.solsavio.account.model.WithdrawalModel
import com.solsavio.account.presenter.WithdrawalListPresenter
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageList
import com.solsavio.common.model.PageModel
import contract.WithdrawalListContract

/**
 * 提现记录
 */
@Route(path = "/account/WithdrawalRecordActivity")
class WithdrawalRecordActivity : BaseTitleActivity<ActivityWithdrawalRecordBinding>(), WithdrawalListContract.View, ScrollListener {
    private val presenter: WithdrawalListPresenter by lazy { createPresenter(WithdrawalListPresenter::class.java) }
    /**
     * Holds the rows on screen; each response replaces them rather than appending.
     */
    private val adapter = WithdrawalAdapter(mutableListOf())
    private val pageList = PageList()

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("提现记录").build()
        binding.xrvWithdrawal.setAdapter(adapter, 1, 0, 0)
        presenter.bindRecyclerView(binding.xrvWithdrawal)
    }

    override fun initData() {
        super.initData()
        onScrollStart()
    }

    override fun initListener() {
        super.initListener()
        binding.xrvWithdrawal.setOnRefreshListener(this)
    }

    override fun onScrollStart() {
        // Always page 1, so every load is a full reload and never a next page.
        pageList.page = 1
        presenter.loadList(pageList)
    }

    override fun showWithdrawalList(page: PageModel<WithdrawalModel>?) {
        // A null page is treated as zero records, which clears the list and shows the empty
        // prompt.
        val records = page?.records ?: mutableListOf()
        adapter.getList().clear()
        adapter.setList(records)
        // Stores how many rows the latest page held in pageList, which the next load request
        // receives.
        pageList.currentCount = records.size
        if (records.isEmpty()) {
            presenter.showEmpty(-1, "暂无提现记录")
        }
    }
}
