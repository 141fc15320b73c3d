/*
 * Lists the users this account has invited. Start-up and pull-to-refresh both go through
 * onScrollStart, which sets the page to 1 and asks InvitationListPresenter to load. The presenter
 * answers through showInvitationList, which replaces the adapter rows and stores the row count in
 * the shared PageList.
 */
package com.solsavio.account.activity

import account.ui.InvitationAdapter
import app.refresh.ScrollListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityInvitationBinding
import com.solsavio.account.model.InvitationModel
import com.solsavio.account.presenter.InvitationListPresenter
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageList
import com.solsavio.common.model.PageModel
import contract.InvitationListContract

/**
 * 我邀请的用户
 */
@Route(path = "/account/InvitationActivity")
class InvitationActivity : BaseTitleActivity<ActivityInvitationBinding>(), InvitationListContract.View, ScrollListener {
    private val presenter: InvitationListPresenter by lazy { createPresenter(InvitationListPresenter::class.java) }
    /**
     * Holds the rows on screen; each response replaces them rather than appending.
     */
    private val adapter = InvitationAdapter(mutableListOf())
    private val pageList = PageList()

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("我的邀请").build()
        binding.xrvInvitation.setAdapter(adapter, 1, 0, 0)
        presenter.bindRecyclerView(binding.xrvInvitation)
    }

    override fun initData() {
        super.initData()
        onScrollStart()
    }

    override fun initListener() {
        super.initListener()
        binding.xrvInvitation.setOnRefreshListener(this)
    }

    override fun onScrollStart() {
        // Always page 1, so every load is a full reload and never a next page.
        pageList.page = 1
        presenter.loadInvitationList(pageList)
    }

    override fun showInvitationList(page: PageModel<InvitationModel>?) {
        // A null page is treated as zero records, which clears the list and shows the empty
        // prompt.
        val records = page?.records ?: mutableListOf()
        adapter.getList().clear()
        adapter.setList(records)
        // Stores how many rows the latest page held in pageList, which the next load request
        // receives.
        pageList.currentCount = records.size
        if (records.isEmpty()) {
            presenter.showEmpty(-1, "暂无邀请")
        }
    }
}
