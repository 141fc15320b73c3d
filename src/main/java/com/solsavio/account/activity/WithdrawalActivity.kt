/*
 * First step of a commission withdrawal. It shows the amount from the passed WithdrawalInfoModel
 * and offers three invoice slots in a 3-column grid. Tapping an empty slot asks the presenter to
 * pick and upload an image, which comes back through onUploaded. Next forwards the model and the
 * uploaded object keys to the submit screen, and a 10000 result from there closes this screen too.
 */
package com.solsavio.account.activity

import account.ui.SelectorAdapter
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityWithdrawalBinding
import com.solsavio.account.model.WithdrawalInfoModel
import com.solsavio.account.presenter.AvatarUploadPresenter
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.utils.MoneyFormatter
import contract.AvatarUploadContract
import listener.RoleClickListener

/**
 * 佣金提现: 上传发票 (最多 3 张), 下一步填写开户信息; 提交成功后一并关闭
 */
@Route(path = "/account/WithdrawalActivity")
class WithdrawalActivity : BaseTitleActivity<ActivityWithdrawalBinding>(), AvatarUploadContract.View {
    private val model by lazy { intent.getSerializableExtra("bundleBean") as WithdrawalInfoModel }
    private val presenter: AvatarUploadPresenter by lazy { createPresenter(AvatarUploadPresenter::class.java) }
    private val adapter = SelectorAdapter(mutableListOf())

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("佣金提现").build()
        // A null amount is formatted as 0.0.
        binding.tvMoney.text = MoneyFormatter.format(model.amount ?: 0.0)
        binding.rvInvoice.layoutManager = GridLayoutManager(this, 3)
        binding.rvInvoice.adapter = adapter
        // Three slots fill exactly one row of the 3-column grid.
        adapter.resetSlots(3)
    }

    override fun initListener() {
        super.initListener()
        // 点加号位选图上传
        adapter.clickListener = RoleClickListener { position ->
            if (adapter.getList()[position].sourcePath.isNullOrEmpty()) presenter.selectAvatar(position)
        }
        binding.btnNext.setOnClickListener {
            navigate("/account/WithdrawalSubmitActivity", PageParams().append("bundleBean", model)
                .append("filePath", ArrayList(adapter.getObjectKeys())).append("requestCode", 10000))
        }
    }

    override fun onUploaded(index: Int, objectKey: String, path: String) {
        // The index is the slot position given to selectAvatar, so the image and key land in the
        // slot that was tapped.
        adapter.fillSlot(index, path, objectKey)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked; only a 10000 result closes this screen.
        if (resultCode == 10000) finish()
    }
}
