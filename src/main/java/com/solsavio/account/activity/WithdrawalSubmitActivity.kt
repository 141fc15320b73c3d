/*
 * Collects bank details for a commission withdrawal and sends them, with the withdrawal model and
 * file paths from the intent extras, to the presenter. The amount is shown as soon as the view is
 * built. The title bar's right icon opens a rules web page. Both intent-backed values are read
 * lazily on first use.
 */
package com.solsavio.account.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityWithdrawalSubmitBinding
import com.solsavio.account.model.WithdrawalInfoModel
import com.solsavio.account.presenter.WithdrawalPresenter
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.utils.MoneyFormatter
import contract.WithdrawalContract
import res.R

@Route(path = "/account/WithdrawalSubmitActivity")
class WithdrawalSubmitActivity : BaseTitleActivity<ActivityWithdrawalSubmitBinding>(), WithdrawalContract.View {
    /**
     * A missing or non-list "filePath" extra becomes an empty list, so the presenter never
     * receives null here.
     */
    private val urlList: ArrayList<String> by lazy {
        var list = this.intent.getSerializableExtra("filePath") as? ArrayList<String>
        if (list == null) {
            list = arrayListOf()
        }
        return@lazy list
    }

    private val model: WithdrawalInfoModel by lazy {
        // Unlike urlList, there is no fallback: a missing or wrong-typed "bundleBean" extra throws
        // on first access, which initView triggers through model.amount.
        this.intent.getSerializableExtra("bundleBean") as WithdrawalInfoModel
    }

    private val presenter: WithdrawalPresenter by lazy { createPresenter(WithdrawalPresenter::class.java) }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("佣金提现")
            .setRightImage(R.drawable.ic_warning)
            .setRightImageListener { onRuleClick(it) }
            .build()
        // A null amount is formatted as 0.0.
        binding.tvMoney.text = MoneyFormatter.format(model.amount ?: 0.0)
    }

    override fun initListener() {
        super.initListener()
        binding.btnSubmit.setOnClickListener { onSubmitClick(it) }
    }

    private fun onRuleClick(it: View) {
        // Opens the web page through the router, passing the title and URL as page params.
        navigate("/home/WebActivity", PageParams()
            .append("pageTitle", "活动规则")
            .append("webUrl", "https://portal.example/app/kol/rule")
        )
    }

    /**
     * Input is passed on as read, with no emptiness check here; the argument order must match
     * applyWithdrawal's parameters.
     */
    private fun onSubmitClick(it: View) {
        val bankBranch = getInputText(binding.etBankExtras)
        val bankCode = getInputText(binding.etBankCode)
        val bank = getInputText(binding.etBank)
        val bankName = getInputText(binding.etBankName)
        presenter.applyWithdrawal(bankBranch, bankCode, bank, bankName, model, urlList)
    }
}
