package com.solsavio.pay.subscribe

import com.solsavio.common.http.factory.RetrofitFactory

/**
 * 支付订阅模块: 首次使用时创建接口
 */
object PaySubscribe : PayService by RetrofitFactory.instance.create(PayService::class.java)
