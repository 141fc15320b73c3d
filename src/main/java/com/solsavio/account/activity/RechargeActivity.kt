/*
 * Recharge screen. Submit sends the amount and pay channel to RechargePresenter. An RxBus
 * subscription waits for the pay-success broadcast and then lets the presenter finish the flow.
 */
package com.solsavio.account.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityRechargeBinding
import com.solsavio.account.presenter.RechargePresenter
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.bus.RxBus

/**
 * 充值: 输入数额, 选择支付宝或微信支付; 支付成功后打开我的订单
 */
@Route(path = "/account/RechargeActivity")
class RechargeActivity : BaseTitleActivity<ActivityRechargeBinding>() {
    private val presenter: RechargePresenter by lazy { createPresenter(RechargePresenter::class.java) }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("充值").build()
    }

    override fun initListener() {
        super.initListener()
        binding.btnRecharge.setOnClickListener {
            // Channel "0" when Alipay is checked, otherwise "1" for WeChat Pay.
            presenter.recharge(getInputText(binding.etAmount), if (binding.rbAlipay.isChecked) "0" else "1")
        }
        // Every bus event reaches this handler, which acts only on the pay-success action.
        addDisposable(RxBus.instance.subscribe {
            if (it.action == "com.solsavio.baoquan.APP_PAY_SUCCESS") {
                presenter.onRechargeSuccess()
            }
        })
    }
}
