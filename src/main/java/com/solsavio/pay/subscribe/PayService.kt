package com.solsavio.pay.subscribe

import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.pay.model.BalanceModel
import com.solsavio.pay.model.OrderModel
import com.solsavio.pay.model.OrderPayModel
import io.reactivex.rxjava3.core.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 支付接口: 订单与充值, 余额与证据支付
 */
interface PayService {
    /** 我的订单: status 0 待支付, 1 已完成, 2 交易取消; 新的在前 */
    @GET("swallow-pay/order/app/list")
    fun orderList(@Query("status") status: String): Flowable<ApiResponse<List<OrderModel>?>>

    /** 充值下单 {amount, payType (0 支付宝, 1 微信), channel, phoneNumber}: 订单待支付 */
    @POST("swallow-pay/order/app/recharge")
    fun createRechargeOrder(@Body body: RequestBody): Flowable<ApiResponse<OrderPayModel>>

    /** 余额与文件存证套餐余量 */
    @GET("swallow-pay/balance")
    fun getBalance(): Flowable<ApiResponse<BalanceModel>>

    /** 以余额支付一条证据 */
    @POST("swallow-pay/attestation/pay/{attestationId}")
    fun pay(@Path("attestationId") attestationId: String): Flowable<ApiResponse<Any>>

    /** 批量支付 {list: [attestationId...]} */
    @POST("swallow-pay/attestation/batch")
    fun batchPay(@Body body: RequestBody): Flowable<ApiResponse<Any>>
}
