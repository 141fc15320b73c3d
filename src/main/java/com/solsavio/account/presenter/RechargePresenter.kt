/*
 * Creates a recharge order and starts payment with Alipay or WeChat according to payType, and
 * offers two ways to leave the page afterwards. recharge checks the amount and posts the order
 * parameters, with the channel fixed at "2" and the phone number taken from AccountHelper. On
 * success it passes the returned order data to the matching payment SDK. onRechargeSuccess and
 * finishWithDelay are separate end paths that both post a user-info update event: the first
 * navigates to the order page, and the second closes the page after five seconds.
 */
package com.solsavio.account.presenter

import android.text.TextUtils
import android.os.Looper
import com.solsavio.base.utils.MainHandler
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.pay.model.OrderPayModel
import com.solsavio.pay.subscribe.PaySubscribe
import com.solsavio.pay.utils.alipay.AlipayFactory
import com.solsavio.pay.utils.wechat.WechatFactory
import com.tencent.mm.opensdk.modelpay.PayReq
import contract.RechargeContract.RechargePresenterBase
import app.subscriber.ApiResponseSubscriber
import app.pay2.WxConfig

class RechargePresenter : RechargePresenterBase() {
    override fun recharge(amount: String?, payType: String) {
        // Only an empty amount and the exact string "0" are rejected; values such as "00" or "0.5"
        // pass these checks.
        if (TextUtils.isEmpty(amount)) {
            loadingView?.showToast("请输入充值数额")
            return
        }

        if ("0" == amount) {
            loadingView?.showToast("请输入有效整数金额数值")
            return
        }

        addDisposable(PaySubscribe.createRechargeOrder(
            HttpParams()
                .append("amount", amount)
                .append("payType", payType)
                .append("channel", "2")
                .append("payType", payType)
                .append("phoneNumber", AccountHelper.getPhoneNumber())
                .params()
        )
            .compose(RxSchedulers.ioMain())
            .subscribeWith(object : ApiResponseSubscriber<OrderPayModel>() {
                override fun onStart() {
                    super.onStart()
                    loadingView?.showLoading()
                }

                override fun onFailure(e1: Throwable?, s: String?) {
                    super.onFailure(e1, s)
                    doResponse(s)
                }

                override fun onComplete() {
                    super.onComplete()
                    loadingView?.hideLoading()
                }

                override fun onSuccess(model: OrderPayModel?) {
                    super.onSuccess(model)
                    // A null model is routed to onFailure(null, null), which calls doResponse with
                    // null.
                    if (model != null) {
                        // payType "0" selects Alipay; any other value, including unexpected ones,
                        // goes to WeChat.
                        if ("0" == payType) {
                            // The !! assertions throw if activity or the order info is null at
                            // this point.
                            AlipayFactory.instance.pay(activity!!, model.getOrderInfo()!!)

                        } else {
                            // 微信支付参数
                            var req = PayReq()
                            // Every field except appId and the fixed packageValue comes from the
                            // server's order model; appId comes from WxConfig.
                            req.appId = WxConfig.getAppId()
                            req.partnerId = model.getPartnerId()
                            req.prepayId = model.getPrepayId()
                            req.packageValue = "Sign=WXPay"
                            req.nonceStr = model.getNonceStr()
                            req.timeStamp = model.getTimeStamp()
                            req.sign = model.getSign()
                            WechatFactory.instance.sendPayRequest(context!!, req)
                        }
                    } else onFailure(null, null)
                }
            })
        )
    }

    /**
     * 支付成功后刷新用户信息并跳转订单页
     */
    override fun onRechargeSuccess() {
        RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_USER_INFO_UPDATE"))
        loadingView?.let {
            // navigate's result is null-checked, so finish runs only when navigate returns a
            // non-null value.
            it.navigate("/account/OrderActivity")?.finish()
        }
    }

    /**
     * 充值成功5秒后关闭页面
     */
    override fun finishWithDelay() {
        // The loading indicator stays visible for the whole delay and is hidden inside the posted
        // runnable.
        loadingView?.showLoading()
        // The delay is 1000 * 5 = 5000 ms, posted on a new MainHandler bound to the main looper.
        MainHandler(Looper.getMainLooper()).postDelayed({
            loadingView?.hideLoading()
            RxBus.instance.post(RxEvent("com.solsavio.baoquan.APP_USER_INFO_UPDATE"))
            activity?.finish()
        }, 1000 * 5)
    }
}
