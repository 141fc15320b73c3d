/*
 * Loads one list of orders for the value of status and shows it in xrvOrder, on creation and on
 * pull-to-refresh. loadOrders subscribes through RxSchedulers.ioMain. On success it replaces the
 * adapter rows and either shows an empty message or hides the empty view. The refresh indicator is
 * stopped in onComplete. Subclasses change nothing but status.
 */
package com.solsavio.account.fragment

import account.ui.RechargeAdapter
import android.view.View
import app.refresh.ScrollListener
import app.subscriber.ApiResponseSubscriber
import com.solsavio.account.databinding.FragmentOrderBinding
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.pay.model.OrderModel
import com.solsavio.pay.subscribe.PaySubscribe

/**
 * 我的订单: 待支付的订单; 已完成与交易取消的页面按 status 取各自的订单
 */
open class RechargeFragment : BaseFragment<FragmentOrderBinding>(), ScrollListener {
    private val adapter = RechargeAdapter(mutableListOf())

    /** 订单状态: 0 待支付, 1 已完成, 2 交易取消 */
    open val status = "0"

    override fun initView() {
        super.initView()
        binding.xrvOrder.setAdapter(adapter, 1, 0, 0)
    }

    override fun initData() {
        super.initData()
        loadOrders()
    }

    override fun initListener() {
        super.initListener()
        binding.xrvOrder.setOnRefreshListener(this)
    }

    override fun onScrollStart() {
        loadOrders()
    }

    private fun loadOrders() {
        addDisposable(PaySubscribe.orderList(status)
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<List<OrderModel>?>() {
                override fun onFailure(throwable: Throwable?, message: String?) {
                    super.onFailure(throwable, message)
                    doResponse(message)
                }

                override fun onComplete() {
                    super.onComplete()
                    // The refresh indicator is stopped here, not in onSuccess.
                    binding.xrvOrder.finishRefreshing()
                }

                override fun onSuccess(data: List<OrderModel>?) {
                    super.onSuccess(data)
                    // A null list counts as empty, so the old rows are cleared and the empty view
                    // shows.
                    val orders = data ?: emptyList()
                    adapter.getList().clear()
                    adapter.setList(orders)
                    if (orders.isEmpty()) {
                        binding.xrvOrder.emptyView.showEmpty(-1, "暂无订单")
                    } else {
                        binding.xrvOrder.emptyView.visibility = View.GONE
                    }
                }
            }))
    }
}
