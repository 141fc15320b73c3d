/*
 * Lists evidence rows for one pager tab and keeps them current from bus events. Reloads go through
 * onScrollStart to the presenter, and rows come back through onListLoaded, which replaces the
 * adapter contents and posts a count of flagged rows for the parent page's tab title.
 */
package com.solsavio.evidence.fragment

import com.solsavio.common.base.BaseFragment
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.evidence.adapter.EvidenceExtrasAdapter
import com.solsavio.evidence.databinding.FragmentEvidenceExtrasBinding
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.evidence.presenter.EvidenceExtrasPresenter
import com.yanzhenjie.permission.Permission
import permission.PermissionCallback
import permission.PermissionRequest
import app.refresh.ScrollListener

class EvidenceExtrasFragment : BaseFragment<FragmentEvidenceExtrasBinding>(),
    ScrollListener,
    EvidenceExtrasPresenter.View {

    private val adapter by lazy { EvidenceExtrasAdapter(arrayListOf()) }
    private val presenter by lazy { createPresenter(EvidenceExtrasPresenter::class.java) }

    private fun onBusEvent(event: RxEvent) {
        when (event.action) {
            "com.solsavio.baoquan.APP_USER_SWITCH" -> {
                presenter.reset(true)
                onScrollStart()
            }
            "com.solsavio.baoquan.APP_EVIDENCE_EXTRAS_UPDATE" -> onScrollStart()
            "com.solsavio.baoquan.APP_EVIDENCE_EXTRAS_PROGRESS" -> {
                // Refresh only the row whose attestation id matches the event
                adapter.getList().forEachIndexed { index, model ->
                    if (model.attestationId == event.string) {
                        adapter.notifyItemChanged(index)
                        // This return leaves onBusEvent itself, not just the lambda, so only the
                        // first row with a matching attestation id is redrawn.
                        return
                    }
                }
            }
        }
    }

    override fun onScrollStart() {
        // Every reload path ends here: the first data load, pull-to-refresh through
        // setOnRefreshListener(this), the user-switch and update bus events, and the empty-layout
        // retry.
        binding.xrvEvidence.refresh()
        presenter.loadData()
    }

    override fun initData() {
        super.initData()
        onScrollStart()
    }

    override fun initView() {
        super.initView()
        binding.xrvEvidence.setAdapter(adapter, 1, 10, 16)
        presenter.bindRecyclerView(binding.xrvEvidence)
    }

    override fun initListener() {
        super.initListener()
        addDisposable(RxBus.instance.subscribe { event -> onBusEvent(event) })
        presenter.getEmptyLayout().setOnEmptyRefreshListener {
            // Reloading needs storage access first
            PermissionRequest.with(context).setOnPermissionCallBack(object : PermissionCallback {
                override fun onResult(isGranted: Boolean) {
                    if (isGranted) {
                        onScrollStart()
                    } else {
                        // When permission is refused, the empty layout shows an error state
                        // instead of reloading.
                        presenter.getEmptyLayout().showError(-1, "请授予读写权限后再操作")
                    }
                }
            }).requestPermissions(Permission.Group.STORAGE)
        }
        binding.xrvEvidence.setOnRefreshListener(this)
    }

    override fun onListLoaded(list: List<EvidenceModel>) {
        // Clearing first means an empty result also drops any stale rows.
        adapter.getList().clear()
        if (list.isNotEmpty()) {
            adapter.setList(list)
        } else {
            // setList is skipped on an empty result, so the adapter must be told its list changed
            // before the empty view shows.
            adapter.notifyDataSetChanged()
            presenter.getEmptyLayout().showEmpty()
        }
        var unUploadCount = 0
        // Counts the rows whose isSubmit is true. For example, three rows with two flagged post 2,
        // which EvidencePageFragment shows in the title of its first tab.
        for (model in adapter.getList()) if (model.isSubmit) unUploadCount++
        RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_EVIDENCE_EXTRAS_UPLOAD", unUploadCount))
    }
}
